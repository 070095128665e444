package com.zaltevia.app.analytics;

import com.belvorix.android.analytics.UserIdProvider;

import java.util.LinkedList;
import java.util.Queue;

public class ScreenQueue implements UserIdProvider {

    private final Queue<String> recentScreens = new LinkedList<>();

    @Override
    public String getUserId() {
        // Returns the head of the queue, which is the oldest screen still held, or null when
        // empty.
        return recentScreens.peek();
    }

    public boolean recordScreen( String screen ) {
        final boolean result;
        // Throws if screen is null. On an empty queue peekLast() gives null, so the first screen
        // is always added.
        if (screen.equalsIgnoreCase(((LinkedList<String>) recentScreens).peekLast())) {
            result = false;
        }
        else {
            // The oldest entry is dropped only once more than 50 are held, so the queue peaks at
            // 51 entries.
            if (50 < recentScreens.size()) {
                recentScreens.poll();
            }
            result = recentScreens.add(screen);
        }
        return result;
    }

}
