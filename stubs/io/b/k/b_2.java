// Stand-in for RxJava 2's io.reactivex.subjects.PublishSubject (an Observable stand-in over a real one).
package io.b.k;

import io.reactivex.subjects.PublishSubject;

public class b_2<T> extends io.b.m<T> {
    private final PublishSubject<T> subject;

    private b_2(PublishSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    /** create() */
    public static <T> b_2<T> a() {
        return new b_2<T>(PublishSubject.<T>create());
    }

    public void onNext(T value) {
        subject.onNext(value);
    }

    public void onComplete() {
        subject.onComplete();
    }
}
