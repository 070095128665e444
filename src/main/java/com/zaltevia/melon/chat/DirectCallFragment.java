/*
 * Shows the other party's avatar and name during a direct call and lets the user end it. onStart
 * passes the fragment arguments to the presenter, cast to TokenScreen. showCaller loads a
 * circle-cropped avatar, using the default avatar as the thumbnail while a profile URL loads. The
 * end button notifies the host activity first and then logs the event.
 */
package com.zaltevia.melon.chat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.core.View2;
import com.zaltevia.core.model.User;
import com.zaltevia.core.ui.TokenScreen;
import com.zaltevia.core.ui.TokenView;
import com.zaltevia.melon.BaseFragment;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.utils.CircleCropTransformation;

import javax.inject.Inject;

public class DirectCallFragment extends BaseFragment implements TokenView {
    @BindDimen(R.dimen.avatar_size_large) int avatarSize;

    @BindView(R.id.profile_user_image) ImageView userImage;
    @BindView(R.id.caller_name) TextView callerName;

    /**
     * Injected through inject(), which runs on this fragment's component.
     */
    @Inject AnalyticsTracker analytics;

    @Override
    protected void inject(FragmentComponent injector) {
        injector.inject(this);
    }

    @Override
    public View2 getModel() {
        // Hands out this fragment itself, typed as TokenView.
        return getCallView();
    }

    public TokenView getCallView() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_direct_call, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((TokenScreen)getPresenter()).restoreState(getArguments());
    }

    @Override
    public void showCaller(User user) {
        // Stays null unless a profile URL is present.
        RequestBuilder<Drawable> thumbnail = null;
        // The base request loads the default large avatar with a circle-crop transform.
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(R.drawable.avatar_default_large)
                .apply(new RequestOptions().transform(new CircleCropTransformation(true)));
        if (user.getProfileImageUrl() != null && !user.getProfileImageUrl().isEmpty()) {
            // The clone is taken before load(url) changes the builder's model, so the thumbnail
            // keeps the default avatar and its options while the URL loads.
            thumbnail = requestBuilder.clone();
            requestBuilder.load(user.getProfileImageUrl()).thumbnail(thumbnail).into(userImage);
        } else {
            // With no URL, the default avatar itself is the final image.
            requestBuilder.into(userImage);
        }
        callerName.setText(user.getName());
    }

    @OnClick(R.id.end_call_button) public void onEndClick() {
        ((WaitingCallback)getActivity()).onEndTapped();
        // The event is logged after the host has been told to end the call.
        analytics.trackEvent(ScreenIds.Screen.DIRECT_VIDEO_CALL, "CALLER_END_CALL");
    }
}
