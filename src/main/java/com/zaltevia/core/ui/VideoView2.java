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
 * Extends View2 with call rendering and camera controls built on org.webrtc types.
 */
public interface VideoView2 extends View2 {

    void showAttachment(Conversation chat);

    void showVideo(CoinBalance rate);

    /**
     * Local and remote renderers share one return type, so a swapped call still compiles.
     */
    VideoRenderer getLocalRenderer();

    VideoRenderer getRemoteRenderer();

    /**
     * Implementations must be able to return an org.webrtc EglBase.Context.
     */
    EglBase.Context getEglContext();

    void toggleCamera();

    void switchCamera();

    void setMuted(boolean status);

    void endCall();

    void restoreCall(Bundle state);

    /**
     * Four Bundle methods share the same shape; calling the wrong one still compiles.
     */
    void saveState(Bundle state);

    void loadState(Bundle state);

    void persistCall(Bundle state);

    void setCameraIndex(int level);

    void showNoticeState(Notice notice, boolean visible);

    /**
     * Implementations hand out an Activity reference through this method.
     */
    Activity getActivity2();
}
