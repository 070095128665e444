/*
 * Shows a user's profile card as a popup and passes its buttons to the LoginScreen presenter.
 * onStart fades in a tinted background, restores presenter state from the fragment arguments and
 * sets the connect button's visibility. onStop cancels that fade and logs the dismissal. The
 * presenter calls back through the LoginView methods: showContactItem fills the card,
 * showInsufficientBalance and showChatConfirmation open dialogs whose buttons report back to it,
 * and openChatDetails or closePopup leave the popup by asking the host activity to handle Back.
 */
package com.zaltevia.melon.home;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.core.View2;
import com.zaltevia.core.model.User;
import com.zaltevia.core.screens.LoginScreen;
import com.zaltevia.core.screens.LoginView;
import com.zaltevia.melon.BaseFragment;
import com.zaltevia.melon.R;
import com.zaltevia.melon.chat.ChatDetailsActivity;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.profile.StoreActivity;
import com.zaltevia.melon.utils.AppUtils;
import com.zaltevia.melon.utils.BgBlurTransformation;
import logging.log.AdLogger;

public class ProfilePopupFragment extends BaseFragment implements LoginView {
    /**
     * Required view: the binding throws when the layout has no view with this id. ageView,
     * genderView and connectButton are different: they may be left null.
     */
    @BindView(R.id.user_details_big_image)
    ImageView profileImage;

    @BindView(R.id.user_screen_name)
    TextView screenName;

    @BindView(R.id.user_likes)
    TextView likesCount;

    @BindView(R.id.metadata_status)
    TextView aboutView;

    @BindView(R.id.metadata_location)
    TextView locationView;

    @BindView(R.id.metadata_age)
    TextView ageView;

    @BindView(R.id.metadata_gender)
    TextView genderView;

    @BindView(R.id.connect)
    View connectButton;

    @BindString(R.string.melon_user)
    String defaultName;

    @BindDimen(R.dimen.corner_radius)
    public int cornerRadius;

    @BindDimen(R.dimen.profile_radius)
    int profileRadius;

    /**
     * Final alpha (0 to 255, the range Color.argb takes) that the background fade in
     * animateBackground ends at.
     */
    @BindInt(R.integer.profile_popup_alpha)
    int backgroundAlpha;

    /**
     * Created anew by animateBackground on each onStart and cancelled in onStop, so onStop needs
     * onStart to have run first.
     */
    private ValueAnimator animator;

