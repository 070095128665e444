/*
 * Shows a profile entry with a text line and an avatar image, fading rows out as their adapter
 * position grows. Glide loads the avatar with a CircleCropTransformation and uses the bundled
 * default avatar as a thumbnail. When the profile's name field is null, the default avatar itself
 * is loaded at the small avatar size.
 */
package com.zaltevia.melon.chat.card;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevia.core.ChatType;
import com.zaltevia.core.screens.Profile;
import com.zaltevia.core.screens.ProfileListener;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardBase;
import com.zaltevia.melon.utils.CircleCropTransformation;

public class VideoTextChatCard extends CardBase<Profile, ProfileListener, VideoTextChatCard.ViewHolder> {
    public VideoTextChatCard(Profile data, ProfileListener source) {
        super(data, source, ChatType.VIDEO_TEXT_CHAT);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_video_text_chat, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder) {
        // Alpha falls by one sixth per position: 0 gives 1.0, 3 gives 0.5 and 6 gives 0. Position
        // 7 gives about -0.17, which the check below clamps to 0.
        float alpha = (float) (1 - (1.0 / 6) * viewHolder.getAdapterPosition());
        if (alpha < 0) {
            alpha = 0;
        }
        viewHolder.itemView.setAlpha(alpha);
        viewHolder.message.setText(getData().avatarUrl);
        viewHolder.message.setTextColor(Color.WHITE);
        // One options object carries the transformation into both the main request and the
        // thumbnail request.
        RequestOptions reqOptions = new RequestOptions().transforms(new CircleCropTransformation(true));
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(viewHolder.itemView.getContext()).load(R.drawable.avatar_default_large);
        // When it is non-null, the name field is the model Glide loads into the profile image.
        if (getData().name != null) {
            Glide.with(viewHolder.itemView.getContext()).load(getData().name).apply(reqOptions).thumbnail(thumbnailRequest.apply(reqOptions)).into(viewHolder.profileImage);
        } else {
            // getDimension returns a float in pixels and the cast truncates it, so 48.75 becomes
            // 48. The main and thumbnail requests are both overridden to that square size.
            int imageSize = (int) viewHolder.itemView.getContext().getResources().getDimension(R.dimen.avatar_size_small);
            Glide.with(viewHolder.itemView.getContext()).load(R.drawable.avatar_default_large).apply(reqOptions.override(imageSize, imageSize)).thumbnail(thumbnailRequest.apply(reqOptions.override(imageSize, imageSize))).into(viewHolder.profileImage);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_text)
        TextView message;
        @BindView(R.id.chat_profile_image)
        ImageView profileImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
