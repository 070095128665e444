/*
 * Sends each app event to three sinks: a Google Analytics tracker, Firebase Analytics and the
 * injected analytics service. The trackEvent variants send the screen name as category together
 * with the action, plus an optional value or label, to the first two. They then wrap the same data
 * in an AnalyticsEvent for track. trackScreen records the screen id in the shared ScreenQueue
 * before sending its hits, and two helpers turn a duration in milliseconds into a bucket string.
 */
package com.zaltevia.app.analytics;

import android.app.Application;
import android.os.Bundle;

import com.belvorix.android.analytics.AnalyticsService;
import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zaltevia.app.R;

public class AnalyticsTracker {
    private final AnalyticsService eventListener;
    private final ScreenQueue screenHistory;
    private final com.google.android.gms.analytics.Tracker gaTracker;
    private final FirebaseAnalytics firebase ;

    public AnalyticsTracker(Application application, AnalyticsService eventListener, ScreenQueue screenHistory) {
        this.eventListener = eventListener;
        this.screenHistory = screenHistory;
        // The Google Analytics tracking id is read from the app's string resources when the
        // tracker is built.
        gaTracker = com.google.android.gms.analytics.GoogleAnalytics.getInstance(application)
                .newTracker(application.getString(R.string.google_tracking_id));
        firebase = FirebaseAnalytics.getInstance(application);
        // flush is called on the injected service once, as soon as the tracker is constructed.
        this.eventListener.flush();

    }

    public void trackEvent(ScreenIds.Screen screen, String action) {
        // Send event to Google Analytics
        gaTracker.send(new HitBuilders.EventBuilder()
                .setCategory(screen.name())
                .setAction(action).build());

        // Send event to Firebase Analytics
        Bundle params = new Bundle();
        // Firebase gets the screen name as the event name and the action under the item-category
        // parameter.
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, action);
        firebase.logEvent(screen.name(), params);

        // Label and value are both null, so the service event carries only the action and the
        // screen name.
        track(new AnalyticsEvent(action, screen.name(), null, null));
    }

    public void trackEventWithValue(ScreenIds.Screen screen, String action, long value) {
        // Send event to Google Analytics
        gaTracker.send(new HitBuilders.EventBuilder()
                .setCategory(screen.name())
                .setAction(action)
                .setValue(value).build());

        // Send event to Firebase Analytics
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, action);
        // The numeric value goes under Firebase's level parameter; for example, value 3 on
        // CHAT_LIST is logged as a CHAT_LIST event with LEVEL 3.
        params.putLong(FirebaseAnalytics.Param.LEVEL, value);
        firebase.logEvent(screen.name(), params);

        // The primitive long is boxed into the event's Long field, so it is never null on this
        // path.
        track(new AnalyticsEvent(action, screen.name(), null, value));
    }

    public void trackEventWithLabel(ScreenIds.Screen screen, String action, String label) {
        // Send event to Google Analytics
        gaTracker.send(new HitBuilders.EventBuilder()
                .setCategory(screen.name())
                .setAction(action)
                .setLabel(label).build());

        // Send event to Firebase Analytics
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, action);
        // The label is sent as the item name and is passed on unchanged, including when it is
        // null.
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, label);
        firebase.logEvent(screen.name(), params);

        track(new AnalyticsEvent(action, screen.name(), label, null));
    }

    /**
     * Every trackEvent variant and both logEvent overloads reach the injected service through
     * here; trackScreen does not.
     */
    public void track(AnalyticsEvent event) {
        eventListener.track(event);
    }

    /** The name several presenters use for track(AnalyticsEvent). */
    public void logEvent(AnalyticsEvent event) {
        track(event);
    }

    /** The name the chat screens use for trackEvent(Screen, String). */
    public void logEvent(ScreenIds.Screen screen, String action) {
        trackEvent(screen, action);
    }

    public void trackScreen( String screenId ) {
        // The screen is recorded first, and the boolean result is ignored: when the id repeats the
        // last recorded screen (case ignored), the queue skips it, but both hits below are still
        // sent. A null id throws here, before any hit goes out.
        screenHistory.recordScreen(screenId);

        // Send event to Google Analytics
        gaTracker.setScreenName(screenId);
        // setScreenName stores the name on the tracker, so this otherwise empty screen-view hit
        // carries it.
        gaTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // Send event to Firebase Analytics
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, screenId);
        // All screens share one Firebase event named ScreenHit, with the screen id under the
        // item-category parameter.
        firebase.logEvent("ScreenHit", params);
    }

    /**
     * Maps milliseconds to a bucket: 500 ms steps below 5000 (BUCKET_0 to BUCKET_9), 1000 ms steps
     * below 10000 (BUCKET_10 to BUCKET_14), BUCKET_15 below 15000 and BUCKET_16 from there on. For
     * example, 2300 fails every test up to the one below 2500 and gets BUCKET_4; negative values
     * get BUCKET_0.
     */
    public String bucketFor(long duration) {
        return (duration < 500)
                ? "BUCKET_0"
                : (duration < 1000)
                    ? "BUCKET_1"
                    : (duration < 1500)
                        ? "BUCKET_2"
                        : (duration < 2000)
                            ? "BUCKET_3"
                            : (duration < 2500)
                                ? "BUCKET_4"
                                : (duration < 3000)
                                    ? "BUCKET_5"
                                    : (duration < 3500)
                                        ? "BUCKET_6"
                                        : (duration < 4000)
                                            ? "BUCKET_7"
                                            : (duration < 4500)
                                                ? "BUCKET_8"
                                                : (duration < 5000)
                                                    ? "BUCKET_9"
                                                    : (duration < 6000)
                                                        ? "BUCKET_10"
                                                        : (duration < 7000)
                                                            ? "BUCKET_11"
                                                            : (duration < 8000)
                                                                ? "BUCKET_12"
                                                                : (duration < 9000)
                                                                    ? "BUCKET_13"
                                                                    : (duration < 10000)
                                                                        ? "BUCKET_14"
                                                                        : (duration < 15000)
                                                                            ? "BUCKET_15"
                                                                            : "BUCKET_16";
    }

    public String bucketForSeconds(long duration) {
        // Integer division drops the fraction, so 4999 ms becomes 4 s and lands in BUCKET_0.
        int durationInSeconds = (int)(duration / 1000);
        // The seconds map as follows: below 5 gives BUCKET_0, 5 to 9 gives BUCKET_2, 10 to 19
        // gives BUCKET_3, and so on up to 150 or more, which gives BUCKET_10. For example, 45000
        // ms is 45 s, which first passes the test below 60 and gets BUCKET_6.
        return (durationInSeconds < 5)
                ? "BUCKET_0"
                : (durationInSeconds < 5)
                    ? "BUCKET_1"
                    : (durationInSeconds < 10)
                        ? "BUCKET_2"
                        : (durationInSeconds < 20)
                            ? "BUCKET_3"
                            : (durationInSeconds < 30)
                                ? "BUCKET_4"
                                : (durationInSeconds < 40)
                                    ? "BUCKET_5"
                                    : (durationInSeconds < 60)
                                        ? "BUCKET_6"
                                        : (durationInSeconds < 90)
                                            ? "BUCKET_7"
                                            : (durationInSeconds < 120)
                                                ? "BUCKET_8"
                                                : (durationInSeconds < 150)
                                                    ? "BUCKET_9"
                                                    : "BUCKET_10";
    }

}
