// Stand-in for RxJava 2's io.reactivex.flowables.GroupedFlowable under its obfuscated name.
package io.b.d;

import io.b.q;
import io.reactivex.flowables.GroupedFlowable;
import io.reactivex.functions.BiConsumer;
import org.reactivestreams.Subscriber;

public class a_2<K, T> extends GroupedFlowable<K, T> {
    private final GroupedFlowable<K, T> source;

    public a_2(GroupedFlowable<K, T> source) {
        super(source.getKey());
        this.source = source;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(s);
    }

    /** collectInto(U, BiConsumer) */
    public <U> q<U> a(U initial, BiConsumer<? super U, ? super T> collector) {
        return q.w(collectInto(initial, collector));
    }

    /** getKey() */
    public K i() {
        return getKey();
    }
}
