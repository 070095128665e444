/*
 * Shows a looping waiting animation with the user's avatar and reports how long the screen stayed
 * visible. onCreateView binds the views and may pick a day-based background. onStart records the
 * start time, chooses the animation file and, for the MELON theme, sizes the avatar after the
 * first layout. onStop cancels the animation and logs the elapsed milliseconds. userSession and
 * the bound views are set from outside by WaitingFragmentMembersInjector and
 * WaitingFragment_ViewBinding, so both must run before onStart.
 */
package com.zaltevia.melon.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.d_2;
import com.bumptech.glide.g.g_2;
import com.zaltevia.core.Item;
import com.zaltevia.core.View2;
import com.zaltevia.core.ui.PlainView;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.melon.AppConfig;
import com.zaltevia.melon.BaseFragment;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.utils.CircleCropTransformation;

import java.util.Calendar;
import java.util.Locale;

public class WaitingFragment extends BaseFragment implements PlainView {
    final private int designWidth = 868;
    /**
     * designHeight is the animation's reference height; layoutWaitingImage divides the measured
     * height by it to get the scale applied to the avatar size and bottom margin.
     */
    final private int designHeight = 1127;
    private final int bottomMarginDp = 50;
    private final int avatarImageSize = 140;
    SchedulerProvider eventLogger;
    AppPreferences userSession;
    private long startTime;
    private int animationWidth;
    private int animationHeight;
    @BindView(R.id.waiting_animation_view) LottieAnimationView waitingAnimationView;
    @BindView(R.id.waiting_profile) ImageView waitingImageView;
    @BindView(R.id.waiting_background) ImageView backgroundView;
    @BindDimen(R.dimen.avatar_size) int avatarSize;

    @Override
    public View2 getModel() {
        return getCallbacks();
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    public PlainView getCallbacks() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waiting, container, false);
        ButterKnife.bind(this, view);
        applyBackground();
        return view;
    }

    // Alternates between two background images depending on the day of the year
    private void applyBackground() {
        if (AppConfig.theme == Item.Theme.PANDA) {
            Calendar calendar = Calendar.getInstance(Locale.US);
            int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            // Only the PANDA theme swaps the background: even days get match_background_2 and odd
            // days match_background_1, so day 45 shows match_background_1.
            if (dayOfYear % 2 == 0) {
                backgroundView.setImageResource(R.drawable.match_background_2);
            } else {
                backgroundView.setImageResource(R.drawable.match_background_1);
            }
        }
    }

    // Sizes and positions the avatar relative to the animation's design height
    private void layoutWaitingImage() {
        animationWidth = waitingAnimationView.getWidth();
        animationHeight = waitingAnimationView.getHeight();
        // For example, a measured height of 2254 px gives scale 2.0, so the avatar becomes 280 px
        // square with a 100 px bottom margin. The float cast keeps the division from truncating to
        // zero for heights under 1127.
        float scale = animationHeight / (float) designHeight;

        int profileSize = (int) (avatarImageSize * scale);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) waitingImageView.getLayoutParams();
        lp.bottomMargin = (int) (bottomMarginDp * scale);
        lp.width = profileSize;
        lp.height = profileSize;
        // Changing LayoutParams fields in place does not by itself trigger a new layout pass, so
        // requestLayout is needed to apply the new size and margin.
        waitingImageView.requestLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
        waitingAnimationView.loop(true);
        String waitingAnimation = "match.json";
        boolean isMelon = AppConfig.theme == Item.Theme.MELON;
        // Low-performance mode applies only to the MELON theme: it switches to the lighter
        // match_low.json, hides the avatar and centres the animation inside its bounds.
        if (userSession.getAnnouncement().isLowPerformanceMode() && isMelon) {
            waitingAnimation = "match_low.json";
            waitingImageView.setVisibility(View.GONE);
            waitingAnimationView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        waitingAnimationView.setAnimation(waitingAnimation, LottieAnimationView.CacheStrategy.Weak);
        if (AppConfig.theme == Item.Theme.MELON) {
            // The avatar can only be sized once the animation view has a measured height, so the
            // work waits for the first global layout. The listener removes itself so the sizing
            // runs once per onStart.
            waitingAnimationView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    waitingAnimationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    layoutWaitingImage();
                }
            });
        }
        waitingAnimationView.playAnimation();
    }

    @Override
    public void onStop() {
        super.onStop();
        waitingAnimationView.cancelAnimation();
        // Milliseconds since the matching onStart; analytics comes from the base class.
        long waitingTime = System.currentTimeMillis() - startTime;
        analytics.trackEventWithValue(ScreenIds.Screen.VIDEO_CALL, "WAITING_TIME_IN_MS", waitingTime);
    }

    @Override
    public void showAvatar(String picUrl) {
        g_2 options = new g_2()
                .a(new CircleCropTransformation())
                .a(avatarSize, avatarSize)
                .a(R.drawable.ic_profile);
        // A null or empty URL falls back to the ic_profile drawable, so the image view gets a load
        // request on both paths with the same circle-crop options.
        if (picUrl != null && !picUrl.isEmpty()) {
            d_2.a(this).a(picUrl).a(options).a(waitingImageView);
        } else {
            d_2.a(this).a(R.drawable.ic_profile).a(options).a(waitingImageView);
        }
    }
}
