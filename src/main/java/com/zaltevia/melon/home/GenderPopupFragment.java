/*
 * Dialog in which the user picks a male, female or anyone preference before a video chat. Each tap
 * is tracked at once and handed to the SubscriptionPresenter after a short delay. The presenter
 * replies through the SpinnerView callbacks: opening VideoChatActivity or StoreActivity, hiding or
 * filling in the prices, or showing the token panel. The dismissedByUser flag links the closing
 * paths to onDismiss, which resets the gender filter for any dismissal that did not set the flag
 * first and then passes the event on to the listener from setOnDismissListener.
 */
package com.zaltevia.melon.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.core.model.Chat;
import com.zaltevia.core.screens.SpinnerView;
import com.zaltevia.core.screens.SubscriptionPresenter;
import com.zaltevia.melon.BaseFragment;
import com.zaltevia.melon.R;
import com.zaltevia.melon.chat.VideoChatActivity;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.profile.StoreActivity;
import com.zaltevia.melon.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Dialog for choosing a chat gender preference. It switches to a buy-tokens panel when the
 * presenter calls showBuyTokens. Every tracked event carries the opening screen's name as its label.
 */
public class GenderPopupFragment extends BaseFragment implements SpinnerView {

    /**
     * The section is stored as its enum ordinal, and onCreate only checks it against HOME_SCREEN.
     */
    public static GenderPopupFragment newInstance(ScreenIds.HomeSection screenName) {
        Bundle args = new Bundle();
        GenderPopupFragment fragment = new GenderPopupFragment();
        args.putInt(ARG_ON_SCREEN, screenName.ordinal());
        fragment.setArguments(args);

        return fragment;
    }

    @BindView(R.id.gender_popup_buy_container)
    View buyContainer;

    @BindView(R.id.gender_popup_preference_container)
    View prefContainer;

    @BindView(R.id.popup_female_container)
    View femaleContainer;

    @BindView(R.id.popup_male_container)
    View maleContainer;

    @BindView(R.id.popup_anyone_container)
    View anyoneContainer;

    @BindView(R.id.gender_popup_token_info_prompt)
    TextView tokenInfo;

    @BindView(R.id.popup_female_cost)
    TextView femaleCost;

    @BindView(R.id.popup_male_cost)
    TextView maleCost;

    @BindView(R.id.popup_anyone_cost)
    TextView anyoneCost;

    private static final String ARG_ON_SCREEN = "ARG_ON_SCREEN";

    private Dialog dialog;

    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Label for every tracked event; it stays null when the fragment has no arguments.
     */
    private String screenName;

    private int screen;

    /**
     * Cleared at the end of onDismiss, so each true value covers only the dismissal that follows
     * it.
     */
    private boolean dismissedByUser;

    @Inject
    SharedPreferences preferences;

