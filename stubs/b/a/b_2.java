// Stand-in for Dagger's dagger.internal.Factory; implementations override b() or get().
package b.a;

public interface b_2<T> extends dagger.internal.Factory<T>, javax.a.a_2<T> {
    @Override
    default T get() {
        return b();
    }
}
