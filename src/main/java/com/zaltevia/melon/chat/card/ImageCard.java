/*
 * Base card for photo messages. Subclasses supply the layout and the state-specific image loading,
 * and this class wires a tap on the image to a full-screen preview. The preview's arguments come
 * from the ItemHandler's createBundle, built from the large-photo URL, the image name and the
 * attachment's local file. On API 21 and later the preview opens with a shared-element transition
 * from the tapped image.
 */
package com.zaltevia.melon.chat.card;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevia.core.ChatType;
import com.zaltevia.core.model.Message;
import com.zaltevia.core.ui.ItemHandler;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardBase;
import com.zaltevia.melon.chat.PhotoPreviewActivity;
import com.zaltevia.melon.utils.AppUtils;

public abstract class ImageCard extends CardBase<Message, ItemHandler, ImageCard.ImageViewHolder> {
    public ImageCard(Message data, ItemHandler source, ChatType type) {
        super(data, source, type);
    }

    @Override
    public void bindViewHolder(final ImageViewHolder holder) {
        // Only a loaded message with an attachment gets the preview tap. Otherwise the listener is
        // cleared, so a recycled holder does not keep a listener from an earlier bind.
        if (getData().isLoaded() && getData().getAttachment() != null) {
            holder.chatImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // Checked again at tap time, so the preview opens only if the message is still
                    // loaded then.
                    if (getData().isLoaded()) {
                        openPhotoPreview(holder);
                    }
                }
            });
        } else {
            holder.chatImage.setOnClickListener(null);
        }
    }

    private void openPhotoPreview(final ImageViewHolder holder) {
        // The download button is hidden as soon as the preview opens.
        holder.downloadImage.setVisibility(View.GONE);
        Message message = getData();
        String url = AppUtils.getLargePhotoUrl(getData().getImageName());
        // The image name doubles as the shared-element transition name, so the same value goes to
        // createBundle and to the scene transition.
        String transition = message.getImageName();
        // The file path is null when the message has no attachment.
        String filePath = message.getAttachment() != null ? message.getAttachment().getLocalFilePath() : null;
        Bundle bundle = getSource().createBundle(url, transition, filePath);
        Intent intent = new Intent(holder.itemView.getContext(), PhotoPreviewActivity.class);
        intent.putExtras(bundle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Requires the item view's context to be a BaseActivity; any other context throws
            // ClassCastException here.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((BaseActivity) holder.itemView.getContext(), holder.chatImage, transition);
            holder.itemView.getContext().startActivity(intent, options.toBundle());
        } else {
            holder.itemView.getContext().startActivity(intent);
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chat_image)
        ImageView chatImage;
        @BindView(R.id.chat_image_resend)
        ImageView resendImage;
        @BindView(R.id.chat_image_download)
        ImageView downloadImage;
        @BindView(R.id.chat_image_progress)
        ProgressBar imageProgress;
        @BindView(R.id.chat_image_blur)
        View blur;
        /**
         * Resolved in pixels by the binding and read by FriendImageCard when it builds
         * radiusTransformation.
         */
        @BindDimen(R.dimen.spacing_extra_large)
        int cornerRadius;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
