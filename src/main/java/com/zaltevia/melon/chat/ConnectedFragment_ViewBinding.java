/*
 * Ties ConnectedFragment's annotated fields to views in the inflated layout and routes clicks and
 * text changes to its handler methods. The constructor looks up each view by id and assigns it to
 * the fragment's field. For views that have handlers, it installs a debouncing click listener or a
 * text watcher and keeps the view in a private field. unbind reverses this once: it clears the
 * target, nulls all fifteen view fields on the fragment and detaches all seven listeners. A second
 * call throws IllegalStateException.
 */
package com.zaltevia.melon.chat;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.zaltevia.melon.R;

public class ConnectedFragment_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; null means the bindings were already released.
   */
  private ConnectedFragment target;

  /**
   * These view references are kept only so unbind can remove the listeners installed on them.
   */
  private View reportButtonView;

  private View profileImageView;

  private View startChatView;

  private View messageInputView;

  private View sendButtonView;

  private View endButtonView;

  private View likeButtonView;

  /**
   * The same watcher instance is needed to remove it from the input in unbind.
   */
  private TextWatcher messageInputTextWatcher;

  /**
   * Required lookups throw when an id is missing from the layout, and the quoted description names
   * the field and method in that error.
   */
  public ConnectedFragment_ViewBinding(final ConnectedFragment target, View source) {
    this.target = target;

    View view;
    target.nameView = Utils.findRequiredViewAsType(source, R.id.friend_name, "field 'nameView'", TextView.class);
    // The view is found once, cast to ImageView for the field, and also given the click listener.
    view = Utils.findRequiredView(source, R.id.friend_profile_image, "field 'profileImage' and method 'onFriendImageClicked'");
    target.profileImage = Utils.castView(view, R.id.friend_profile_image, "field 'profileImage'", ImageView.class);
    profileImageView = view;
    // The debouncing listener filters rapid repeat clicks before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFriendImageClicked();
      }
    });
    target.locationView = Utils.findRequiredViewAsType(source, R.id.friend_location, "field 'locationView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_button, "field 'endButton' and method 'onEndCallClick'");
    target.endButton = view;
    endButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEndCallClick();
      }
    });
    target.skipTooltip = Utils.findRequiredViewAsType(source, R.id.skip_tooltip, "field 'skipTooltip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.friend_like_button, "field 'likeButton' and method 'onLikeClick'");
    target.likeButton = Utils.castView(view, R.id.friend_like_button, "field 'likeButton'", LottieAnimationView.class);
    likeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeClick();
      }
    });
    target.userGettingLikeView = Utils.findRequiredViewAsType(source, R.id.user_getting_like_view, "field 'userGettingLikeView'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.report_button, "field 'reportButton' and method 'onReportClick'");
    target.reportButton = view;
    reportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportClick();
      }
    });
    target.chatMessageBox = Utils.findRequiredView(source, R.id.chat_message_box, "field 'chatMessageBox'");
    target.videoButtonsGroup = Utils.findRequiredView(source, R.id.video_buttons_group, "field 'videoButtonsGroup'");
    target.extrasButton = Utils.findRequiredView(source, R.id.toggleExtrasButton, "field 'extrasButton'");
    view = Utils.findRequiredView(source, R.id.messageEditText, "field 'messageInput' and method 'onMessageChanged'");
    target.messageInput = Utils.castView(view, R.id.messageEditText, "field 'messageInput'", EditText.class);
    messageInputView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback declared on
    // onMessageChanged; the other two methods do nothing.
    messageInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onMessageChanged(s);
      }
    };
    ((TextView) view).addTextChangedListener(messageInputTextWatcher);
    target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'chatRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.start_chat, "field 'startChatButton' and method 'onStartChatClick'");
    target.startChatButton = view;
    startChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartChatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'onSendClick'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", ImageView.class);
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendClick();
      }
    });
    // The dimension is resolved to whole pixels using the layout's context resources.
    target.avatarSize = source.getContext().getResources().getDimensionPixelSize(R.dimen.avatar_size);
  }

  @Override
  public void unbind() {
    ConnectedFragment target = this.target;
    // A second unbind throws here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the check above.
    this.target = null;

    target.nameView = null;
    target.profileImage = null;
    target.locationView = null;
    target.endButton = null;
    target.skipTooltip = null;
    target.likeButton = null;
    target.userGettingLikeView = null;
    target.reportButton = null;
    target.chatMessageBox = null;
    target.videoButtonsGroup = null;
    target.extrasButton = null;
    target.messageInput = null;
    target.chatRecyclerView = null;
    target.startChatButton = null;
    target.sendButton = null;

    // Removing listeners stops these views from calling into the fragment after unbind.
    profileImageView.setOnClickListener(null);
    profileImageView = null;
    endButtonView.setOnClickListener(null);
    endButtonView = null;
    likeButtonView.setOnClickListener(null);
    likeButtonView = null;
    reportButtonView.setOnClickListener(null);
    reportButtonView = null;
    ((TextView) messageInputView).removeTextChangedListener(messageInputTextWatcher);
    // The watcher was removed from the same view it was added to before both references are
    // dropped.
    messageInputTextWatcher = null;
    messageInputView = null;
    startChatView.setOnClickListener(null);
    startChatView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
