// Stand-in for RxJava 2's io.reactivex.subjects.SingleSubject (a Single stand-in over a real one).
package io.b.k;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.SingleSubject;

public class c_2<T> extends io.b.q<T> {
    private final SingleSubject<T> subject;

    private c_2(SingleSubject<T> subject) {
        super(subject);
        this.subject = subject;
    }

    /** create() */
    public static <T> c_2<T> b() {
        return new c_2<T>(SingleSubject.<T>create());
    }

    /** flatMapCompletable(Function) */
    public io.b.b_2 b(Function<? super T, ? extends CompletableSource> mapper) {
        return io.b.b_2.w(flatMapCompletable(mapper));
    }

    public void onSuccess(T value) {
        subject.onSuccess(value);
    }

    public void onError(Throwable error) {
        subject.onError(error);
    }
}
