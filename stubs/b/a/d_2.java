// Stand-in for Dagger's dagger.internal.Preconditions under its obfuscated name.
package b.a;

public final class d_2 {
    private d_2() {
    }

    /** checkNotNull(T, String) */
    public static <T> T a(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }
}
