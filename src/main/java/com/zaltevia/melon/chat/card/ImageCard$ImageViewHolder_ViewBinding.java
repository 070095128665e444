/*
 * Fills ImageCard.ImageViewHolder's view fields and its cornerRadius from the item view, and nulls
 * the image, button and progress fields on unbind. ButterKnife.bind locates this class through the
 * holder's binary name, so the class name and its (holder, View) constructor must stay as they
 * are.
 */
package com.zaltevia.melon.chat.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class ImageCard$ImageViewHolder_ViewBinding implements Unbinder {
    private ImageCard.ImageViewHolder target;

    public ImageCard$ImageViewHolder_ViewBinding(ImageCard.ImageViewHolder target, View source) {
        this.target = target;

        target.chatImage = Utils.findRequiredViewAsType(source, R.id.chat_image, "field 'chatImage'", ImageView.class);
        target.resendImage = Utils.findRequiredViewAsType(source, R.id.chat_image_resend, "field 'resendImage'", ImageView.class);
        target.downloadImage = Utils.findRequiredViewAsType(source, R.id.chat_image_download, "field 'downloadImage'", ImageView.class);
        target.imageProgress = Utils.findRequiredViewAsType(source, R.id.chat_image_progress, "field 'imageProgress'", ProgressBar.class);
        // Looked up as a plain View because the holder field has no narrower type.
        target.blur = Utils.findRequiredView(source, R.id.chat_image_blur, "field 'blur'");
        Context context = source.getContext();
        // getDimensionPixelSize rounds the dimension to whole pixels and keeps a nonzero size at
        // least 1 pixel.
        target.cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.spacing_extra_large);
    }

    @Override
    public void unbind() {
        ImageCard.ImageViewHolder target = this.target;
        // Throws on a second unbind, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatImage = null;
        target.resendImage = null;
        target.downloadImage = null;
        target.imageProgress = null;
    }
}
