// Stand-in for RxJava 2's io.reactivex.processors.PublishProcessor (a Flowable stand-in over a real one).
package io.b.i;

import io.reactivex.processors.PublishProcessor;

public class c_2<T> extends io.b.g_2<T> {
    private final PublishProcessor<T> processor;

    private c_2(PublishProcessor<T> processor) {
        super(processor);
        this.processor = processor;
    }

    /** create() */
    public static <T> c_2<T> i() {
        return new c_2<T>(PublishProcessor.<T>create());
    }

    /** onNext(T) */
    public void b(T value) {
        processor.onNext(value);
    }
}
