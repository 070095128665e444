package com.zaltevia.melon.chat;

/**
 * Receives the outcome of a call: connected, rejected or ended.
 */
public interface WaitingCallback {
    void onSkipTapped();
    void onEndTapped();
    void onReportTapped();
}
