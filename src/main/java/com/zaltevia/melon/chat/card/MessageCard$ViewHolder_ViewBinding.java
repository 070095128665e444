/*
 * Fills MessageCard.ViewHolder's text view, optional retry view and two text colours from the item
 * view, and nulls the view fields on unbind. ButterKnife.bind finds this class by the holder's
 * binary name plus _ViewBinding.
 */
package com.zaltevia.melon.chat.card;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class MessageCard$ViewHolder_ViewBinding implements Unbinder {
    private MessageCard.ViewHolder target;

    public MessageCard$ViewHolder_ViewBinding(MessageCard.ViewHolder target, View source) {
        this.target = target;

        target.chatText = Utils.findRequiredViewAsType(source, R.id.chatText, "field 'chatText'", TextView.class);
        // The optional lookup returns null when the layout lacks chat_retry, which matches the
        // @Nullable field; a missing chatText still throws.
        target.retryView = Utils.findOptionalViewAsType(source, R.id.chat_retry, "field 'retryView'", ImageView.class);

        Context context = source.getContext();
        // Both colours are resolved once per holder, so binding only assigns ints.
        target.successTextColor = ContextCompat.getColor(context, R.color.chat_my_text);
        target.errorTextColor = ContextCompat.getColor(context, R.color.chat_my_text_error);
    }

    @Override
    public void unbind() {
        MessageCard.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatText = null;
        target.retryView = null;
    }
}
