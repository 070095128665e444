// Stand-in for javax.inject.Provider; b() is get().
package javax.a;

public interface a_2<T> extends javax.inject.Provider<T> {
    /** get() */
    default T b() {
        return get();
    }
}
