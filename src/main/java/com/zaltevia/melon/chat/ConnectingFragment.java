/*
 * Shows the waiting screen during a search. onStart passes the arguments to the presenter, cast to
 * SearchScreen, and notes the start time; onStop logs the elapsed waiting time in milliseconds.
 * showResult puts the found user into the profile view, and then, depending on the app theme,
 * fills the metadata texts or hides the profile's connect control. Skip and report taps go
 * straight to the host activity.
 */
package com.zaltevia.melon.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.core.Item;
import com.zaltevia.core.View2;
import com.zaltevia.core.model.User;
import com.zaltevia.core.ui.SearchScreen;
import com.zaltevia.core.ui.SearchView;
import com.zaltevia.melon.AppConfig;
import com.zaltevia.melon.BaseFragment;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.home.widgets.ProfileView;
import com.zaltevia.melon.utils.AppUtils;

public class ConnectingFragment extends BaseFragment implements SearchView {
    @BindView(R.id.connecting_profile) ProfileView profileView;

    // Melon data
    @BindView(R.id.metadata_status) TextView aboutView;
    @BindView(R.id.metadata_age) TextView ageView;
    @BindView(R.id.metadata_location) TextView locationView;
    @BindView(R.id.metadata_gender) TextView genderView;

    /**
     * Set in onStart and read in onStop to measure the wait.
     */
    private long startMillis;

    @Override
    protected void inject(FragmentComponent injector) {
        injector.inject(this);
    }

    @Override
    public View2 getModel() {
        // Hands out this fragment itself, typed as SearchView.
        return getConnectingView();
    }

    public SearchView getConnectingView() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connecting, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((SearchScreen)getPresenter()).restoreState(getArguments());
        // A start at 1000 ms and a stop at 4500 ms logs a waiting time of 3500.
        startMillis = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        long waitingTime = System.currentTimeMillis() - startMillis;
        analytics.trackEventWithValue(ScreenIds.Screen.VIDEO_CALL, "WAITING_TIME_IN_MS", waitingTime);
    }

    @Override
    public void showResult(User user) {
        profileView.setUser(user);
        // Under the MELON theme the about, age and location texts are filled. Gender is formatted
        // and shown when present and hidden when null.
        if (AppConfig.theme == Item.Theme.MELON) {
            aboutView.setText(user.getAbout());
            AppUtils.setAgeText(ageView, user.getAge());
            locationView.setText(user.getLocation());
            if (user.getGender() != null) {
                AppUtils.setGenderText(genderView, user.getGender());
                genderView.setVisibility(View.VISIBLE);
            } else {
                genderView.setVisibility(View.GONE);
            }
        } else if (AppConfig.theme == Item.Theme.PANDA) {
            // Under PANDA the view with id connect inside the profile view is hidden; other themes
            // only set the user.
            profileView.findViewById(R.id.connect).setVisibility(View.GONE);
        }
    }

    /**
     * Skip is handed to the host's onSkipTapped; the host must implement WaitingCallback.
     */
    @OnClick(R.id.skip_button) public void onSkipClick() {
        ((WaitingCallback)getActivity()).onSkipTapped();
    }

    /**
     * The report tap is forwarded without an analytics event, unlike the connected screen.
     */
    @OnClick(R.id.report_button) public void onReportClick() {
        ((WaitingCallback)getActivity()).onReportTapped();
    }
}