    /**
     * The bundle is stored as fragment arguments because onStart hands the same bundle to
     * restoreState and showsConnectButton each time the fragment starts.
     */
    public static ProfilePopupFragment newInstance(Bundle arguments) {
        ProfilePopupFragment fragment = new ProfilePopupFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View2 getModel() {
        // The presenter reaches this fragment through the LoginView returned by getProfileView.
        return getProfileView();
    }

    public LoginView getProfileView() {
        return this;
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_popup, container, false);
        // Binding must happen here, before onStart reads connectButton.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        AdLogger.log("Onstart");

        // The keyboard is hidden and the fade is started before the presenter restores its state
        // from the arguments.
        AppUtils.hideKeyboard(getActivity());
        animateBackground();
        ((LoginScreen) presenter()).restoreState(getArguments());

        // The connect view is looked up optionally by the binding and may be null. When shown, its
        // visibility follows showsConnectButton on the arguments restored just above.
        if (connectButton != null) {
            connectButton.setVisibility(((LoginScreen) presenter()).showsConnectButton(getArguments()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the fade if it is still running, so it no longer updates the background while the
        // fragment is stopped.
        animator.cancel();
        analytics.trackEvent(ScreenIds.Screen.PROFILE_POPUP, "PROFILE_DISMISSED");
    }

    @OnClick(R.id.profile_popup_main_view)
    void onCloseClicked() {
        // Unlike closePopup, this checks for a detached fragment, so a tap that arrives after
        // detach does nothing.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Optional
    @OnClick(R.id.connect)
    void onConnectClicked() {
        ((LoginScreen) presenter()).requestChat();
    }

    @Optional
    @OnClick(R.id.report_button)
    void onReportClicked() {
        // no-op
    }

    @Optional
    @OnClick(R.id.popup_container)
    void onProfileClicked() {
        // no-op
    }

    @Override
    public void showContactItem(User user) {
        // ProfilePopupBinder is handed this fragment and the user. A null or empty avatar URL
        // falls back to the placeholder in loadProfileImage.
        ProfilePopupBinder.Companion.bindUser(this, user);
        loadProfileImage(user.getAvatarUrl());

    }

    /**
     * The transforms run in array order: blur first, then the rounded outline. A null or empty URL
     * loads the placeholder drawable through the same transforms, so the popup still shows a
     * blurred, rounded image. Otherwise the placeholder appears only while the URL loads.
     */
    void loadProfileImage(String url) {
        RequestOptions options = new RequestOptions()
                .transforms(new Transformation[]{new BgBlurTransformation(), ProfilePopupBinder.Companion.createRoundedOutline(this)})
                .placeholder(R.drawable.profile_placeholder);
        if (url == null || url.isEmpty()) {
            Glide.with(this)
                    .load(R.drawable.profile_placeholder)
                    .apply(options)
                    .into(profileImage);
        } else {
            Glide.with(this)
                    .load(url)
                    .apply(options)
                    .into(profileImage);
        }
    }

    @Override
    public void closePopup() {
        getActivity().onBackPressed();
    }

    /**
     * The argument is used as the fee in the message. A negative value shows no dialog. Buying
     * opens the store, calls onBuyTokensAccepted() and closes the popup. Cancel only calls
     * onBuyTokensDeclined().
     */
    @Override
    public void showInsufficientBalance(int shortfall) {
        if (shortfall >= 0) {
            new AlertDialog.Builder(getContext())
                    .setMessage(getInsufficientBalanceMessage(shortfall))
                    .setTitle(R.string.error)
                    .setNegativeButton(R.string.cancel, (dialogInterface, i) -> ((LoginScreen) presenter()).onBuyTokensDeclined())
                    .setPositiveButton(R.string.buy_token_v2, (dialogInterface, i) -> {
                        startActivity(new Intent(getContext(), StoreActivity.class));
                        ((LoginScreen) presenter()).onBuyTokensAccepted();
                        closePopup();
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void showChatConfirmation(int price) {
        // A negative price shows nothing. Otherwise Chat calls startChat and Cancel calls
        // onChatDeclined. This method itself does not close the popup in either case.
        if (price >= 0) {
            new AlertDialog.Builder(getContext())
                    .setMessage(getReconnectMessage(price))
                    .setTitle(R.string.token_alert)
                    .setNegativeButton(R.string.cancel, (dialogInterface, i) -> ((LoginScreen) presenter()).onChatDeclined())
                    .setPositiveButton(R.string.chat, (dialogInterface, i) -> ((LoginScreen) presenter()).startChat())
                    .create()
                    .show();
        }
    }

    @Override
    public void openChatDetails(Bundle data) {
        // The presenter's bundle becomes the chat screen's extras unchanged. The popup is then
        // closed through the activity's Back handling.
        Intent intent = new Intent(getContext(), ChatDetailsActivity.class);
        intent.putExtras(data);
        startActivity(intent);
        closePopup();
    }

    public String getInsufficientBalanceMessage(int fee) {
        // fee is the only format argument passed to the string resource.
        return getString(R.string.error_insufficient_reconnect_balance_v2, fee);
    }

    public String getReconnectMessage(int fee) {
        return getString(R.string.token_re_connect_message, fee);
    }

    private void animateBackground() {
        // Only the RGB channels of the colour resource are kept, and each frame rebuilds the
        // colour with the animated alpha. Over 500 ms the alpha rises from 0 to backgroundAlpha.
        // With a value of 128, the frame at about 250 ms has alpha 64 under the default
        // ease-in-out timing.
        int color = ContextCompat.getColor(getActivity(), R.color.color_black);
        int red = Color.red(color);
        int blue = Color.blue(color);
        int green = Color.green(color);
        animator = ValueAnimator.ofInt(0, backgroundAlpha);
        animator.setDuration(500);
        animator.addUpdateListener(valueAnimator -> {
            int alpha = (Integer) valueAnimator.getAnimatedValue();
            getView().setBackgroundColor(Color.argb(alpha, red, green, blue));
        });
        animator.start();
    }

    @Optional
    @OnClick(R.id.popup_close)
    public void onCloseClick() {
        // Wired only when the layout has a popup_close view.
        closePopup();
    }
}
