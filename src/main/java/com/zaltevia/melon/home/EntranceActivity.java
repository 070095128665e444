/*
 * Hosts the onboarding flow: it places an OnboardingFragment in the root container, stacks
 * AuthFragment screens on top for login or account creation, and loops a background onboarding
 * video. The video view, logo and background placeholder may be missing from the layout, so each
 * use is guarded by a null check on the video view or the logo. currentScreen records which screen
 * is showing and is what getScreenName reports for tracking.
 */
package com.zaltevia.melon.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevia.core.View2;
import com.zaltevia.core.screens.PlainView;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.utils.KeyboardStateListener;
import com.zaltevia.melon.utils.KeyboardVisibilityListener;
import g.a.a_2;

public class EntranceActivity extends BaseActivity implements PlainView, StateCallbacks, KeyboardStateListener {

  @BindView(R.id.root_view)
  ViewGroup rootView;

  @BindView(R.id.onboarding_video_view)
  VideoView videoView;

  @BindView(R.id.onboarding_logo)
  View onboardingLogo;

  @BindView(R.id.onboarding_background)
  View background;

  /**
   * Kept so activity results can be forwarded to it; after recreation it is recovered by tag
   * rather than created again.
   */
  private OnboardingFragment onboardingFragment;
  private KeyboardVisibilityListener logoPresenter;
  /**
   * Starts as INITIAL_SCREEN in onCreate and is replaced whenever an auth screen is shown.
   */
  String currentScreen;

  @Override
  public View2 getModel() {
    return getScreenView();
  }

  /**
   * Callers put this bundle on the launching intent; when the flag is true, onCreate opens the
   * login screen straight away.
   */
  public static Bundle createArguments(boolean showScene) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("EXTRA_SHOW_AUTH_SCENE", showScene);
    return bundle;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_entrance);

    ButterKnife.bind(this);

    String tag = OnboardingFragment.class.getName();

    // Keyboard tracking is set up only when the layout has a logo to hide, and is stopped again in
    // onDestroy.
    if (onboardingLogo != null) {
      logoPresenter = new KeyboardVisibilityListener(this);
      logoPresenter.startListening(this);
    }
    currentScreen = "INITIAL_SCREEN";
    // On a fresh start the fragment is created and committed; when state is restored the fragment
    // manager already holds it, so it is looked up by the same tag instead of being added again.
    if (savedInstanceState == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      onboardingFragment = new OnboardingFragment();
      transaction.replace(R.id.root_view, onboardingFragment, tag);
      transaction.commit();

      if (getIntent().getExtras() != null) {
        if (getIntent().getExtras().getBoolean("EXTRA_SHOW_AUTH_SCENE")) {
          // The intent's extras become the AuthFragment's arguments.
          showLogin(getIntent().getExtras());
        }
      }
    } else {
      Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
      // A missing fragment, or one of another type, leaves onboardingFragment null.
      if (fragment != null && fragment instanceof OnboardingFragment) {
        onboardingFragment = (OnboardingFragment) fragment;
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    a_2.a("onStart");
    //initialize videoView
    if (videoView != null) {
      a_2.a("onStart : playOnboardingVideo");
      playOnboardingVideo();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    a_2.a("onStop");
    if (videoView != null) {
      a_2.a("onStop : pause");
      // The placeholder is shown again before pausing, so it covers the paused frame until
      // playback resumes.
      background.setVisibility(View.VISIBLE);
      videoView.pause();
    }
  }

  private void playOnboardingVideo() {
    a_2.a("playOnboardingVideo");
    if (videoView != null) {
      // A view that is not playing gets its source set and starts from scratch; one still reported
      // as playing is resumed and the placeholder hidden right away.
      if (!videoView.isPlaying()) {
        a_2.a("playOnboardingVideo : create new video");
        String uri = "android.resource://" + getPackageName() + "/" + R.raw.melon_onboarding_15k;
        //initialize the video source
        videoView.setVideoURI(Uri.parse(uri));
        videoView.setOnPreparedListener(mp -> {
          // hide the placeholder background once the first video frame is rendered
          mp.setOnInfoListener((mediaPlayer, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
              background.setVisibility(View.GONE);
              return true;
            }
            return false;
          });
          // Looping is a MediaPlayer setting, so it is applied again each time the video is
          // prepared.
          mp.setLooping(true);
        });
        //start the first playback
        videoView.start();
      } else {
        a_2.a("playOnboardingVideo : resume");
        background.setVisibility(View.GONE);
        videoView.resume();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (logoPresenter != null) {
      logoPresenter.stopListening();
    }
    if (videoView != null) {
      // Stops the video's playback when the activity is destroyed.
      videoView.stopPlayback();
    }
  }

  public PlainView getScreenView() {
    return this;
  }

  @Override
  public void inject(ActivityComponent component) {
    component.inject(this);
  }

  @Override
  public String getScreenName() {
    return currentScreen;
  }

  @Override
  public void showCreateAccount(Bundle extras) {
    final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // The first two animations play when the screen slides in, and the last two play when the back
    // stack is popped.
    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    AuthFragment fragment = new AuthFragment();
    fragment.setArguments(extras);
    // add together with addToBackStack keeps the onboarding fragment underneath, so Back returns
    // to it.
    transaction.add(R.id.root_view, fragment);
    transaction.addToBackStack(null);
    transaction.commit();
    this.currentScreen = "CREATE_ACCOUNT";
    this.trackScreen(this.currentScreen);
  }

  @Override
  public void showLogin(Bundle extras) {
    final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    AuthFragment fragment = new AuthFragment();
    fragment.setArguments(extras);
    transaction.add(R.id.root_view, fragment);
    transaction.addToBackStack(null);
    transaction.commit();
    this.currentScreen = "LOGIN_SCREEN";
    // Unlike showCreateAccount, tracking here is skipped when analytics is not set.
    if (this.analytics != null) {
      this.trackScreen(this.currentScreen);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The result is passed on to the onboarding fragment created or found in onCreate.
    onboardingFragment.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onKeyboardStateChanged(int visibilityState) {
    if (onboardingLogo != null) {
      // A state of 1 hides the logo; any other value shows it.
      onboardingLogo.setVisibility((visibilityState == 1) ? View.GONE : View.VISIBLE);
    }
  }
}
