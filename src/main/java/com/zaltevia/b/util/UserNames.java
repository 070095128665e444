package com.zaltevia.b.util;

import android.content.Context;

import com.zaltevia.core.model.Conversation;
import com.zaltevia.melon.R;

/**
 * The name a chat row shows: its first user's name, or melon_user when that is missing, as the chat
 * screen's title does.
 */
public final class UserNames {

    private UserNames() {
    }

    public static String getUserName(Conversation chat, Context context) {
        String name = chat.getUsers().isEmpty() ? null : chat.getUsers().get(0).getName();
        return name != null && !name.isEmpty() ? name : context.getString(R.string.melon_user);
    }
}
