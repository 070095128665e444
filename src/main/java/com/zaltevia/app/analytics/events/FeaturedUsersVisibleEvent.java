package com.zaltevia.app.analytics.events;

import com.belvorix.android.analytics.validation.Required;
import com.google.gson.annotations.SerializedName;
import com.zaltevia.app.analytics.AnalyticsEvent;
import com.zaltevia.app.analytics.ScreenIds;

import java.util.List;

public class FeaturedUsersVisibleEvent extends AnalyticsEvent {

    /**
     * @param featuredUserIds is a list with user ids of featured users displayed on the screen.
     */
    public FeaturedUsersVisibleEvent(List<String> featuredUserIds) {
        // Both the action and the category are fixed, and label and value are always null.
        super("USERS_VISIBLE", ScreenIds.Screen.FEATURED_USERS.name(), null, null);
        // The list is stored as passed, not copied, so changes made before serialization appear in
        // the event.
        this.data = new FeaturedUsersVisibleEvent.FeaturedUsersData( featuredUserIds );
    }

    class FeaturedUsersData extends EventData {

        /**
         * The ids of the visible featured users
         */
        @Required
        @SerializedName("featured_user_ids")
        List<String> featuredUserIds;

        public FeaturedUsersData( List<String> featuredUserIds ) {
            this.featuredUserIds = featuredUserIds;
        }
    }
}
