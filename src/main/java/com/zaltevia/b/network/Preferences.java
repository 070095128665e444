package com.zaltevia.b.network;

import android.content.SharedPreferences;

import java.util.Date;
import java.util.UUID;

/**
 * The session: device id, user token and its login time, the last socket batch sync, and flags.
 */
public class Preferences {

    private static final String DEVICE_ID = "device_id";
    private static final String USER_TOKEN = "user_token";
    private static final String LOGIN_TIME = "login_time";
    private static final String LAST_BATCH_SYNC_TIME = "last_batch_sync_time";

    private final SharedPreferences preferences;

    public Preferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Made on first use and kept for good.
     */
    public synchronized String getDeviceId() {
        String deviceId = preferences.getString(DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    /**
     * Null when logged out.
     */
    public String getUserToken() {
        return preferences.getString(USER_TOKEN, null);
    }

    /**
     * A token starts a session at this moment; null ends it.
     */
    public void saveUserToken(String token) {
        SharedPreferences.Editor editor = preferences.edit().putString(USER_TOKEN, token);
        if (token != null) {
            editor.putLong(LOGIN_TIME, System.currentTimeMillis());
        } else {
            editor.remove(LOGIN_TIME);
        }
        editor.apply();
    }

    /**
     * The current session, null when there is none.
     */
    public Object getSession() {
        return getUserToken();
    }

    /**
     * When the current token was saved; the epoch when there is none.
     */
    public Date getLoginTime() {
        return new Date(preferences.getLong(LOGIN_TIME, 0));
    }

    /**
     * 0 or less when the socket has not synced yet.
     */
    public long getLastBatchSyncTime() {
        return preferences.getLong(LAST_BATCH_SYNC_TIME, 0);
    }

    public void setLastBatchSyncTime(long time) {
        preferences.edit().putLong(LAST_BATCH_SYNC_TIME, time).apply();
    }

    public boolean getFlag(String name) {
        return preferences.getBoolean(name, false);
    }

    public void setFlag(String name, boolean value) {
        preferences.edit().putBoolean(name, value).apply();
    }
}
