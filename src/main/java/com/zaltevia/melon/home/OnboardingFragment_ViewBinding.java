/*
 * Binds OnboardingFragment's fields and click handlers to the fragment's inflated view and removes
 * them again in unbind. The four controls and the progress bar are required and make binding fail
 * if missing, while the terms and privacy views are optional and get listeners only when found.
 * Both Facebook views call onFacebookSignupClicked. unbind clears the fragment's fields and every
 * attached listener and can run only once; a second call throws IllegalStateException.
 */
package com.zaltevia.melon.home;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class OnboardingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where null also marks that unbinding has already happened.
   */
  private OnboardingFragment target;

  /**
   * Each clicked view is kept so unbind can remove its listener; the terms and privacy fields stay
   * null when those views are absent.
   */
  private View viewOnboardFacebookSignupText;

  private View viewLogin;

  private View viewSignUpWithEmail;

  private View viewSignUpWithFacebook;

  private View viewTermsOfService;

  private View viewPrivacyPolicy;

  public OnboardingFragment_ViewBinding(OnboardingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.onboard_facebook_signup_text, "field 'facebookConnect' and method 'onFacebookSignupClicked'");
    target.facebookConnect = Utils.castView(view, R.id.onboard_facebook_signup_text, "field 'facebookConnect'", TextView.class);
    viewOnboardFacebookSignupText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFacebookSignupClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'loginView' and method 'onLoginClicked'");
    // loginView is declared as a plain View, so it is assigned without a cast.
    target.loginView = view;
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClicked();
      }
    });
    target.fbProgress = Utils.findRequiredViewAsType(source, R.id.fb_progress_bar, "field 'fbProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.sign_up_with_email, "field 'emailSignUp' and method 'onSignupClicked'");
    target.emailSignUp = view;
    viewSignUpWithEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignupClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_with_facebook, "field 'facebookSignUp' and method 'onFacebookSignupClicked'");
    target.facebookSignUp = view;
    viewSignUpWithFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFacebookSignupClicked();
      }
    });
    // Absent terms_of_service means no listener and a null viewTermsOfService, which unbind
    // checks.
    view = source.findViewById(R.id.terms_of_service);
    if (view != null) {
      viewTermsOfService = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onTermsOfServiceClick();
        }
      });
    }
    view = source.findViewById(R.id.privacy_policy);
    if (view != null) {
      viewPrivacyPolicy = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onPrivacyClick();
        }
      });
    }
  }

  @Override
  public void unbind() {
    OnboardingFragment target = this.target;
    // A second call finds target null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the local copy is used for the rest, so the binding stops holding the
    // fragment.
    this.target = null;

    target.facebookConnect = null;
    target.loginView = null;
    target.fbProgress = null;
    target.emailSignUp = null;
    target.facebookSignUp = null;

    // Removing the listeners stops the views from holding the fragment through the handlers, which
    // call it.
    viewOnboardFacebookSignupText.setOnClickListener(null);
    viewOnboardFacebookSignupText = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewSignUpWithEmail.setOnClickListener(null);
    viewSignUpWithEmail = null;
    viewSignUpWithFacebook.setOnClickListener(null);
    viewSignUpWithFacebook = null;
    // Optional views are cleared only when they were found at bind time.
    if (viewTermsOfService != null) {
      viewTermsOfService.setOnClickListener(null);
      viewTermsOfService = null;
    }
    if (viewPrivacyPolicy != null) {
      viewPrivacyPolicy.setOnClickListener(null);
      viewPrivacyPolicy = null;
    }
  }
}
