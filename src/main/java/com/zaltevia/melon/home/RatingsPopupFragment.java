/*
 * Shows a rating prompt and passes its buttons to the VolumeScreen presenter. Submit hands the
 * star value to the presenter, which answers through openStoreListing or openFeedback. Skip tells
 * the presenter not to show the prompt again, and close only logs an event. The skip, close, store
 * and feedback paths each end in dismiss(). onStart logs that the popup was shown.
 */
package com.zaltevia.melon.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.core.View2;
import com.zaltevia.core.screens.PlayerView;
import com.zaltevia.core.screens.VolumeScreen;
import com.zaltevia.melon.BaseFragment;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.settings.FeedbackActivity;
import com.zaltevia.melon.utils.AppUtils;

public class RatingsPopupFragment extends BaseFragment implements PlayerView {

    @BindView(R.id.review_popup_rating)
    RatingBar ratingBar;

    @Override
    public View2 getModel() {
        return getRatingsView();
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    public PlayerView getRatingsView() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.framgent_ratings_popup, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.hideKeyboard(getActivity());
        // The shown event is logged only when an analytics instance is present.
        if (analytics != null) {
            analytics.trackEvent(ScreenIds.Screen.RATING_POPUP, "POPUP_SHOWN");
        }
    }

    /**
     * The popup stays open here. It is dismissed through openStoreListing(), openFeedback(), skip or close.
     */
    @OnClick(R.id.review_submit_button)
    public void onSubmitClick() {
        ((VolumeScreen) presenter()).submitRating(ratingBar.getRating());
    }

    @OnClick(R.id.review_skip_button)
    public void onNeverShowClicked() {
        ((VolumeScreen) presenter()).neverShowAgain();
        dismiss();
    }

    @OnClick(R.id.popup_close)
    public void onCloseClick() {
        analytics.trackEvent(ScreenIds.Screen.RATING_POPUP, "POPUP_CLOSED");
        dismiss();
    }

    @Override
    public void openStoreListing() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Builds a market: URI for this app's own package name, so the store opens on this app's
        // listing.
        intent.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
        // Both branches add NO_HISTORY and MULTIPLE_TASK. They differ only in the third flag: API
        // 21 and later use FLAG_ACTIVITY_NEW_DOCUMENT, older releases
        // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        // Starting an intent that no installed app handles throws ActivityNotFoundException. The
        // store is therefore launched only when some activity resolves the intent, and the popup
        // is dismissed either way.
        if (getContext().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            startActivity(intent);
        }
        dismiss();
    }

    @Override
    public void openFeedback() {
        // Feedback opens as a normal activity, and the popup is dismissed right after it starts.
        startActivity(new Intent(getContext(), FeedbackActivity.class));
        dismiss();
    }
}
