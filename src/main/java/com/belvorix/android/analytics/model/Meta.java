package com.belvorix.android.analytics.model;

/**
 * The device and session of a batch of events. Null values are left out.
 */
public class Meta {
    String deviceId;
    int appVersion;
    String userToken;
    String osVersion;
    String locale;
    String timezone;
    String advertisingId;

    public Meta(String deviceId, int appVersion, String userToken, String osVersion, String locale,
                String timezone, String advertisingId) {
        this.deviceId = deviceId;
        this.appVersion = appVersion;
        this.userToken = userToken;
        this.osVersion = osVersion;
        this.locale = locale;
        this.timezone = timezone;
        this.advertisingId = advertisingId;
    }
}
