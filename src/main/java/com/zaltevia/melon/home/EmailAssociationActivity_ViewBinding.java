/*
 * Binds EmailAssociationActivity's inputs, input layouts, toolbar and submit button after the base
 * binding has run, and routes focus, text and click events to the activity's handler methods. Each
 * input gets both a focus listener and a text watcher, and each watcher is kept in a field next to
 * its view.
 */
package com.zaltevia.melon.home;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.BaseActivity_ViewBinding;
import com.zaltevia.melon.R;

public final class EmailAssociationActivity_ViewBinding extends BaseActivity_ViewBinding {

  private EmailAssociationActivity target;
  private View viewEmailInput;
  private TextWatcher viewEmailInputTextWatcher;
  private View viewPasswordInput;
  private TextWatcher viewPasswordInputTextWatcher;
  private View viewSubmit;

  public EmailAssociationActivity_ViewBinding(EmailAssociationActivity target, View source) {
    // The superclass binds the views BaseActivity needs before this class adds its own.
    super(target, source);
    this.target = target;
    // One required view backs both the field and its two handlers, so the failure message names
    // all three.
    View view = Utils.findRequiredView(source, R.id.email_input, "field 'emailView', method 'onEmailFocusChanged', and method 'onEmailTextChanged'");
    target.emailView = Utils.castView(view, R.id.email_input, "field 'emailView'", TextInputEditText.class);
    viewEmailInput = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.onEmailFocusChanged(p1);
      }
    });
    // Only onTextChanged does any work; it fires on every edit, including a programmatic setText,
    // so the activity clears its email error on each change.
    viewEmailInputTextWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailTextChanged();
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void afterTextChanged(Editable p0) {
      }

    };
    ((TextView) view).addTextChangedListener(viewEmailInputTextWatcher);
    // The password input is wired exactly like the email input, with its own focus listener and
    // text watcher.
    view = Utils.findRequiredView(source, R.id.auth_password_input, "field 'passwordView', method 'onPasswordFocusChanged', and method 'onPasswordTextChanged'");
    target.passwordView = Utils.castView(view, R.id.auth_password_input, "field 'passwordView'", TextInputEditText.class);
    viewPasswordInput = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public void onFocusChange(View p0, boolean p1) {
        target.onPasswordFocusChanged(p1);
      }
    });
    viewPasswordInputTextWatcher = new TextWatcher() {
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChanged();
      }

      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      public void afterTextChanged(Editable p0) {
      }

    };
    ((TextView) view).addTextChangedListener(viewPasswordInputTextWatcher);
    // The two input layouts and the toolbar are required, so binding fails if the layout lacks any
    // of them.
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'emailLayout'", TextInputLayout.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'passwordLayout'", TextInputLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onSubmitClicked'");
    viewSubmit = view;
    // Submission is debounced so repeated taps in quick succession call onSubmitClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }
}
