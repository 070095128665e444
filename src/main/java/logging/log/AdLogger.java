package logging.log;

import timber.log.Timber;

/**
 * Debug log for the ad and image cards; each line goes to Timber with the format arguments.
 */
public final class AdLogger {
    private AdLogger() {
    }

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }
}
