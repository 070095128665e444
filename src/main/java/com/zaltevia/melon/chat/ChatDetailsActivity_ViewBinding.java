/*
 * Connects the activity's fields and handlers to its layout. Each required view is looked up by id
 * in the source view and cast to its field's type, views that carry listeners are kept in
 * viewSource fields, and the two dimension fields are read as pixel sizes. Clicks go through
 * DebouncingOnClickListener to the activity's handler methods, the input's text watcher forwards
 * only afterTextChanged, and the toggle's checked changes go to onToggleChatFeaturesClicked. All
 * of it runs in the constructor, after the base class binding.
 */
package com.zaltevia.melon.chat;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.BaseActivity_ViewBinding;
import com.zaltevia.melon.R;

public class ChatDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields and handlers this binding fills in.
   */
  private ChatDetailsActivity target;

  /**
   * Views that received listeners, along with the text watcher, are kept here so the same objects
   * stay reachable after construction.
   */
  private View viewSource;
  private TextWatcher viewSourceTextWatcher;
  private View viewSource2;
  private View viewSource3;
  private View viewSource4;
  private View viewSource5;
  private View viewSource6;
  private View viewSource7;
  private View viewSource8;
  private View viewSource9;

  public ChatDetailsActivity_ViewBinding(final ChatDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view has a
    // different type, and the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This one view serves a field and two handlers, so it is found once and cast separately.
    view = Utils.findRequiredView(source, R.id.messageEditText, "field 'messageEditText', method 'onMessageEditTextClicked', and method 'onMessageChanged'");
    target.messageEditText = Utils.castView(view, R.id.messageEditText, "field 'messageEditText'", EditText.class);
    viewSource = view;
    // DebouncingOnClickListener drops a click that follows right after an earlier one, so a double
    // tap runs the handler only once.
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageEditTextClicked();
      }
    });
    // Only afterTextChanged forwards, passing the Editable to onMessageChanged; the other two
    // callbacks do nothing.
    viewSourceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onMessageChanged(p0);
      }
    };
    ((TextView) viewSource).addTextChangedListener(viewSourceTextWatcher);
    view = Utils.findRequiredView(source, R.id.user_details_avatar_image, "field 'userImage' and method 'onProfileImageClicked'");
    target.userImage = Utils.castView(view, R.id.user_details_avatar_image, "field 'userImage'", ImageView.class);
    viewSource2 = view;
    viewSource2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileImageClicked();
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_details_screen_name, "field 'userName'", TextView.class);
    target.userSummary = Utils.findRequiredViewAsType(source, R.id.user_details_summary, "field 'userSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toggleExtrasButton, "field 'toggleExtrasButton' and method 'onToggleChatFeaturesClicked'");
    target.toggleExtrasButton = Utils.castView(view, R.id.toggleExtrasButton, "field 'toggleExtrasButton'", ToggleButton.class);
    // The toggle uses a checked-change listener rather than a click listener, so setChecked calls
    // from the activity also reach onToggleChatFeaturesClicked.
    viewSource3 = view;
    ((CompoundButton) viewSource3).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onToggleChatFeaturesClicked(p0, p1);
      }
    });
    target.chatFeaturesView = Utils.findRequiredView(source, R.id.chat_features, "field 'chatFeaturesView'");
    view = Utils.findRequiredView(source, R.id.user_actions_like, "field 'likeUser' and method 'onLikeUserClicked'");
    target.likeUser = Utils.castView(view, R.id.user_actions_like, "field 'likeUser'", ImageView.class);
    viewSource4 = view;
    viewSource4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeUserClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_actions_overflow, "field 'overflow' and method 'onOverflowClicked'");
    target.overflow = Utils.castView(view, R.id.user_actions_overflow, "field 'overflow'", ImageView.class);
    viewSource5 = view;
    viewSource5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOverflowClicked();
      }
    });
    target.chatOptionsView = Utils.findRequiredView(source, R.id.chat_options_container, "field 'chatOptionsView'");
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'onSendClick'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", ImageView.class);
    viewSource6 = view;
    viewSource6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    // The field and the listener view are the same object, assigned in one statement.
    viewSource7 = target.videoButton = Utils.findRequiredView(source, R.id.user_actions_video, "field 'videoButton' and method 'onVideoCallClicked'");
    viewSource7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoCallClicked();
      }
    });
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.chat_background, "field 'backgroundImageView'", ImageView.class);
    target.emptyPrompt = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyPrompt'", TextView.class);
    // The camera and gallery buttons get click handlers but have no fields in the activity.
    viewSource8 = Utils.findRequiredView(source, R.id.extras_camera, "method 'onCameraExtrasClicked'");
    viewSource8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraExtrasClicked();
      }
    });
    viewSource9 = Utils.findRequiredView(source, R.id.extras_gallery, "method 'onGalleryClicked'");
    viewSource9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Dimensions are read as pixel sizes from the source view's resources after the views are
    // bound.
    target.itemSpacing = res.getDimensionPixelSize(R.dimen.spacing_small);
    target.avatarSize = res.getDimensionPixelSize(R.dimen.avatar_size_small);
  }
}
