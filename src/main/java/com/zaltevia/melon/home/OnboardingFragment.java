/*
 * Shows the first-run sign-up and login choices and forwards each tap to the presenter, cast to
 * ShowPresenter. The presenter answers through the DialogView methods: toggling a loading state,
 * choosing which sign-up controls are visible, asking the host activity to show login or account
 * creation, or leaving for the home, profile-creation or Facebook-invite screens. All sign-up
 * controls start hidden in onCreateView until setSignupOptions runs, and a Facebook tap disables
 * controls until setLoading(false) re-enables them. The home and invite screens go through
 * AcceptPrivacyActivity when privacyState reports that acceptance is needed. Activity results go
 * to the presenter's handleResult.
 */
package com.zaltevia.melon.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zaltevia.core.View2;
import com.zaltevia.core.screens.DialogView;
import com.zaltevia.core.screens.ShowPresenter;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.melon.BaseFragment;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.profile.EditProfileActivity;
import com.zaltevia.melon.profile.FacebookInviteActivity;

/**
 * The host activity must implement StateCallbacks, or openLogin and openEmailSignup throw
 * ClassCastException.
 */
public class OnboardingFragment extends BaseFragment implements DialogView {
    /**
     * Shown when email sign-up is off; facebookSignUp is the control shown alongside email
     * sign-up.
     */
    @BindView(R.id.onboard_facebook_signup_text)
    TextView facebookConnect;

    @BindView(R.id.fb_progress_bar)
    ProgressBar fbProgress;

    @BindView(R.id.sign_up_with_email)
    View emailSignUp;

    @BindView(R.id.sign_up_with_facebook)
    View facebookSignUp;

    @BindView(R.id.login)
    View loginView;

    @Override
    public View2 getModel() {
        return getOnboardingView();
    }

