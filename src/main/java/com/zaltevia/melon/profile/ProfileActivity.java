/*
 * Displays the signed-in user's profile and forwards its actions to a ProfileContract presenter
 * obtained from getPresenter. The presenter supplies data through showProfile and showCoins and
 * triggers navigation through openEditProfile, openSettings and openStore. Views marked nullable
 * exist only in some layouts, so the code checks them before use. When the combined metadata view
 * is absent, it fills the separate age, gender and location views instead. The HONEY theme and
 * flavor change the rendering: the avatar is blurred instead of circle-cropped, and the like and
 * coin counts are enlarged and bolded inside their label text.
 */
package com.zaltevia.melon.profile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevia.invite.EditProfilePresenter;
import com.zaltevia.b.util.DateUtils2;
import com.zaltevia.core.Item;
import com.zaltevia.core.View2;
import com.zaltevia.core.model.Chat;
import com.zaltevia.core.mvp.CoinBalance;
import com.zaltevia.core.mvp.ProfileContract;
import com.zaltevia.core.mvp.ProfileView;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.melon.AppConfig;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.dagger.GlideHelper;
import com.zaltevia.melon.dagger.GlideRequestBuilder;
import com.zaltevia.melon.utils.AppUtils;
import com.zaltevia.melon.utils.BgBlurTransformation;
import com.zaltevia.melon.utils.CircleCropTransformation;

import java.util.Locale;

public class ProfileActivity extends BaseActivity implements ProfileView {

    /**
     * The toolbar and its title view are optional; when the toolbar is missing, onCreate skips
     * setupToolbar completely.
     */
    @Nullable @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Nullable @BindView(R.id.toolbar_screen_title)
    TextView titleText;

    @BindView(R.id.profile_likes_count_text) TextView likesCount;
    @BindView(R.id.profile_coins_count_text) TextView coinsCount;
    @BindView(R.id.profile_user_image) ImageView userImage;
    @BindView(R.id.profile_display_name_text) TextView displayName;
    @Nullable @BindView(R.id.profile_username_text) TextView userNameText;

    @BindDimen(R.dimen.avatar_size_large)
    int avatarSize;

    /**
     * When metadata is absent, showProfile writes to these three without null checks, so any
     * layout that lacks metadata must contain all of them.
     */
    @Nullable @BindView(R.id.metadata_age) TextView metaAge;
    @Nullable @BindView(R.id.metadata_gender) TextView metaGender;
    @Nullable @BindView(R.id.metadata_location) TextView metaLocation;
    @Nullable @BindView(R.id.metadata) TextView metaData;
    @BindView(R.id.metadata_status) TextView metaStatus;

    @Override public View2 getModel() {
        return getMvpView();
    }

    public ProfileView getMvpView() {
        return this;
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        return "PROFILE_SCREEN";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        // Layouts without a toolbar get no support action bar from this screen.
        if (toolbar != null) {
            setupToolbar();
        }
    }

    /**
     * Hides the action bar's built-in title and shows the screen title in the custom title view,
     * when that view exists.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        if (titleText != null) {
            titleText.setText(getString(R.string.profile));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the settings item is handled here; every other item, including home, falls through
        // to the superclass, and its result becomes the return value.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_settings:
                ((ProfileContract) getPresenter()).onSettingsClicked();
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * The view binding attaches this to profile_edit_text, which every layout must contain.
     */
    @OnClick
    public void onEditProfileClicked() {
        ((ProfileContract) getPresenter()).onEditProfileClicked();
    }

