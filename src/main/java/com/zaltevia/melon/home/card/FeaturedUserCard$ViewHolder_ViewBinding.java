/*
 * ButterKnife binding for FeaturedUserCard.ViewHolder: it finds the avatar image and reads the
 * small avatar size in pixels, and it clears the image on unbind.
 */
package com.zaltevia.melon.home.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class FeaturedUserCard$ViewHolder_ViewBinding implements Unbinder {
    private FeaturedUserCard.ViewHolder target;

    public FeaturedUserCard$ViewHolder_ViewBinding(FeaturedUserCard.ViewHolder target,
            View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.featured_user_photo, "field 'avatar'", ImageView.class);

        Context context = source.getContext();
        // getDimensionPixelSize rounds the dimension to whole pixels, the unit that Glide's
        // override takes.
        target.avatarSmallSize = context.getResources().getDimensionPixelSize(R.dimen.avatar_size_small);
    }

    @Override
    public void unbind() {
        // unbind works once; avatarSmallSize is an int and is not reset.
        FeaturedUserCard.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
    }
}