    /**
     * Read by openHome and openFacebookInvite without a null check, so it must be set before
     * either runs.
     */
    AppPreferences privacyState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        ButterKnife.bind(this, view);
        g.a.a_2.a("Onboarding fragment created :" + this + ", " + savedInstanceState);
        // All three sign-up controls start hidden. setSignupOptions later decides which to show.
        emailSignUp.setVisibility(View.GONE);
        facebookSignUp.setVisibility(View.GONE);
        facebookConnect.setVisibility(View.GONE);
        return view;
    }

    public DialogView getOnboardingView() {
        return this;
    }

    @Override
    public void inject(FragmentComponent component) {
        component.inject(this);
    }

    @OnClick(R.id.login)
    void onLoginClicked() {
        // Controls are re-enabled and progress hidden before the presenter's openLogin runs.
        setLoading(false);
        ((ShowPresenter) presenter()).openLogin();
        analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN, "LOGIN_TAPPED");

    }

    @OnClick({R.id.onboard_facebook_signup_text, R.id.sign_up_with_facebook})
    void onFacebookSignupClicked() {
        ((ShowPresenter) presenter()).startFacebookLogin();
        facebookConnect.setEnabled(false);
        facebookSignUp.setEnabled(false);
        loginView.setEnabled(false);
        analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN, "FACEBOOK_LOGIN_TAPPED");

    }

    @OnClick(R.id.sign_up_with_email)
    void onSignupClicked() {
        ((ShowPresenter) presenter()).openEmailSignup();
    }

    @Optional
    @OnClick(R.id.terms_of_service)
    void onTermsOfServiceClick(){
        // The chooser is started only when some app can view the terms link; otherwise a snackbar
        // is shown instead of a startActivity call that would throw.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.link_melon_terms_of_service)));
        if (canHandleIntent(intent)){
            startActivity(Intent.createChooser(intent, getString(R.string.open_with)));
        } else {
            showSnackbar(getString(R.string.could_not_open_link));
        }
    }


    @OnClick(R.id.privacy_policy)
    @Optional
    void onPrivacyClick(){
        // Same flow as onTermsOfServiceClick, using the privacy policy link.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.link_melon_privacy_policy)));
        if (canHandleIntent(intent)){
            startActivity(Intent.createChooser(intent, getString(R.string.open_with)));
        } else {
            showSnackbar(getString(R.string.could_not_open_link));

        }
    }


    private boolean canHandleIntent(Intent intent){
        // True when at least one activity resolves the intent; getContext() is null once detached,
        // so this works only while attached.
        return getContext().getPackageManager().queryIntentActivities(intent, 0).size()>0;
    }

    @Override
    public void openLogin(Bundle savedState) {
        ((StateCallbacks) getActivity()).showLogin(savedState);
    }

    @Override
    public void openEmailSignup(Bundle savedState) {
        setLoading(false);
        ((StateCallbacks) getActivity()).showCreateAccount(savedState);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void openHome() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // NEW_TASK plus CLEAR_TASK makes MainActivity the root of a fresh task, dropping the
        // onboarding stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // When privacy acceptance is pending, the MainActivity intent is handed to
        // AcceptPrivacyActivity.createIntent and that result is started instead; the host is
        // finished either way.
        if (privacyState.needsPrivacyAccept()) {
            startActivity(AcceptPrivacyActivity.createIntent(getContext(), intent));
        } else {
            startActivity(intent);
        }
        getActivity().finish();
    }

    @Override
    public void openProfileCreation() {
        // Unlike openHome, no task flags are set and no privacy check is made.
        startActivity(new Intent(getContext(), EditProfileActivity.class));
        getActivity().finish();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // true shows fbProgress and disables the Facebook controls and login; emailSignUp is not
        // touched by either branch.
        if (isLoading) {
            fbProgress.setVisibility(View.VISIBLE);
            facebookConnect.setEnabled(false);
            facebookSignUp.setEnabled(false);
            loginView.setEnabled(false);
        } else {
            fbProgress.setVisibility(View.GONE);
            facebookConnect.setEnabled(true);
            facebookSignUp.setEnabled(true);
            loginView.setEnabled(true);
        }
    }

    /**
     * sessionData is copied as extras onto the invite screen. Privacy acceptance is checked the
     * same way as in openHome.
     */
    @Override
    public void openFacebookInvite(Bundle sessionData) {
        Intent intent = new Intent(getContext(), FacebookInviteActivity.class);
        intent.putExtras(sessionData);
        if (privacyState.needsPrivacyAccept()) {
            startActivity(AcceptPrivacyActivity.createIntent(getContext(), intent));
        } else {
            startActivity(intent);
        }
        getActivity().finish();
    }

    @Override
    public void setSignupOptions(boolean email, boolean facebook) {
        // Example: (true, true) shows email and facebookSignUp; (true, false) shows email only;
        // (false, true) and (false, false) both show only facebookConnect.
        if (email && facebook) {
            emailSignUp.setVisibility(View.VISIBLE);
            facebookSignUp.setVisibility(View.VISIBLE);
            facebookConnect.setVisibility(View.GONE);

        } else if (email){
            emailSignUp.setVisibility(View.VISIBLE);
            facebookSignUp.setVisibility(View.GONE);
            facebookConnect.setVisibility(View.GONE);
        } else if (facebook) {
            emailSignUp.setVisibility(View.GONE);
            facebookSignUp.setVisibility(View.GONE);
            facebookConnect.setVisibility(View.VISIBLE);
        } else {
            emailSignUp.setVisibility(View.GONE);
            facebookSignUp.setVisibility(View.GONE);
            facebookConnect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        g.a.a_2.a("On activity result :" + this + ", " + String.valueOf(presenter()));
        ((ShowPresenter) presenter()).handleResult(requestCode, resultCode, data);
        // fbProgress becomes visible after every result, whatever requestCode or resultCode was.
        fbProgress.setVisibility(View.VISIBLE);
    }
}
