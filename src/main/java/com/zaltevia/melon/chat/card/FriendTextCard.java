/*
 * Shows a text message received from a friend, using MessageCard's text binding with the
 * card_friend_chat layout and the FRIEND_TEXT type.
 */
package com.zaltevia.melon.chat.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltevia.core.ChatType;
import com.zaltevia.core.model.Message;
import com.zaltevia.core.ui.ItemHandler;
import com.zaltevia.melon.R;

public class FriendTextCard extends MessageCard {
    public FriendTextCard(Message data, ItemHandler source) {
        super(data, source, ChatType.FRIEND_TEXT);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup viewGroup) {
        // attachToRoot stays false because the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_friend_chat, viewGroup, false);
        return new ViewHolder(itemView);
    }
}
