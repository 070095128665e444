package com.zaltevia.core.screens;

import com.zaltevia.core.View2;

/**
 * pause here is unrelated to SubscriptionScreen.pause despite the shared name.
 */
public interface PlayerView extends View2 {

    void play();

    void pause();
}
