/*
 * The fragment finds its views in onCreateView and reads its mode from the arguments through the
 * presenter on each onStart. That mode sets the title, the submit label and which of the two links
 * shows. A submit click checks the fields locally and, only when they pass, hands the credentials
 * to the presenter's login or createAccount. The presenter answers through the DetailsView
 * callbacks below: it either clears the password or leaves for the main screen, profile creation,
 * the log-in screen or password recovery. Because isLogin is set in onStart, a submit only ever
 * runs after the mode has been read.
 */
package com.zaltevia.melon.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltevia.billing.AppPreferences;
import com.zaltevia.core.screens.DetailsView;
import com.zaltevia.core.screens.SessionPresenter;
import com.zaltevia.melon.BaseFragment;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.profile.EditProfileActivity;
import com.zaltevia.melon.utils.AppUtils;

/**
 * E-mail log-in or account creation, as the EXTRA_IS_LOGIN argument says. A user with a complete
 * profile goes on to the main screen (through the privacy screen when it is still needed); one
 * without a birthday goes on to create the profile.
 */
public class AuthFragment extends BaseFragment<SessionPresenter, DetailsView> implements DetailsView {

    /**
     * Read only by openHome, to decide whether the privacy screen must come before the main
     * screen.
     */
    AppPreferences settings;

    private TextView titleView;
    private TextView submitButton;
    private View forgotPasswordView;
    private View loginView;
    private TextInputLayout emailLayout;
    private TextInputLayout passwordLayout;
    private EditText emailView;
    private EditText passwordView;
    /**
     * Stays false until the first onStart, and is refreshed on every later one.
     */
    private boolean isLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth, container, false);
        titleView = view.findViewById(R.id.auth_title);
        submitButton = view.findViewById(R.id.submit);
        forgotPasswordView = view.findViewById(R.id.auth_forgot_password);
        loginView = view.findViewById(R.id.login);
        emailLayout = view.findViewById(R.id.til_email);
        passwordLayout = view.findViewById(R.id.til_password);
        emailView = view.findViewById(R.id.email_input);
        passwordView = view.findViewById(R.id.auth_password_input);
        submitButton.setOnClickListener(v -> onSubmitClicked());
        forgotPasswordView.setOnClickListener(v -> getPresenter().openForgotPassword());
        // Hands over the current arguments, so the log-in screen receives the same state this one
        // was created with.
        loginView.setOnClickListener(v -> getPresenter().openLogin(getArguments()));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read here rather than in onCreateView, so a restart with changed arguments relabels the
        // screen.
        isLogin = getPresenter().isLoginMode(getArguments());
        int title = isLogin ? R.string.auth_login : R.string.auth_create_account;
        titleView.setText(title);
        submitButton.setText(title);
        // The forgot-password link shows only when logging in, and the link to log-in only when
        // creating an account.
        forgotPasswordView.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        loginView.setVisibility(isLogin ? View.GONE : View.VISIBLE);
    }

    /**
     * Log-in takes a username or an e-mail address; a new account takes an e-mail address.
     */
    void onSubmitClicked() {
        // Only the e-mail is trimmed; spaces typed in a password are kept and count towards its
        // validity.
        String email = emailView.getText().toString().trim();
        String password = passwordView.getText().toString();
        // Old errors are cleared first, so a field that is now correct loses its message.
        emailLayout.setError(null);
        passwordLayout.setError(null);
        boolean valid = true;
        // In log-in mode a plain name such as "bob" passes if it is a valid username, but the same
        // input fails account creation, which requires an e-mail.
        if (isLogin && !AppUtils.isValidEmail(email) && !AppUtils.isValidUsername(email, getContext())) {
            emailLayout.setError(getString(R.string.error_invalid_username_email));
            valid = false;
        } else if (!isLogin && !AppUtils.isValidEmail(email)) {
            emailLayout.setError(getString(R.string.error_invalid_email));
            valid = false;
        }
        // Checked even when the e-mail already failed, so both errors can appear at once.
        if (!AppUtils.isValidPassword(password)) {
            passwordLayout.setError(getString(R.string.error_invalid_password));
            valid = false;
        }
        if (!valid) {
            return;
        }
        // The keyboard is hidden only when a request is actually sent.
        AppUtils.hideKeyboard(passwordView);
        if (isLogin) {
            getPresenter().login(email, password);
        } else {
            getPresenter().createAccount(email, password);
        }
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public DetailsView getModel() {
        return this;
    }

    /**
     * The profile is complete: the main screen replaces the whole task.
     */
    @Override
    public void openHome() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // The flags clear the back stack, so back from the main screen cannot return to the auth
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The wrapped intent keeps its flags; the privacy screen starts it only after acceptance.
        if (settings.needsPrivacyAccept()) {
            startActivity(AcceptPrivacyActivity.createIntent(getContext(), intent));
        } else {
            startActivity(intent);
        }
        // The host activity is finished here as well, because on the privacy path the clearing
        // flags apply only later, when the main screen starts.
        getActivity().finish();
    }

    /**
     * The profile has no birthday yet: it is created next.
     */
    @Override
    public void openProfileCreation() {
        // Started without flags; finishing the host removes the auth screen from the back stack.
        startActivity(new Intent(getContext(), EditProfileActivity.class));
        getActivity().finish();
    }

    /**
     * Opens the log-in screen over this one.
     */
    @Override
    public void openLogin(Bundle state) {
        ((StateCallbacks) getActivity()).showLogin(state);
    }

    @Override
    public void openForgotPassword() {
        // The host is not finished, so back returns here.
        startActivity(new Intent(getContext(), ForgotPasswordActivity.class));
    }

    @Override
    public void clearPasswordAndErrors() {
        // Only the password is emptied; the e-mail or username stays for the next attempt.
        passwordView.setText("");
        emailLayout.setError(null);
        passwordLayout.setError(null);
    }
}
