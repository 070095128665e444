/*
 * Base card for text-style messages. Subclasses pick the layout and the type, and this class fills
 * the single text view from the message. Chat and YouTube messages show their content text, while
 * audio, picture and video messages show a fixed label string.
 */
package com.zaltevia.melon.chat.card;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevia.core.ChatType;
import com.zaltevia.core.model.Message;
import com.zaltevia.core.ui.ItemHandler;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardBase;

public abstract class MessageCard extends CardBase<Message, ItemHandler, MessageCard.ViewHolder> {

    public MessageCard(Message data, ItemHandler source, ChatType type) {
        super(data, source, type);
    }

    @Override
    public void bindViewHolder(ViewHolder holder) {
        // A message that is not loaded, or that has any other type, leaves the text view as it
        // was.
        if (getData().isLoaded()) {
            switch (getData().getType()) {
                case CHAT:
                    holder.chatText.setText(getData().getContent().getText());
                    break;
                case YOUTUBE:
                    holder.chatText.setText(getData().getContent().getText());
                    break;
                case AUDIO:
                    holder.chatText.setText(R.string.audio_message);
                    break;
                case PICTURE:
                    holder.chatText.setText(R.string.picture_message);
                    break;
                case VIDEO:
                    holder.chatText.setText(R.string.video_message);
                    break;
                default:
                    break;
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chatText)
        public TextView chatText;
        /**
         * Null when the inflated layout has no chat_retry view, so code that touches it must
         * account for that.
         */
        @Nullable
        @BindView(R.id.chat_retry)
        public ImageView retryView;
        /**
         * Colour ints resolved by the binding. MyTextCard switches between this one and
         * errorTextColor depending on whether sending failed.
         */
        @BindColor(R.color.chat_my_text)
        public int successTextColor;
        @BindColor(R.color.chat_my_text_error)
        public int errorTextColor;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
