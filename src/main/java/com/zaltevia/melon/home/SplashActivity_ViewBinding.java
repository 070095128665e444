/*
 * Binds SplashActivity's splashImage to the splash_image_container view after the base binding has
 * run; ButterKnife fails with an error if that view is missing or is not an ImageView.
 */
package com.zaltevia.melon.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zaltevia.melon.BaseActivity_ViewBinding;
import com.zaltevia.melon.R;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SplashActivity target;

    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        super(target, source);

        this.target = target;

        target.splashImage = Utils.findRequiredViewAsType(source, R.id.splash_image_container, "field 'splashImage'", ImageView.class);
    }
}
