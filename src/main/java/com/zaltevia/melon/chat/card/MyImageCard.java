/*
 * Shows a chat image message sent by the local user. createHolder inflates card_my_image into an
 * ImageViewHolder. bindViewHolder first runs the ImageCard binding and then, only for media
 * messages with a media object, loads the picture and sets the progress and resend controls from
 * the message status. openPhotoPreview picks the image source. A local file that exists beats a
 * URL built from the image name, and the load is made with a context taken from the item view. The
 * resend button hands the bound message back to the ItemHandler source through resendPhoto.
 */
package com.zaltevia.melon.chat.card;

import android.content.Context;
import android.support.v4.view.r;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.c.b.h;
import com.bumptech.glide.load.Transformation;
import com.zaltevia.b.util.FilePathUtils;
import com.zaltevia.core.ChatType;
import com.zaltevia.core.model.Message;
import com.zaltevia.core.ui.ItemHandler;
import com.zaltevia.melon.R;
import com.zaltevia.melon.utils.AppUtils;

import logging.log.AdLogger;

public class MyImageCard extends ImageCard {

    /**
     * Delegates to createHolder, so both entry points inflate the same layout and return the same
     * holder type.
     */
    @Override
    public ImageViewHolder createViewHolder(ViewGroup parent) {
        return createHolder(parent);
    }

    /**
     * The chat type is fixed to MY_IMAGE, and the message and handler go unchanged to ImageCard.
     */
    public MyImageCard(Message data, ItemHandler source) {
        super(data, source, ChatType.MY_IMAGE);
    }

    public ImageViewHolder createHolder(ViewGroup parent) {
        // Passing parent with attachToRoot false gives the view the parent's layout params but
        // leaves adding it to the parent to the caller.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_my_image, parent, false);
        ImageViewHolder holder = new ImageViewHolder(view);
        return holder;
    }

    @Override
    public void bindViewHolder(ImageViewHolder holder) {
        super.bindViewHolder(holder);
        // Non-media messages keep only what super.bindViewHolder set up, and so does media with a
        // null media object. The getMedia() null check must stay because getMedia().getFilePath()
        // is read below.
        if (getData().isMedia() && getData().getMedia() != null) {
            // Only PICTURE starts an image load here; every other media type skips
            // openPhotoPreview and still gets the visibility handling below.
            switch (getData().getMediaType()) {
                case PICTURE:
                    openPhotoPreview(holder);
                    break;
                default:
                    break;
            }
            r.a(holder.chatImage, getData().getImageName());
            // Download and blur are hidden for every media message shown by this card.
            holder.downloadImage.setVisibility(View.GONE);
            holder.blur.setVisibility(View.GONE);
            AdLogger.log("Image status :" + getData().getStatus() + " id :" + getData().getId());
            AdLogger.log("Image status file path :" + getData().getMedia().getFilePath());
            // SENDING shows progress and hides resend, SENDING_FAILED does the reverse, and SENT
            // and RECEIVED hide both. Any other status changes neither view, so they keep whatever
            // state the holder already had.
            switch (getData().getStatus()) {
                case SENDING:
                    holder.imageProgress.setVisibility(View.VISIBLE);
                    holder.resendImage.setVisibility(View.GONE);
                    break;
                case SENDING_FAILED:
                    holder.resendImage.setVisibility(View.VISIBLE);
                    holder.imageProgress.setVisibility(View.GONE);
                    break;
                case SENT:
                case RECEIVED:
                    holder.imageProgress.setVisibility(View.GONE);
                    holder.resendImage.setVisibility(View.GONE);
                    break;

            }

            // A new listener replaces the old one on each bind of a media message, so a click
            // resends this card's message through getSource().resendPhoto.
            holder.resendImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getSource().resendPhoto(getData());
                }
            });
        }
    }

    /**
     * If the media file path is non-null and the file exists, it is used as is. Otherwise, if the
     * image name is non-null, AppUtils.getSmallPhotoUrl builds the URL. If both fail, imageUrl
     * stays null and the request below is still made with it.
     */
    private void openPhotoPreview(ImageViewHolder holder) {
        String imageUrl = null;

        String sourcePath = getData().getMedia().getFilePath();
        if (sourcePath != null && FilePathUtils.fileExists(sourcePath)) {
            AdLogger.log("Loading from file %s", sourcePath);
            imageUrl = sourcePath;

        } else if (getData().getImageName() != null) {
            imageUrl = AppUtils.getSmallPhotoUrl(getData().getImageName());
            AdLogger.log("Loading from url %s", imageUrl);
        }

        Context context = holder.itemView.getContext();

        // Two transformations are combined, the second built from holder.cornerRadius and 0, with
        // ic_chat_placeholder as the drawable resource.
        com.bumptech.glide.g.g_2 options = new com.bumptech.glide.g.g_2()
                .b(h.a)
                .a(new Transformation[]{new com.bumptech.glide.c.d.a.g_2(),
                        new c.a.a.a.c_2(holder.cornerRadius, 0)
                })
                .a(R.drawable.ic_chat_placeholder);

        com.bumptech.glide.d_2.b(context)
                .a(imageUrl)
                .a(options)
                .a(holder.chatImage);
    }
}
