package com.zaltevia.melon.chat;

/**
 * Receives the video scenes' skip, end and report button taps.
 */
public interface WaitingCallback {
    void onSkipTapped();
    void onEndTapped();
    void onReportTapped();
}
