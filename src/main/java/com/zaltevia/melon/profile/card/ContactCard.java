/*
 * Shows one contact as a list card: a checkbox labelled with the contact's name, plus a round
 * avatar image. CardBase holds the item and listener passed to the constructor. createViewHolder
 * inflates the row. bindViewHolder copies the item's name and selection state into the row, sends
 * taps to the listener, and loads the avatar through Glide. When no image address is set, it falls
 * back to a bundled placeholder.
 */
package com.zaltevia.melon.profile.card;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevia.core.ChatType;
import com.zaltevia.core.mvp.ContactListener;
import com.zaltevia.core.mvp.ContactItem;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardBase;
import com.zaltevia.melon.utils.CircleCropTransformation;

public class ContactCard extends CardBase<ContactItem, ContactListener, ContactCard.ViewHolder> {

    public ContactCard(ContactItem data, ContactListener source) {
        // Tags the card with the CONTACT_INFO chat type for CardBase.
        super(data, source, ChatType.CONTACT_INFO);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself, but the parent is still
        // passed so that the row's layout parameters resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder) {

        holder.contactView.setText(getData().name);
        holder.contactView.setChecked(getData().selected);
        g.a.a_2.a("update %s", getData().name);
        // The listener is replaced on every bind, so a recycled row reports the contact it is
        // currently showing.
        holder.contactView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item passed on is this card's data, not a value read back from the checkbox,
                // which has already toggled on its own.
                getSource().onContactClicked(getData());
                g.a.a_2.a("On Item Click %s is checked %s", getData().name, holder.contactView.isChecked());
            }
        });

        // Both branches share these options: a circle crop, the default avatar while loading, and
        // a square size of avatarSize pixels.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CircleCropTransformation())
                .placeholder(R.drawable.avatar_default_large)
                .override(holder.avatarSize);

        // A null address and an empty address both fall back to the local placeholder drawable.
        if (getData().imageUrl == null || getData().imageUrl.isEmpty()) {
            Glide.with(holder.itemView.getContext())
                    .load(R.drawable.profile_placeholder)
                    .apply(requestOptions)
                    .into(holder.imageView);
        } else {
            Glide.with(holder.itemView.getContext())
                    .load(getData().imageUrl)
                    .apply(requestOptions)
                    .into(holder.imageView);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.contact_text)
        CheckBox contactView;
        @BindView(R.id.contact_image)
        ImageView imageView;

        @BindDimen(R.dimen.avatar_size_small)
        int avatarSize;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
