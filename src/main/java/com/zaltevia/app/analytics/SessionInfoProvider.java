/*
 * Supplies analytics Meta, built anew on each getMeta call. Each payload holds the device id, the
 * injected Item's count, the user token, the current profile's age and gender, and the device
 * model and manufacturer. Only the session id is fixed: it is computed once per provider instance,
 * so every payload from one instance shares it.
 */
package com.zaltevia.app.analytics;

import android.os.Build;

import com.belvorix.android.analytics.MetaProvider;
import com.belvorix.android.analytics.model.Meta;
import com.google.gson.annotations.SerializedName;
import com.zaltevia.billing.CurrentProfile;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.core.Item;

public class SessionInfoProvider implements MetaProvider {

    private final Item appConfig;
    private final Preferences userSettings;
    private final CurrentProfile profileStore;
    private final String sessionId;

    public SessionInfoProvider(Item applicationInfo, Preferences userSettings, CurrentProfile profileStore) {
        this.appConfig = applicationInfo;
        this.userSettings = userSettings;
        this.profileStore = profileStore;
        // The session id is the device id with the creation time in milliseconds appended as
        // digits; for example, device id abc at time 1234 gives abc1234.
        this.sessionId = userSettings.getDeviceId() + System.currentTimeMillis();
    }

    @Override
    public Meta getMeta() {
        // appConfig.count is passed as the payload's app version argument.
        SessionPayload sessionInfo = new SessionPayload(userSettings.getDeviceId(), appConfig.count, userSettings.getUserToken());
        // Age and gender are read from the profile on every call, so a later profile change
        // appears in the next payload.
        sessionInfo.age = profileStore.getAgeYears();
        sessionInfo.gender = profileStore.getGenderCode();
        sessionInfo.deviceName = Build.MODEL;
        sessionInfo.deviceManufacturer = Build.MANUFACTURER;
        sessionInfo.sessionId = sessionId;
        return sessionInfo;
    }

    public static class SessionPayload extends Meta {
        @SerializedName("age")
        int age;

        @SerializedName("gender")
        String gender;

        @SerializedName("device_name")
        String deviceName;

        @SerializedName("device_manufacturer")
        String deviceManufacturer;

        @SerializedName("session_id")
        String sessionId;

        public SessionPayload(String deviceId, int appVersion, String userToken) {
            // The four remaining Meta constructor arguments are all passed as null.
            super(deviceId, appVersion, userToken,
                  null,
                  null,
                  null,
                  null);
        }
    }
}
