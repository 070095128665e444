// Stand-in for com.bumptech.glide.request.transition.Transition (4.8.0) and its ViewAdapter (a_2) under their
// obfuscated names: a(R, a_2) = transition(R, ViewAdapter).
package com.bumptech.glide.g.b;

import com.bumptech.glide.request.transition.Transition;

public interface b_2<R> extends Transition<R> {

    boolean a(R current, a_2 adapter);

    interface a_2 extends Transition.ViewAdapter {
    }
}
