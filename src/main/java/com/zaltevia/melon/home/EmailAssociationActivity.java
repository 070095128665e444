/*
 * Lets a user attach an email and password to their account. On each start it marks the
 * email-association prompt as shown in the SessionManager's email state and pre-fills any stored
 * email. Submitting validates both fields locally and shows an error under each invalid one; only
 * when both pass are they forwarded to the SettingsPresenter. An error clears as soon as the user
 * focuses or edits its field.
 */
package com.zaltevia.melon.home;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.zaltevia.billing.SessionManager;
import com.zaltevia.core.View2;
import com.zaltevia.core.model.EmailState;
import com.zaltevia.core.screens.PreferencesView;
import com.zaltevia.core.screens.SettingsPresenter;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.utils.AppUtils;

public final class EmailAssociationActivity extends BaseActivity implements PreferencesView {

  @Inject
  public SessionManager profileManager;

  @BindView(R.id.toolbar)
  public Toolbar toolbar;

  @BindView(R.id.email_input)
  public TextInputEditText emailView;

  @BindView(R.id.auth_password_input)
  public TextInputEditText passwordView;

  @BindView(R.id.til_email)
  public TextInputLayout emailLayout;

  @BindView(R.id.til_password)
  public TextInputLayout passwordLayout;

  @Override
  public String getScreenName() {
    return "EMAIL_ASSOCIATION";
  }

  @Override
  public View2 getModel() {
    return getScreenView();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_email_association);
    ButterKnife.bind(this);
  }

  @Override
  protected void onStart() {
    EmailState profile;

    super.onStart();
    // The flag is set on every start, not just the first, and only when an email state exists.
    if ((profile = profileManager.getEmailState()) != null) {
      profile.setEmailAssociationShown(true);
    }
    // Pre-filling goes through the email text watcher, so it also clears any email error already
    // showing.
    if ((profile = profileManager.getEmailState()) != null && profile.getEmail() != null) {
      EmailState current = profileManager.getEmailState();
      emailView.setText(current != null ? current.getEmail() : null);
    }
    // The toolbar's navigation icon finishes the activity through close().
    toolbar.setNavigationOnClickListener((new View.OnClickListener() {

      public final void onClick(View v) {
        close();
      }
    }));
  }

  @Override
  public void inject(ActivityComponent component) {
    component.inject(this);
  }

  public EmailAssociationActivity getScreenView() {
    return this;
  }

  @OnClick
  public final void onSubmitClicked() {
    // Focus is cleared first so neither field holds focus while errors are set; the focus handlers
    // clear errors only when a field gains focus.
    emailView.clearFocus();
    passwordView.clearFocus();
    String emailAddress = emailView.getText().toString();
    String password = passwordView.getText().toString();
    // Both checks always run, so an invalid email and an invalid password are flagged together
    // rather than one at a time.
    boolean validInput = true;
    if (!AppUtils.isValidEmail(emailAddress)) {
      emailLayout.setError(getString(R.string.error_invalid_email));
      validInput = false;
    }
    if (!AppUtils.isValidPassword(password)) {
      passwordLayout.setError(getString(R.string.error_invalid_password));
      validInput = false;
    }
    if (validInput) {
      ((SettingsPresenter) getPresenter()).associateEmail(emailAddress, password);
    }
  }

  @OnFocusChange
  public final void onEmailFocusChanged(boolean hasFocus) {
    // Losing focus leaves any error in place; only gaining focus clears it.
    if (hasFocus) {
      emailLayout.setError(null);
    }
  }

  @OnFocusChange
  public final void onPasswordFocusChanged(boolean hasFocus) {
    if (hasFocus) {
      passwordLayout.setError(null);
    }
  }

  @OnTextChanged
  public final void onEmailTextChanged() {
    emailLayout.setError(null);
  }

  @OnTextChanged
  public final void onPasswordTextChanged() {
    passwordLayout.setError(null);
  }

  @Override
  public void close() {
    finish();
  }
}
