// Stand-in for RxJava 2's io.reactivex.processors.BehaviorProcessor (a Flowable stand-in over a real one).
package io.b.i;

import io.reactivex.processors.BehaviorProcessor;

public class a_2<T> extends io.b.g_2<T> {
    private final BehaviorProcessor<T> processor;

    private a_2(BehaviorProcessor<T> processor) {
        super(processor);
        this.processor = processor;
    }

    /** create() */
    public static <T> a_2<T> i() {
        return new a_2<T>(BehaviorProcessor.<T>create());
    }

    /** onNext(T) */
    public void b(T value) {
        processor.onNext(value);
    }
}
