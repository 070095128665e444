// Stand-in for Dagger's dagger.internal.MembersInjectors under its obfuscated name.
package b.a;

import dagger.MembersInjector;

public final class c_2 {
    private c_2() {
    }

    /** injectMembers(MembersInjector, T) */
    public static <T> T a(MembersInjector<T> injector, T instance) {
        return dagger.internal.MembersInjectors.injectMembers(injector, instance);
    }
}
