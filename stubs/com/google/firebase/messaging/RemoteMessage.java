// Stand-in for Firebase's com.google.firebase.messaging.RemoteMessage (decompiled member names):
// a push message's data and its optional notification.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    /** getData */
    public Map<String, String> a() {
        // Returned as given, so it may be null, where Firebase always gives a map, empty when
        // there is no data.
        return data;
    }

    /** getNotification */
    public Notification b() {
        return notification;
    }

    public static class Notification {
        private final String title;
        private final String body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        /** getTitle */
        public String a() {
            return title;
        }

        /** getBody */
        public String b() {
            return body;
        }

        @Override
        public String toString() {
            return "Notification(" + title + ", " + body + ")";
        }
    }
}
