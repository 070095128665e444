/*
 * Shows a photo message received from a friend in the chat list. Binding first runs ImageCard's
 * tap-to-preview wiring. Then, only for a loaded PICTURE message with an attachment, it starts a
 * Glide request chosen by the message state and wires the download button to the ItemHandler. The
 * request always starts on the small-photo URL. The DOWNLOADED and DOWNLOADING states switch it to
 * the large one, and the DOWNLOADING load reports its outcome back to the handler through a
 * listener.
 */
package com.zaltevia.melon.chat.card;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.zaltevia.core.ChatType;
import com.zaltevia.core.model.Message;
import com.zaltevia.core.ui.ItemHandler;
import com.zaltevia.melon.R;
import com.zaltevia.melon.utils.AppUtils;

public class FriendImageCard extends ImageCard {
    public FriendImageCard(Message data, ItemHandler source) {
        // Fixes the card type to FRIEND_IMAGE, so callers supply only the message and its handler.
        super(data, source, ChatType.FRIEND_IMAGE);
    }

    @Override
    public ImageViewHolder createViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView adds the item view itself. The layout
        // must hold every view id that ImageCard's binding looks up, or binding throws.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_friend_image, viewGroup, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(ImageViewHolder viewHolder) {
        // Runs first so the preview-tap listener is in place before the state-specific image and
        // button setup.
        super.bindViewHolder(viewHolder);
        if (getData().isLoaded() && getData().getAttachment() != null) {
            switch (getData().getType()) {
                case PICTURE:
                    if (getData().getAttachment() != null) {
                        loadImage(viewHolder);
                    }
                    // The tap passes the bound message, not the view, so the handler decides how
                    // to fetch the photo.
                    viewHolder.downloadImage.setOnClickListener(view -> getSource().onPhotoDownloadTapped(getData()));
                    break;
                default:
                    break;
            }
        }
    }

    private void loadImage(final ImageViewHolder viewHolder) {
        Context context = viewHolder.itemView.getContext();
        RequestOptions requestOptions = new RequestOptions();
        // Starts from the small-photo URL. The RECEIVED branch and any state not listed keep this
        // model, while DOWNLOADED and DOWNLOADING replace it with the large URL.
        RequestBuilder<Drawable> builder = Glide.with(context).load(AppUtils.getSmallPhotoUrl(getData().getImageName()));
        // Built from the holder's cornerRadius in pixels and 0, and placed last in every transform
        // list below.
        c.a.a.a.c_2 radiusTransformation = new c.a.a.a.c_2(viewHolder.cornerRadius, 0);
        com.bumptech.glide.c.d.a.g_2 centerCrop = new com.bumptech.glide.c.d.a.g_2();
        jp.wasabeef.glide.transformations.BlurTransformation blur = new jp.wasabeef.glide.transformations.BlurTransformation();
        switch (getData().getState()) {
            case DOWNLOADED:
                viewHolder.downloadImage.setVisibility(View.GONE);
                viewHolder.imageProgress.setVisibility(View.GONE);

                // No blur in this list: a downloaded photo shows at full size with the download
                // button and progress bar hidden.
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).transforms(centerCrop, radiusTransformation);
                builder.load(AppUtils.getLargePhotoUrl(getData().getImageName()))
                        .apply(requestOptions);
                break;
            case DOWNLOADING:
                viewHolder.downloadImage.setVisibility(View.GONE);
                viewHolder.imageProgress.setVisibility(View.VISIBLE);

                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).transforms(centerCrop, blur, radiusTransformation).placeholder(viewHolder.chatImage.getDrawable());
                builder.apply(requestOptions);
                // The clone is taken before the large URL is loaded below, so it keeps the
                // small-photo URL and the blurred options. It becomes the thumbnail shown while
                // the large photo, which gets the same blurred options, loads.
                RequestBuilder<Drawable> thumbBuilder = builder.clone();
                thumbBuilder.apply(requestOptions);

                // The listener reports a failed load through onPhotoLoadFailed and a finished one
                // through onPhotoLoaded.
                builder.load(AppUtils.getLargePhotoUrl(getData().getImageName()))
                        .listener(createImageListener())
                        .thumbnail(thumbBuilder);
                break;
            case RECEIVED:
                viewHolder.downloadImage.setVisibility(View.VISIBLE);
                viewHolder.imageProgress.setVisibility(View.GONE);

                // Until the user downloads, only a blurred small photo is shown, over the
                // placeholder drawable, with the download button visible.
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).transforms(centerCrop, blur, radiusTransformation).placeholder(R.drawable.ic_chat_placeholder);
                builder.apply(requestOptions);
                break;
        }
        // One into call serves every branch, so each case only configures the builder and the
        // button and progress visibility.
        builder.into(viewHolder.chatImage);
    }

    private RequestListener<Drawable> createImageListener() {
        return new RequestListener<Drawable>() {

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                getSource().onPhotoLoadFailed(getData());
                // Returning false lets Glide still deliver the error or result to the ImageView
                // target; the handler is only notified.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                getSource().onPhotoLoaded(getData());
                return false;
            }
        };
    }

}
