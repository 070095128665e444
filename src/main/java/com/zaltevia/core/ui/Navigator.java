/*
 * The presenter attached to a ChatView, despite its name. It sends text, gallery photos or camera
 * photos, likes or blocks the peer, starts video calls, ends the chat and restores Bundle state.
 */
package com.zaltevia.core.ui;

import android.content.Intent;
import android.os.Bundle;

import com.zaltevia.core.Presenter;

public interface Navigator extends Presenter<ChatView> {

    void sendGalleryPhoto(Intent intent);

    /**
     * Takes the camera photo's file path alongside the returned Intent.
     */
    void sendCameraPhoto(Intent intent, String filePath);

    void restoreState(Bundle state);

    void sendMessage(String text);

    void likePeer();

    void blockPeer();

    void startVideoCall();

    void endChat();

    boolean isVideoCallAvailable();

    void openFeedback();

    void showPeerProfile();

}
