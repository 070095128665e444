// Stand-in for android.support.v4.app.TaskStackBuilder (support 28.0.0) under its obfuscated name; wraps the real one.
package android.support.v4.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public final class an {

    private final TaskStackBuilder builder;

    private an(TaskStackBuilder builder) {
        this.builder = builder;
    }

    /** create(Context) */
    public static an a(Context context) {
        return new an(TaskStackBuilder.create(context));
    }

    /** addParentStack(Class) */
    public an a(Class<?> sourceActivityClass) {
        builder.addParentStack(sourceActivityClass);
        return this;
    }

    /** addNextIntent(Intent) */
    public an a(Intent nextIntent) {
        builder.addNextIntent(nextIntent);
        return this;
    }

    /** getPendingIntent(int, int) */
    public PendingIntent a(int requestCode, int flags) {
        return builder.getPendingIntent(requestCode, flags);
    }
}
