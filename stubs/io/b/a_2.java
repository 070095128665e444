// Stand-in for RxJava 2's io.reactivex.BackpressureStrategy under its obfuscated name.
package io.b;

import io.reactivex.BackpressureStrategy;

public enum a_2 {
    BUFFER;

    BackpressureStrategy real() {
        return BackpressureStrategy.valueOf(name());
    }
}
