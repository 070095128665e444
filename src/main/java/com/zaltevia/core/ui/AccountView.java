/*
 * A presenter, not a view: it extends Presenter<ContactView> to like the peer, send text, restore
 * Bundle state and report which call mode is active.
 */
package com.zaltevia.core.ui;

import android.os.Bundle;

import com.zaltevia.core.Presenter;

public interface AccountView extends Presenter<ContactView> {

    void likePeer();

    void sendMessage(String text);

    void restoreState(Bundle state);

    boolean inDirectCall();

    void trackMessageTapped();

    void showPeerProfile();

    boolean inRandomCall();

    boolean isStartChatEnabled();

}
