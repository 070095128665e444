package com.zaltevia.core.ui;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.zaltevia.core.Presenter;
import com.zaltevia.core.model.Chat;

/**
 * Presenter of the video chat screen (VideoChatScene). The screen calls it under the names of its
 * own events; each default method hands the event to the scene's method for it.
 */
public interface VideoChatCallbacks extends Presenter<VideoView2> {

    void handleArguments(Bundle args);

    void onSkip();

    void endCall();

    void reportUser();

    void sendModerationImage(Bitmap bitmap);

    void setChatFilter(Chat chatType);

    void onVisibilityChanged(boolean isVisible);

    void onStartRandomChat();

    void onRetry();

    void openMatchDetails();

    default void start(Bundle args) {
        handleArguments(args);
    }

    default void onRemoteFrame(Bitmap bitmap) {
        sendModerationImage(bitmap);
    }

    default void setGenderPreference(Chat chatType) {
        setChatFilter(chatType);
    }

    /** The insufficient-coins prompt was declined: chat at random without a filter. */
    default void onBuyCoinsCancelled() {
        onStartRandomChat();
    }

    default void onGenderDialogDismissed() {
        onRetry();
    }

    /** Skip button of the connecting and connected scenes. */
    default void onSkipTapped() {
        onSkip();
    }

    /** End button of the connected and direct-call scenes. */
    default void onEndTapped() {
        endCall();
    }

    /** Report button. */
    default void onReportTapped() {
        reportUser();
    }

    default void onChatNotificationTapped() {
        openMatchDetails();
    }

    default void setOverlayVisible(boolean visible) {
        onVisibilityChanged(visible);
    }
}
