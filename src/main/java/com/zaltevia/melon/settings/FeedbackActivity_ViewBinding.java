/*
 * Connects a FeedbackActivity to its layout after the base activity binding has run. It stores the
 * toolbar, title, send and input views in the activity's fields. It attaches a text watcher to the
 * feedback and email inputs that forwards each edit to the activity's two text handlers. It also
 * sets debouncing click listeners on both send controls that call onSendFeedbackClicked. Each
 * listened view and watcher is also kept in this binding's own fields.
 */
package com.zaltevia.melon.settings;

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

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  private View feedbackInputView;
  private TextWatcher feedbackInputWatcher;
  private View sendFeedbackView;
  private View sendFeedbackToolbarView;
  private View emailInputView;
  private TextWatcher emailInputWatcher;

  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.toolbar_screen_title, "field 'titleText'", TextView.class);
    View view;
    // The description names the field and both handlers, so a missing view reports everything that
    // depended on it.
    view = Utils.findRequiredView(source, R.id.feedback_input, "field 'feedbackInput', method 'onEmailTextChanged', and method 'onEmailFeedbackTextChanged'");
    target.feedbackInput = Utils.castView(view, R.id.feedback_input, "field 'feedbackInput'", EditText.class);
    feedbackInputView = view;
    // Each edit calls onEmailTextChanged before the change, which clears error marks, and
    // onEmailFeedbackTextChanged after it, so the send check sees the new text.
    feedbackInputWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailTextChanged();
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onEmailFeedbackTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(feedbackInputWatcher);
    view = Utils.findRequiredView(source, R.id.feedback_send, "field 'sendFeedback' and method 'onSendFeedbackClicked'");
    target.sendFeedback = Utils.castView(view, R.id.feedback_send, "field 'sendFeedback'", Button.class);
    sendFeedbackView = view;
    // The debouncing listener ignores further clicks until its reset has been posted to the main
    // thread, so a quick double tap sends only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_send_from_toolbar, "field 'sendFeedbackToolbar' and method 'onSendFeedbackClicked'");
    target.sendFeedbackToolbar = Utils.castView(view, R.id.feedback_send_from_toolbar, "field 'sendFeedbackToolbar'", TextView.class);
    sendFeedbackToolbarView = view;
    // The toolbar control runs the same send handler as the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendFeedbackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_email_input, "field 'emailInput', method 'onEmailTextChanged', and method 'onEmailFeedbackTextChanged'");
    target.emailInput = Utils.castView(view, R.id.feedback_email_input, "field 'emailInput'", EditText.class);
    emailInputView = view;
    // This watcher makes the same pair of calls as the feedback input's watcher, so editing either
    // field clears errors and rechecks the send state.
    emailInputWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailTextChanged();
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onEmailFeedbackTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(emailInputWatcher);
    // The name input gets no listeners and is only bound as a field.
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.feedback_name_input, "field 'nameInput'", EditText.class);
  }
}
