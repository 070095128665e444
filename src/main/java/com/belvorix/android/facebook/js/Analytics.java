/*
 * Exposes a global analytics object in a J2V8 runtime whose two JavaScript functions drive a
 * Google Analytics tracker. register builds one Analytics instance per runtime and binds
 * setTrackingID and gaEvent to it, so both calls share its tracker field. setTrackingID has to run
 * before gaEvent, because until then tracker is null and events are only logged as errors.
 */
package com.belvorix.android.facebook.js;

import android.content.Context;
import android.util.Log;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Registers a google analytics dependency with the given {@link com.eclipsesource.v8.V8} runtime.
 */
public class Analytics {

    private Context context;
    /**
     * Null until setTrackingID runs; each later call replaces it with a new tracker for the given
     * id.
     */
    private Tracker tracker;

    private Analytics(Context context) {
        this.context = context;
    }

    static void register(V8 runtime, Context context) {
        Analytics analytics = new Analytics(context);
        V8Object analyticsObject = new V8Object(runtime);
        runtime.add("analytics", analyticsObject);
        analyticsObject.registerJavaMethod(
                analytics,
                "setTrackingID",
                "setTrackingID",
                new Class[] {String.class});
        analyticsObject.registerJavaMethod(
                analytics,
                "gaEvent",
                "gaEvent",
                new Class[] {V8Object.class});
        // Frees only the Java-side handle; the object stays reachable from JavaScript through the
        // global added above.
        analyticsObject.release();
    }

    /**
     * Initialize a tracker with the given tracking id.
     * @param trackingID
     */
    public void setTrackingID(String trackingID) {
        tracker = GoogleAnalytics.getInstance(context).newTracker(trackingID);
        // Turns off automatic uncaught-exception reporting for this tracker.
        tracker.enableExceptionReporting(false);
    }

    /**
     * Send an event at the given tracker using the given options.
     * @param options
     */
    public void gaEvent(V8Object options) {
        if (tracker == null) {
            Log.e("FacebookJsBridge", "Attempt to send event while tracker was null");
        } else {
            String category = null;
            if (options.contains("category")) {
                category = options.getString("category");
            }
            String action = null;
            if (options.contains("name")) {
                action = options.getString("name");
            }
            String label = null;
            if (options.contains("label")) {
                label = options.getString("label");
            }
            Integer value = null;
            if (options.contains("value")){
                value = options.getInteger("value");
            }

            // A field is set only when its key is present and its string is non-empty, so options
            // {category: 'ui', name: 'tap'} give a hit with category ui and action tap and no
            // label or value; the JavaScript key for the action is name.
            HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();

            if (category != null && !category.isEmpty()) {
                eventBuilder.setCategory(category);
            }

            if (action != null && !action.isEmpty()) {
                eventBuilder.setAction(action);
            }

            if (label != null && !label.isEmpty()) {
                eventBuilder.setLabel(label);
            }

            // A value of 0 is still sent, since only absence is checked here.
            if (value != null) {
                eventBuilder.setValue(value);
            }

            tracker.send(eventBuilder.build());
        }
    }
}
