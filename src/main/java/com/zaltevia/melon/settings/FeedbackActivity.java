/*
 * Screen where the user writes feedback and gives an email and a name. The view binding fills the
 * annotated fields and routes clicks and text edits to the handlers here, and the injector
 * supplies the presenter. As a FeedbackView, the activity offers showPrefill to fill in a known
 * email and name, and close to finish the screen. Sending checks the email first, then checks that
 * the feedback is not empty, and only then passes both strings to the presenter.
 */
package com.zaltevia.melon.settings;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zaltevia.core.View2;
import com.zaltevia.core.feedback.FeedbackPresenter;
import com.zaltevia.core.feedback.FeedbackView;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.utils.AppUtils;

public class FeedbackActivity extends BaseActivity implements FeedbackView {

    @BindView(R.id.feedback_input)
    EditText feedbackInput;
    @BindView(R.id.feedback_send)
    Button sendFeedback;
    @BindView(R.id.feedback_send_from_toolbar)
    TextView sendFeedbackToolbar;
    @BindView(R.id.feedback_email_input)
    EditText emailInput;
    @BindView(R.id.feedback_name_input)
    EditText nameInput;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_screen_title)
    TextView titleText;

    @Override
    public View2 getModel() {
        return getFeedbackView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding has to come after setContentView because the views are looked up in that layout,
        // and setupToolbar needs toolbar and titleText already bound.
        ButterKnife.bind(this);

        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (p_() != null) {
            // The built-in title is turned off, and titleText below shows the screen name instead.
            p_().setDisplayShowTitleEnabled(false);
        }
        titleText.setText(getString(R.string.send_feedback_v2));
    }

    public FeedbackView getFeedbackView() {
        return this;
    }


    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public String getScreenName() {
        return "FEEDBACK_SCREEN";
    }

    @OnClick
    void onSendFeedbackClicked() {
        CharSequence email = emailInput.getText();
        CharSequence feedback = feedbackInput.getText();

        // Example: an empty email, or one that isValidEmail rejects, marks the email field and
        // stops; a valid email with empty feedback shows a toast; sendFeedback runs only when both
        // checks pass.
        if (email != null && email.length() > 0 && AppUtils.isValidEmail(email)) {
            if (feedback != null && feedback.length() > 0) {
                ((FeedbackPresenter) getPresenter()).sendFeedback(feedback.toString(), email.toString());
            } else {
                Toast.makeText(FeedbackActivity.this, getString(R.string.error_empty_feedback), Toast.LENGTH_SHORT).show();
            }
        } else {
            emailInput.setError(getString(R.string.error_invalid_email));
        }
    }
    @OnTextChanged
    void onEmailTextChanged() {
        // Clears earlier error marks as soon as either input is edited.
        emailInput.setError(null);
        feedbackInput.setError(null);
    }

    @OnTextChanged
    void onEmailFeedbackTextChanged() {
        // The toolbar send control's enabled state is refreshed only while that control is
        // visible.
        if (sendFeedbackToolbar.getVisibility() == View.VISIBLE)
            updateSendButtonState();
    }
    private void updateSendButtonState() {
        // Whitespace-only input counts as empty, so both fields need at least one visible
        // character to enable sending.
        if (!TextUtils.isEmpty(emailInput.getText().toString().trim()) && !TextUtils.isEmpty(feedbackInput.getText().toString().trim()))
            sendFeedbackToolbar.setEnabled(true);
        else sendFeedbackToolbar.setEnabled(false);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showPrefill(String email, String name) {
        // Only non-empty values overwrite a field, so a missing email or name leaves whatever is
        // already there.
        if (email != null && !email.isEmpty()) {
            emailInput.setText(email);
        }
        if (name != null && !name.isEmpty()) {
            nameInput.setText(name);
        }
    }
}
