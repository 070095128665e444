/*
 * Shows a message the user sent, using MessageCard's text binding plus a retry button and error
 * colouring when sending failed.
 */
package com.zaltevia.melon.chat.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltevia.core.ChatType;
import com.zaltevia.core.model.Message;
import com.zaltevia.core.model.MessageState;
import com.zaltevia.core.ui.ItemHandler;
import com.zaltevia.melon.R;

public class MyTextCard extends MessageCard {
    public MyTextCard(Message data, ItemHandler source) {
        super(data, source, ChatType.MY_TEXT);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_my_chat, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder) {
        super.bindViewHolder(viewHolder);
        // Java asserts run only when enabled. With them off, a layout without chat_retry fails as
        // a NullPointerException below.
        assert (viewHolder.retryView != null);
        if (getData().isLoaded()) {
            // SENDING_FAILED shows retry and the error colour; every other state of a loaded
            // message hides retry and uses the normal colour.
            if (getData().getState() == MessageState.SENDING_FAILED) {
                viewHolder.retryView.setVisibility(View.VISIBLE);
                viewHolder.chatText.setTextColor(viewHolder.errorTextColor);
            } else {
                viewHolder.retryView.setVisibility(View.GONE);
                viewHolder.chatText.setTextColor(viewHolder.successTextColor);
            }
        }
        // Wired whatever the loaded state. Tapping retry hands the same message back to
        // resendMessage.
        viewHolder.retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSource().resendMessage(getData());
            }
        });
    }
}
