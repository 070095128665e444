package com.belvorix.android.analytics;

/**
 * Fills the user id of each tracked event; null leaves the event's own.
 */
public interface UserIdProvider {
    String getUserId();
}
