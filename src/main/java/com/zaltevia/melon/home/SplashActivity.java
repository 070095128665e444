/*
 * Shows a splash image and routes the user onward. The WelcomePresenter, handed the launch intent
 * in onStart, picks a destination through the openHome, openEntrance or openProfileCreation
 * callbacks. Each route starts the next activity and then finishes this one, so the splash does
 * not stay on the back stack. The settings field, filled during injection, decides in openHome
 * whether the privacy screen comes before the main screen.
 */
package com.zaltevia.melon.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevia.billing.AppPreferences;
import com.zaltevia.core.View2;
import com.zaltevia.core.screens.WelcomePresenter;
import com.zaltevia.core.screens.WelcomeView;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.profile.EditProfileActivity;

public class SplashActivity extends BaseActivity implements WelcomeView {

    @BindView(R.id.splash_image_container)
    ImageView splashImage;

    AppPreferences settings;

    @Override
    public View2 getModel() {
        return getWelcomeView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Binds splashImage before the image request below uses it.
        ButterKnife.bind(this);

        com.bumptech.glide.g.g_2 options = new com.bumptech.glide.g.g_2()
                .a(com.bumptech.glide.c.b_2.PREFER_RGB_565);

        // Both branches pass R.drawable.splash_bg and splashImage through the same Glide chain;
        // only the honey flavor adds R.color.light_blue to the options.
        if (isHoneyFlavor()) {
            com.bumptech.glide.d_2.a(this).f().a(options.a(R.color.light_blue))
                .a(Integer.valueOf(R.drawable.splash_bg))
                    .a(splashImage);
        } else {
            com.bumptech.glide.d_2.a(this).f().a(options)
                .a(Integer.valueOf(R.drawable.splash_bg))
                    .a(splashImage);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The cast below relies on the injected presenter being a WelcomePresenter, which the
        // injector supplies; any other type would throw ClassCastException here.
        Intent intent = getIntent();

        ((WelcomePresenter) getPresenter()).handleIntent(intent);
    }

    public WelcomeView getWelcomeView() {
        return this;
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        return "SPLASH_SCREEN";
    }

    @Override
    public void openHome() {
        Intent intent = new Intent(this, MainActivity.class);

        // The privacy screen is shown first and forwards to the main screen afterwards
        if(settings.needsPrivacyAccept()) {
            startActivity(AcceptPrivacyActivity.createIntent(this, intent));
        } else {
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void openEntrance() {
        startActivity(new Intent(this, EntranceActivity.class));
        finish();
    }

    @Override
    public void openProfileCreation() {
        startActivity(new Intent(this, EditProfileActivity.class));
        finish();
    }
}
