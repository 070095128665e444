/*
 * The view supplies the local and remote VideoRenderer and the EglBase.Context, so the call code
 * draws video into the view's own surfaces. The scenes cover waiting, connecting, connected and
 * direct calls, and all but waiting take a Bundle. showNoticeState pairs a Notice with a
 * visibility flag, and getHostActivity exposes the hosting Activity.
 */
package com.zaltevia.core.ui;

import android.app.Activity;
import android.os.Bundle;

import com.zaltevia.core.mvp.CoinBalance;
import com.zaltevia.core.model.Conversation;
import com.zaltevia.core.Notice;
import com.zaltevia.core.View2;

import org.webrtc.EglBase;
import org.webrtc.VideoRenderer;

/**
 * Extends View2 with call rendering built on org.webrtc types and the video chat's scenes, banner
 * and prompts.
 */
public interface VideoView2 extends View2 {

    void showMessageBanner(Conversation chat);

    void showCoinBalance(CoinBalance balance);

    VideoRenderer getLocalRenderer();

    VideoRenderer getRemoteRenderer();

    /**
     * The shared EGL context that org.webrtc uses for GPU rendering.
     */
    EglBase.Context getEglContext();

    void showWaitingScene();

    void showGenderPopup();

    void setLocationPreferenceVisible(boolean visible);

    void endCall();

    void showDirectCallScene(Bundle args);

    void showConnectedScene(Bundle args);

    void showConnectingScene(Bundle args);

    void openChatDetails(Bundle args);

    /**
     * Takes the price, while ContactListView's method of the same name takes a shortfall; both are
     * plain ints.
     */
    void showInsufficientBalance(int price);

    void showNoticeState(Notice notice, boolean visible);

    Activity getHostActivity();
}
