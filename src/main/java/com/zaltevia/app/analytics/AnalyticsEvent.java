/*
 * Base event passed to the shared analytics service: it adds an optional label, an optional
 * numeric value and a data payload that subclasses fill, each serialized under its Gson name.
 */
package com.zaltevia.app.analytics;

import com.google.gson.annotations.SerializedName;

public class AnalyticsEvent extends com.belvorix.android.analytics.model.Event {
    @SerializedName("data")
    protected EventData data;

    public static class EventData {
    }

    @SerializedName("label")
    String label;

    @SerializedName("value")
    Long value;

    public AnalyticsEvent(String action, String category, String label, Long value) {
        super(action, category, "N/A");
        this.label = label;
        this.value = value;
    }
}
