/*
 * ButterKnife binding for ChatCard.ViewHolder. The constructor looks up seven views in the item by
 * id and resolves two text colours. unbind clears the view references. An instance holds one
 * target and can be unbound only once.
 */
package com.zaltevia.melon.home.card;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class ChatCard$ViewHolder_ViewBinding implements Unbinder {
    private ChatCard.ViewHolder target;

    public ChatCard$ViewHolder_ViewBinding(ChatCard.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted field name goes into that error message.
        target.name = Utils.findRequiredViewAsType(source, R.id.chat_name, "field 'name'", TextView.class);
        target.message = Utils.findRequiredViewAsType(source, R.id.chat_message, "field 'message'", TextView.class);
        target.timestamp = Utils.findRequiredViewAsType(source, R.id.chat_timestamp, "field 'timestamp'", TextView.class);
        target.avatar = Utils.findRequiredViewAsType(source, R.id.chat_avatar, "field 'avatar'", ImageView.class);
        target.unreadIndicator = Utils.findRequiredViewAsType(source, R.id.new_message_indicator, "field 'unreadIndicator'", ImageView.class);
        target.onlineIndicator = Utils.findRequiredViewAsType(source, R.id.chat_online_indicator, "field 'onlineIndicator'", ImageView.class);
        target.lastMessageStatus = Utils.findRequiredViewAsType(source, R.id.last_message_status, "field 'lastMessageStatus'", ImageView.class);

        // Both colours are resolved through the item view's context.
        Context context = source.getContext();
        target.primaryColor = ContextCompat.getColor(context, R.color.text_primary);
        target.secondaryColor = ContextCompat.getColor(context, R.color.text_secondary);
    }

    @Override
    public void unbind() {
        ChatCard.ViewHolder target = this.target;
        // A second unbind throws IllegalStateException, because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are nulled; primaryColor and secondaryColor are plain ints and keep
        // their values.
        target.name = null;
        target.message = null;
        target.timestamp = null;
        target.avatar = null;
        target.unreadIndicator = null;
        target.onlineIndicator = null;
        target.lastMessageStatus = null;
    }
}
