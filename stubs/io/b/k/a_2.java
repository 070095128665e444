// Stand-in for RxJava 2's io.reactivex.subjects.BehaviorSubject (an Observable stand-in over a real one).
package io.b.k;

import io.reactivex.subjects.BehaviorSubject;

public class a_2<T> extends io.b.m<T> {
    private final BehaviorSubject<T> subject;

    private a_2(BehaviorSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    /** create() */
    public static <T> a_2<T> a() {
        return new a_2<T>(BehaviorSubject.<T>create());
    }

    public void onNext(T value) {
        subject.onNext(value);
    }
}
