/*
 * Screen where the user enters an email or username to request a password reset. The submit button
 * is enabled only while the text passes email or username validation, and a valid submission goes
 * to the NamePresenter. The presenter answers through showResetEmailSent, which swaps the input
 * form for a success panel, or showResetForm, which swaps back with an empty field. openLogin
 * returns to EntranceActivity with the presenter's bundle. The view fields are filled by the
 * generated binding inside ButterKnife.bind, so they cannot be used before onCreate binds them.
 */
package com.zaltevia.melon.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Optional;

import com.zaltevia.core.screens.LabelView;
import com.zaltevia.core.screens.NamePresenter;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.utils.AppUtils;

public class ForgotPasswordActivity extends BaseActivity implements LabelView {
    @BindView(R.id.input_container) View inputContainer;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_screen_title) TextView titleText;
    @BindView(R.id.email_input) EditText emailInput;
    @BindView(R.id.login) TextView loginText;
    @BindView(R.id.success_text) TextView successText;
    @BindView(R.id.submit_username) Button submit;
    @BindView(R.id.success_container) View successContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        setupToolbar();
        // Starts disabled because the field starts empty; onUsernameChanged enables it once the
        // text becomes valid.
        submit.setEnabled(false);
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (p_() != null) {
            p_().setDisplayShowTitleEnabled(false);
        }

        // The action bar's own title is hidden above, so the screen title goes in the toolbar's
        // custom text view instead.
        titleText.setText(getString(R.string.forgot_password_title));
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (loginText != null) {
            if (loginText != null) {
                loginText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public LabelView getModel() {
        return this;
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        return "FORGOT_PASSWORD";
    }

    @OnClick
    void onSubmitClicked() {
        boolean valid;

        String username = emailInput.getText().toString();
        // Same rule onUsernameChanged uses to enable the button; an invalid value shows an inline
        // error and never reaches the presenter.
        valid = AppUtils.isValidEmail(username) || AppUtils.isValidUsername(username, this);

        if (valid) {
            AppUtils.hideKeyboard(emailInput);
            ((NamePresenter)getPresenter()).requestPasswordReset(username);
        } else {
            emailInput.setError(getString(R.string.error_invalid_username_email));
        }
    }

    @OnTextChanged
    void onTextChanged() {
        // Clears any error left by onSubmitClicked as soon as the text changes.
        emailInput.setError(null);
    }

    @Optional
    @OnClick
    void onLoginClicked() {
        ((NamePresenter)getPresenter()).openLogin();
    }

    @OnClick
    void onResetAgainClicked() {
        ((NamePresenter)getPresenter()).resetForm();
    }

    @Override
    public void showResetEmailSent(String label) {
        successContainer.setVisibility(View.VISIBLE);
        inputContainer.setVisibility(View.GONE);

        successText.setText(getString(R.string.check_your_email_v2, label), TextView.BufferType.SPANNABLE);
        // apply color to email address
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.forgot_password_email_color));
        // The cast holds because the text was set with BufferType.SPANNABLE just above.
        Spannable spannable = (Spannable) successText.getText();
        if (spannable != null) {
            int pos = successText.getText().toString().indexOf(label);
            spannable.setSpan(fcs, pos, pos + label.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            successText.setText(spannable);
        }
    }

    @Override
    public void openLogin(Bundle snapshot) {
        // Bundle.putAll replaces existing keys, so the login arguments win over any key of the
        // same name in the presenter's bundle.
        snapshot.putAll(EntranceActivity.createArguments(true));
        Intent intent = new Intent(this, EntranceActivity.class);
        // CLEAR_TOP reuses an EntranceActivity already in the back stack and closes the activities
        // above it; finish() then removes this screen as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(snapshot);
        startActivity(intent);
        finish();
    }

    @Override
    public void showResetForm() {
        inputContainer.setVisibility(View.VISIBLE);
        successContainer.setVisibility(View.GONE);
        emailInput.setText("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                return navigateUp();
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected boolean navigateUp() {
        onBackPressed();
        return true;
    }

    @OnTextChanged
    public void onUsernameChanged(CharSequence text) {
        boolean valid = AppUtils.isValidEmail(text) || AppUtils.isValidUsername(text, this);
        submit.setEnabled(valid);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        AppUtils.hideKeyboard(emailInput);
    }
}
