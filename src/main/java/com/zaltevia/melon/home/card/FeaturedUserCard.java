/*
 * Card that shows one featured contact's photo as a circle. createViewHolder inflates
 * card_featured_user. bindViewHolder loads either the contact's photo URL or the placeholder
 * drawable into the avatar, at the small avatar size.
 */
package com.zaltevia.melon.home.card;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevia.core.screens.ContactHolder;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardBase;
import com.zaltevia.melon.utils.CircleCropTransformation;

public class FeaturedUserCard extends CardBase<ContactHolder, com.zaltevia.core.Callback, FeaturedUserCard.ViewHolder> {
    /**
     * Passes null for all three base constructor arguments; being protected, it can be called only
     * from subclasses and this package.
     */
    protected FeaturedUserCard() {
        super(null, null, null);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.card_featured_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder) {
        // One option set serves both branches: a circle crop, the placeholder while loading, and a
        // square override, so avatarSmallSize 48 gives a 48 by 48 image.
        RequestOptions contactsOptions = new RequestOptions()
                .transform(new CircleCropTransformation())
                .placeholder(R.drawable.profile_placeholder)
                .override(holder.avatarSmallSize);

        // A null photo URL loads the placeholder itself, cropped to a circle like a real photo.
        if (getData().contact.getPhotoUrl() != null) {
            Glide.with(holder.itemView.getContext())
                    .load(getData().contact.getPhotoUrl())
                    .apply(contactsOptions)
                    .into(holder.avatar);
        } else {
            Glide.with(holder.itemView.getContext()).load(R.drawable.profile_placeholder)
                    .apply(contactsOptions)
                    .into(holder.avatar);
        }
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the card that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.featured_user_photo)
        ImageView avatar;

        @BindDimen(R.dimen.avatar_size_small)
        int avatarSmallSize;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
