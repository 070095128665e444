// Stand-in for Dagger's dagger.MembersInjector, implemented as a(T).
package b;

public interface a_2<T> extends dagger.MembersInjector<T> {
    void a(T instance);

    @Override
    default void injectMembers(T instance) {
        a(instance);
    }
}
