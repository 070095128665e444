/*
 * Holds enums whose constant names are used as analytics identifiers: the tracker sends
 * Screen.name() as the category and as the Firebase event name, so renaming a constant changes
 * what is reported.
 */
package com.zaltevia.app.analytics;

public class ScreenIds {
    public enum Screen {
        INITIAL_SCREEN,
        LOGIN_SCREEN,
        CREATE_ACCOUNT,
        CREATE_PROFILE,
        VIDEO_CALL,
        API,
        CHAT_LIST,
        FACEBOOK,
        GENDER_PREFERENCE_POPUP,
        DISCOUNT_POPUP,
        RATING_POPUP,
        CHAT_THREAD,
        DIRECT_VIDEO_CALL,
        FEATURED_USERS,
        PURCHASE_TOKENS,
        AD,
        IN_APP_NOTIFICATION,
        PROFILE_POPUP,
        DEV,
        GEO_FILTERS,
        GEO_FILTERS_POPUP,
        VIDEO_SCREEN,
    }

    public enum HomeSection {
        HOME_SCREEN,
        ENQUEUE_SCREEN,
    }
}
