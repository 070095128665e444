/*
 * Holds one event's data, written by Gson as action, category, user_id and timestamp when tracked.
 */
package com.belvorix.android.analytics.model;

import com.belvorix.android.analytics.validation.Required;

/**
 * One analytics event. timestamp is set when it is tracked.
 */
public class Event {
    @Required
    String action;

    @Required
    String category;

    String userId;

    /**
     * Stays 0 until setTimestamp; as a primitive, the required-field check skips it.
     */
    long timestamp;

    public Event(String action, String category, String userId) {
        this.action = action;
        this.category = category;
        this.userId = userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
