// Stand-in for RxJava 2's io.reactivex.BackpressureStrategy under its obfuscated name.
package io.b;

public enum a_2 {
    BUFFER;
}
