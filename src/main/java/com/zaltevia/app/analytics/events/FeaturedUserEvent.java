/*
 * Analytics event for one action on a single featured user, filed under the FEATURED_USERS
 * category with no label or value. The user's id travels in the data payload under
 * featured_user_id, which carries the library's Required annotation.
 */
package com.zaltevia.app.analytics.events;

import com.belvorix.android.analytics.validation.Required;
import com.google.gson.annotations.SerializedName;
import com.zaltevia.app.analytics.AnalyticsEvent;
import com.zaltevia.app.analytics.ScreenIds;

public class FeaturedUserEvent extends AnalyticsEvent {

    /**
     * @param action Action that happened on the featured user.
     */
    public FeaturedUserEvent(String action, String featuredUserId) {
        super(action, ScreenIds.Screen.FEATURED_USERS.name(), null, null);
        // The inherited data field stays null until this line sets it.
        this.data = new FeaturedUserData( featuredUserId );
    }

    class FeaturedUserData extends EventData {

        /**
         * The id of the featured user
         */
        @Required
        @SerializedName("featured_user_id" )
        String featuredUserId;

        public FeaturedUserData( String featuredUserId ) {
            this.featuredUserId = featuredUserId;
        }
    }
}
