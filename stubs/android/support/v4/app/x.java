// Stand-in for android.support.v4.app.NotificationCompat (support 28.0.0) under its obfuscated name; its nested
// Builder (c_2), BigTextStyle (b_2) and InboxStyle (e_2) extend the real ones.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public final class x {

    private x() {
    }

    /** NotificationCompat.BigTextStyle */
    public static class b_2 extends NotificationCompat.BigTextStyle {
        /** bigText(CharSequence) */
        public b_2 a(CharSequence text) {
            bigText(text);
            return this;
        }
    }

    /** NotificationCompat.InboxStyle */
    public static class e_2 extends NotificationCompat.InboxStyle {
        /** addLine(CharSequence) */
        public e_2 a(CharSequence line) {
            addLine(line);
            return this;
        }
    }

    /** NotificationCompat.Builder */
    public static class c_2 extends NotificationCompat.Builder {

        public c_2(Context context) {
            super(context);
        }

        /** setAutoCancel(boolean) */
        public c_2 a(boolean autoCancel) {
            setAutoCancel(autoCancel);
            return this;
        }

        /** setContentTitle(CharSequence) */
        public c_2 a(CharSequence title) {
            setContentTitle(title);
            return this;
        }

        /** setContentIntent(PendingIntent) */
        public c_2 a(PendingIntent intent) {
            setContentIntent(intent);
            return this;
        }

        /** setStyle(Style) */
        public c_2 a(NotificationCompat.Style style) {
            setStyle(style);
            return this;
        }

        /** setWhen(long) */
        public c_2 a(long when) {
            setWhen(when);
            return this;
        }

        /** setSmallIcon(int) */
        public c_2 a(int icon) {
            setSmallIcon(icon);
            return this;
        }

        /** setLargeIcon(Bitmap) */
        public c_2 a(Bitmap icon) {
            setLargeIcon(icon);
            return this;
        }

        /** setContentText(CharSequence) */
        public c_2 b(CharSequence text) {
            setContentText(text);
            return this;
        }

        /** setDefaults(int) */
        public c_2 b(int defaults) {
            setDefaults(defaults);
            return this;
        }

        /** build() */
        public Notification a() {
            return build();
        }
    }
}
