// Stand-in for Reactive Streams' org.reactivestreams.Publisher under its obfuscated name.
package org.a;

public interface b_2<T> extends org.reactivestreams.Publisher<T> {
}
