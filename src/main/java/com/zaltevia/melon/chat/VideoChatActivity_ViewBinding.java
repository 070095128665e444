/*
 * Connects VideoChatActivity's bound fields and click handlers to the inflated view tree. Each
 * required id is looked up in source and cast to the field type, and the lookup fails with the
 * given description if the view is missing or of the wrong type. Five views get
 * DebouncingOnClickListeners that call the target's handler methods, and one colour and two
 * dimensions are resolved from the source's resources.
 */
package com.zaltevia.melon.chat;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.BaseActivity_ViewBinding;
import com.zaltevia.melon.R;

import org.webrtc.SurfaceViewRenderer;

public class VideoChatActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields this binding assigns and whose click methods the listeners call.
   */
  private VideoChatActivity target;

  /**
   * This field and the four below keep each view that was given a click listener.
   */
  private View genderPrefView;

  private View locationPrefView;

  private View coinsCountView;

  private View notificationLayoutView;

  private View chatDismissView;

  public VideoChatActivity_ViewBinding(final VideoChatActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.optionsLayout = Utils.findRequiredViewAsType(source, R.id.video_menu_options_layout, "field 'optionsLayout'", LinearLayout.class);
    target.localVideoView = Utils.findRequiredViewAsType(source, R.id.local_video, "field 'localVideoView'", SurfaceViewRenderer.class);
    target.remoteVideoView = Utils.findRequiredViewAsType(source, R.id.remote_video, "field 'remoteVideoView'", SurfaceViewRenderer.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // The view serves both a field and a method, so it is found once and then cast; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.gender_preference_text, "field 'genderpref' and method 'onGenderPrefClicked'");
    target.genderpref = Utils.castView(view, R.id.gender_preference_text, "field 'genderpref'", TextView.class);
    genderPrefView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderPrefClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_preference_text, "field 'locationPref' and method 'onLocationPrefClicked'");
    target.locationPref = Utils.castView(view, R.id.location_preference_text, "field 'locationPref'", TextView.class);
    locationPrefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationPrefClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coins_count_text, "field 'coinsCount' and method 'onCoinsCountClicked'");
    target.coinsCount = Utils.castView(view, R.id.coins_count_text, "field 'coinsCount'", TextView.class);
    coinsCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoinsCountClicked(p0);
      }
    });
    // notificationLayout is typed as View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.chat_notification_layout, "field 'notificationLayout' and method 'onChatNotificationClick'");
    target.notificationLayout = view;
    notificationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatNotificationClick();
      }
    });
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.chat_name, "field 'notificationTitle'", TextView.class);
    target.notificationMessage = Utils.findRequiredViewAsType(source, R.id.chat_message, "field 'notificationMessage'", TextView.class);
    target.notificationImage = Utils.findRequiredViewAsType(source, R.id.chat_avatar, "field 'notificationImage'", ImageView.class);
    // chat_dismiss has only a click binding and no field on the target.
    view = Utils.findRequiredView(source, R.id.chat_dismiss, "method 'onChatDismissClicked'");
    chatDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatDismissClicked(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the colour on every API level. getDimensionPixelSize converts each
    // dimension to a whole pixel count for the int fields.
    target.primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.localVideoWidth = res.getDimensionPixelSize(R.dimen.local_video_width);
    target.localVideoHeight = res.getDimensionPixelSize(R.dimen.local_video_height);
  }
}
