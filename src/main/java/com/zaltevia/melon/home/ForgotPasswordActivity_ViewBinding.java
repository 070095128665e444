/*
 * Binds the forgot-password layout's views into the activity's fields and routes their events to
 * its handlers, after the superclass binding runs. Missing required views make construction fail.
 * The login view is looked up with plain findViewById, so it may be absent, and then no click
 * listener is attached. One TextWatcher drives two handlers on the email field.
 */
package com.zaltevia.melon.home;

import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.BaseActivity_ViewBinding;
import com.zaltevia.melon.R;

public class ForgotPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgotPasswordActivity target;

  private View submitView;

  private View emailInputView;

  private TextWatcher emailInputWatcher;

  private View loginView;

  private View resetAgainView;

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.toolbar_screen_title, "field 'titleText'", TextView.class);
    // One lookup serves both the submit field and its click listener.
    view = Utils.findRequiredView(source, R.id.submit_username, "field 'submit' and method 'onSubmitClicked'");
    target.submit = Utils.castView(view, R.id.submit_username, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.email_input, "field 'emailInput', method 'onTextChanged', and method 'onUsernameChanged'");
    target.emailInput = Utils.castView(view, R.id.email_input, "field 'emailInput'", EditText.class);
    emailInputView = view;
    // onTextChanged clears the input error on every edit; afterTextChanged then passes the full
    // Editable to onUsernameChanged, which enables or disables submit.
    emailInputWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onUsernameChanged(Utils.castParam(s, "afterTextChanged", 0, "onUsernameChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(emailInputWatcher);
    target.successContainer = Utils.findRequiredView(source, R.id.success_container, "field 'successContainer'");
    target.inputContainer = Utils.findRequiredView(source, R.id.input_container, "field 'inputContainer'");
    target.successText = Utils.findRequiredViewAsType(source, R.id.success_text, "field 'successText'", TextView.class);
    view = source.findViewById(R.id.login);
    target.loginText = Utils.castView(view, R.id.login, "field 'loginText'", TextView.class);
    // When the layout has no R.id.login view, no listener is attached, which matches the @Optional
    // marking on onLoginClicked.
    if (view != null) {
      loginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onLoginClicked();
        }
      });
    }
    // The reset-again view has no activity field; it is kept only in resetAgainView.
    view = Utils.findRequiredView(source, R.id.reset_again, "method 'onResetAgainClicked'");
    resetAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetAgainClicked();
      }
    });
  }
}