    @Override
    protected boolean navigateUp() {
        // Up navigation goes through the same back handling as the system back button.
        onBackPressed();
        return true;
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void showProfile(UserProfile profile) {
        // A null or empty screen name leaves whatever text the view already had; it is not
        // cleared.
        if (profile.screenname != null && !profile.screenname.isEmpty()) {
            displayName.setText(profile.screenname);
        }

        // The username gets an "@" prefix, for example "anna" becomes "@anna", and it is written
        // only when the optional view exists.
        if (profile.username != null && !profile.username.isEmpty() && userNameText != null) {
            userNameText.setText("@"+profile.username);
        }

        RequestOptions transformation;
        // The same transformation is applied to both the thumbnail and the full photo, so the
        // placeholder shown while loading has the same shape as the final image.
        if (!isHoneyFlavor()) {
            transformation = new RequestOptions().transform(new CircleCropTransformation());
        } else {
            transformation = new RequestOptions()
                    .transforms(new Transformation[]{new BgBlurTransformation()});
        }

        int placeholderResource = isHoneyFlavor() ? R.drawable.profile_page_user_placeholder
                : R.drawable.avatar_default_large;

        if (profile.profilePhoto != null && !profile.profilePhoto.isEmpty()) {
            // The thumbnail request loads the placeholder drawable with the transformation, so it
            // shows while the real photo downloads. The placeholder resource is also set on the
            // main request.
            GlideRequestBuilder<Drawable> thumbnail = (GlideRequestBuilder<Drawable>) GlideHelper.requestManager(this)
                    .load(Integer.valueOf(placeholderResource))
                    .apply(transformation);
            ((GlideRequestBuilder<Drawable>) GlideHelper.requestManager(this)
                    .load(profile.profilePhoto)
                    .thumbnail(thumbnail))
                    .placeholderRes(placeholderResource)
                    .apply(transformation)
                    .into(userImage);
        } else {
            // Without a photo URL, only the transformed placeholder is loaded into the avatar.
            Glide.with(this)
                    .load(Integer.valueOf(placeholderResource))
                    .apply(transformation)
                    .into(userImage);
        }

        // Layouts without a combined metadata view show age, gender and location separately
        if (metaData == null) {
            // Age is written only when a birthdate exists and the computed age is above 0;
            // otherwise metaAge keeps its layout text and stays visible, unlike gender and
            // location, which are hidden.
            if (profile.birthdate != null) {
                int age = DateUtils2.getAgeFromDate(profile.birthdate);
                if (age > 0) {
                    String ageValue = String.valueOf(age);
                    metaAge.setText(ageValue);
                }
            }

            // Any gender value other than the two Chat constants hides the gender view.
            if (profile.gender == Chat.MALE || profile.gender == Chat.FEMALE) {
                AppUtils.setGenderText(metaGender, profile.gender);
                metaGender.setVisibility(View.VISIBLE);
            } else {
                metaGender.setVisibility(View.GONE);
            }

            if (profile.location != null && !profile.location.isEmpty()) {
                metaLocation.setText(profile.location);
                metaLocation.setVisibility(View.VISIBLE);
            } else {
                metaLocation.setVisibility(View.GONE);
            }
        } else {
            // The combined subtitle is built by AppUtils from the whole profile.
            metaData.setText(AppUtils.buildProfileSubtitle(profile, this));
        }

        // A null about text leaves the status view unchanged; the movement method makes long text
        // scroll inside the view.
        if (profile.about != null) {
            metaStatus.setText(profile.about);
            metaStatus.setMovementMethod(new ScrollingMovementMethod());
        }

        // Negative counts show as 0. The number is formatted with the default locale, so it uses
        // the same digits as the formatted label.
        int likes = profile.likes >= 0 ? profile.likes : 0;
        String likesCountText = String.format(Locale.getDefault(), "%d", likes);
        // The count is placed into the likes string and found again by text search. For likes 12,
        // start is the index of the first "12" in the label and end is start + 2. That range is
        // drawn at 1.7 times size and bold.
        if (AppConfig.theme == Item.Theme.HONEY) {
            String text = getString(R.string.likes, Integer.valueOf(likesCountText));
            SpannableString spanString = new SpannableString(text);
            int start = text.indexOf(likesCountText);
            int end = start + likesCountText.length();
            spanString.setSpan(new RelativeSizeSpan(1.7f), start, end, 0);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
            likesCount.setText(spanString);
        } else {
            likesCount.setText(String.valueOf(likesCountText));
        }
    }

    @Override
    public void openEditProfile() {
        Intent intent = new Intent(this, EditProfileActivity.class);
        // This screen stays open beneath edit profile, so back returns here.
        intent.putExtras(EditProfilePresenter.createArguments(true));
        startActivity(intent);
    }

    @Override
    public void openSettings() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    @Override
    public void showCoins(CoinBalance coinBalance) {
        // Follows the same steps as the likes count: format the token number, put it in the label,
        // then enlarge and bold its first occurrence.
        String coins = String.format(Locale.getDefault(), "%d", coinBalance.tokens);
        if (AppConfig.theme == Item.Theme.HONEY) {
            String string = getString(R.string.tokens_value, Integer.valueOf(coins));
            SpannableString spanString = new SpannableString(string);
            int start = string.indexOf(coins);
            int end = start + coins.length();
            spanString.setSpan(new RelativeSizeSpan(1.7f), start, end, 0);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
            coinsCount.setText(spanString);
        } else {
            // Outside the HONEY theme only the bare token number is shown.
            coinsCount.setText(String.valueOf(coinBalance.tokens));
        }
    }

    @Override
    public void openStore() {
        Intent intent = new Intent(this, StoreActivity.class);
        startActivity(intent);
    }

    /**
     * The click handler is attached only when the layout has a buy_token view.
     */
    @Optional
    @OnClick
    void onBuyMoreClicked() {
        ((ProfileContract) getPresenter()).onBuyMoreClicked();
    }
    /**
     * The click handler is attached only when the layout has a close_button view, and it runs the
     * normal back handling.
     */
    @Optional
    @OnClick
    void onBackClicked() {
        onBackPressed();
    }
}
