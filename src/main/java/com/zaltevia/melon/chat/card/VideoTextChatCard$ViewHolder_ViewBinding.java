/*
 * Assigns VideoTextChatCard.ViewHolder's text and image views from the item view and nulls them on
 * unbind. ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding.
 */
package com.zaltevia.melon.chat.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class VideoTextChatCard$ViewHolder_ViewBinding implements Unbinder {
    private VideoTextChatCard.ViewHolder target;

    public VideoTextChatCard$ViewHolder_ViewBinding(VideoTextChatCard.ViewHolder target, View source) {
        this.target = target;

        // The field named message is bound to the chat_text view.
        target.message = Utils.findRequiredViewAsType(source, R.id.chat_text, "field 'message'", TextView.class);
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.chat_profile_image, "field 'profileImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        VideoTextChatCard.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.message = null;
        target.profileImage = null;
    }
}
