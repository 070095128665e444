/*
 * Binds WaitingFragment's views and avatar size from an inflated layout and clears them on unbind.
 * The constructor looks up the profile and animation views as required and the background view as
 * optional, then resolves avatar_size to pixels. unbind nulls the three view fields and the stored
 * target, so a second unbind throws IllegalStateException.
 */
package com.zaltevia.melon.chat;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zaltevia.melon.R;

public class WaitingFragment_ViewBinding implements Unbinder {
    private WaitingFragment target;

    public WaitingFragment_ViewBinding(WaitingFragment target, View source) {
        this.target = target;

        // Required lookups throw when the view is missing or of another type; the optional lookup
        // leaves backgroundView null when the layout lacks that id.
        target.waitingImageView = Utils.findRequiredViewAsType(source, R.id.waiting_profile, "field 'waitingImageView'", ImageView.class);
        target.waitingAnimationView = Utils.findRequiredViewAsType(source, R.id.waiting_animation_view, "field 'waitingAnimationView'", LottieAnimationView.class);
        target.backgroundView = Utils.findOptionalViewAsType(source, R.id.waiting_background, "field 'backgroundView'", ImageView.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        // Resolved to whole pixels, so showAvatar gets a pixel size rather than a dimension
        // resource.
        target.avatarSize = res.getDimensionPixelSize(R.dimen.avatar_size);
    }

    @Override
    public void unbind() {
        WaitingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waitingImageView = null;
        target.waitingAnimationView = null;
        target.backgroundView = null;
    }
}