    @Inject
    AnalyticsTracker tracker;

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public SpinnerView getModel() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            screen = getArguments().getInt(ARG_ON_SCREEN, ScreenIds.HomeSection.HOME_SCREEN.ordinal());
            // A fragment built with HOME_SCREEN gets the label HOME_SCREEN; one built with any
            // other section gets ENQUEUE_SCREEN.
            screenName = screen == ScreenIds.HomeSection.HOME_SCREEN.ordinal() ? ScreenIds.HomeSection.HOME_SCREEN.name() : ScreenIds.HomeSection.ENQUEUE_SCREEN.name();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gender_popup, container, false);
        ButterKnife.bind(this, view);
        // Kept for the close, skip and store paths, each of which checks it for null and for
        // isShowing before dismissing.
        dialog = getDialog();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        g.a.a_2.a("Onstart");
        AppUtils.hideKeyboard(getActivity());
        // Runs on every start, so the shown event repeats if the dialog comes back from the
        // background.
        tracker.trackEventWithLabel(ScreenIds.Screen.GENDER_PREFERENCE_POPUP, "POPUP_SHOWN", screenName);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        g.a.a_2.a("On saved instance state");
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        g.a.a_2.a("Dialog dismissed from code :" + dismissedByUser);

        // Any dismissal that did not set dismissedByUser beforehand resets the gender filter.
        // onCloseClicked, openVideoChatAndDismiss and openTokenStore set it, but onSkipClicked does
        // not.
        if (!dismissedByUser) {
            ((SubscriptionPresenter) getPresenter()).resetGenderFilter();
        }

        // Reset so that a later dismissal from a path that does not set the flag resets the filter
        // again.
        dismissedByUser = false;

        // The listener runs after the filter decision, on every dismissal.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Optional
    @OnClick
    void onCloseClicked() {
        ((SubscriptionPresenter) getPresenter()).resetGenderFilter();
        // It is set before dismissing so onDismiss does not reset the gender filter a second time.
        dismissedByUser = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Labelled by the panel on screen: POPUP_CLOSED while the gender choices are visible,
        // TOKEN_POPUP_CLOSED after showBuyTokens has hidden them.
        tracker.trackEventWithLabel(ScreenIds.Screen.GENDER_PREFERENCE_POPUP, prefContainer.getVisibility() == View.VISIBLE ? "POPUP_CLOSED" : "TOKEN_POPUP_CLOSED", screenName);
    }

    @Override
    public void showBuyTokens() {
        tracker.trackEventWithLabel(ScreenIds.Screen.GENDER_PREFERENCE_POPUP, "TOKEN_POPUP_SHOWN", screenName);
        // Make all gender choices invisible
        prefContainer.setVisibility(View.GONE);
        buyContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void openVideoChatAndDismiss(Bundle args) {
        Intent intent = new Intent(getActivity(), VideoChatActivity.class);
        // The presenter's bundle goes to VideoChatActivity unchanged.
        intent.putExtras(args);
        startActivity(intent);
        // It is set before dismiss() so onDismiss skips the gender filter reset while the video chat starts.
        dismissedByUser = true;
        dismiss();
    }

    @Override
    public void showToast(int messageId) {
        Toast.makeText(getActivity(), messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideCosts() {
        // Each cost view is optional in the layout, hence the null checks.
        if (anyoneCost != null) anyoneCost.setVisibility(View.GONE);
        if (femaleCost != null) femaleCost.setVisibility(View.GONE);
        if (maleCost != null) maleCost.setVisibility(View.GONE);
    }

    @Optional
    @OnClick
    void onSkipClicked() {
        // When the dialog is missing or already hidden, nothing is tracked; otherwise the flag
        // stays false, so onDismiss resets the gender filter.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            tracker.trackEventWithLabel(ScreenIds.Screen.GENDER_PREFERENCE_POPUP, "POPUP_MALE_TAPPED", screenName);
        }
    }

    @OnClick
    void onBuyTokenClicked() {
        tracker.trackEventWithLabel(ScreenIds.Screen.GENDER_PREFERENCE_POPUP, "TOKEN_POPUP_BUY_NOW_TAPPED", screenName);
        ((SubscriptionPresenter) getPresenter()).openTokenStore();
    }

    @OnClick
    void onAnyoneClicked() {
        tracker.trackEventWithLabel(ScreenIds.Screen.GENDER_PREFERENCE_POPUP, "POPUP_ANYONE_TAPPED", screenName);
        startVideoChatAfterDelay(Chat.ANYONE);
    }

    @OnClick
    void onMaleClicked() {
        tracker.trackEventWithLabel(ScreenIds.Screen.GENDER_PREFERENCE_POPUP, "POPUP_MALE_TAPPED", screenName);
        startVideoChatAfterDelay(Chat.MALE);
    }

    @OnClick
    void onFemaleClicked() {
        tracker.trackEventWithLabel(ScreenIds.Screen.GENDER_PREFERENCE_POPUP, "POPUP_FEMALE_TAPPED", screenName);
        startVideoChatAfterDelay(Chat.FEMALE);
    }

    /**
     * Shared by all three gender taps; the callback captures subscriptionType, so each tap
     * schedules its own presenter call.
     */
    private void startVideoChatAfterDelay(final Chat subscriptionType) {
        // The chosen type reaches startVideoChat only from the callback scheduled here with a
        // 100 ms delay on the main thread, not at tap time.
        io.b.m.b(100, TimeUnit.MILLISECONDS)
                .a(AndroidSchedulers.mainThread())
                .a(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onDelayElapsed((Long)o);
                    }

                    public void onDelayElapsed(Long aLong) throws Exception {
                        ((SubscriptionPresenter) getPresenter()).startVideoChat(subscriptionType);
                    }
                });
    }

    @Override
    public void openTokenStore() {
        // show store purchase
        startActivity(new Intent(getActivity(), StoreActivity.class));
        // It is set before dismissing so onDismiss skips the gender filter reset while the store opens.
        dismissedByUser = true;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void setGenderCost(int subscriptionCost) {
        // Negative costs are ignored and the texts stay as they were; a cost of 5 puts "5" into
        // the prompt and into the male and female cost views.
        if (subscriptionCost >= 0) {
            String costString = String.valueOf(subscriptionCost);
            tokenInfo.setText(getString(R.string.gender_token_message, costString));
            setCostText(costString);
        }
    }

    private void setCostText(String costString) {
        // Neither text is set unless both optional views are present.
        if (maleCost != null && femaleCost != null) {
            maleCost.setText(costString);
            femaleCost.setText(costString);
        }
    }
}
