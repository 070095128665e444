/*
 * Analytics event for chat list actions. The category is always CHAT_LIST, with no label or value,
 * and the user id travels in the data payload under user_id, marked with the library's Required
 * annotation.
 */
package com.zaltevia.app.analytics.events;

import com.belvorix.android.analytics.validation.Required;
import com.google.gson.annotations.SerializedName;
import com.zaltevia.app.analytics.AnalyticsEvent;
import com.zaltevia.app.analytics.ScreenIds;

public class ChatListEvent extends AnalyticsEvent {

    public ChatListEvent(String action, String userId) {
        super(action, ScreenIds.Screen.CHAT_LIST.name(), null, null);
        this.data = new ChatListEvent.ChatListData( userId );
    }

    class ChatListData extends EventData {

        @Required
        @SerializedName("user_id")
        String userId;

        public ChatListData( String userId ) {
            this.userId = userId;
        }
    }
}
