/*
 * Connects ProfilePopupFragment's annotated fields and click handlers to an inflated popup view,
 * and undoes this in unbind. The constructor looks up views by id, stores them in the fragment and
 * attaches debouncing click listeners that call the fragment's handlers. It then copies dimension,
 * integer and string resources into the fragment. Each view that carries a listener is also kept
 * here so unbind can detach it. Optional views are found with plain findViewById and are wired
 * only when present.
 */
package com.zaltevia.melon.home;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class ProfilePopupFragment_ViewBinding implements Unbinder {
  private ProfilePopupFragment target;

  private View connectView;

  private View mainView;

  private View reportButtonView;

  private View popupContainerView;

  private View popupCloseView;

  public ProfilePopupFragment_ViewBinding(final ProfilePopupFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // the wrong type. The quoted text names the field in that message.
    target.profileImage = Utils.findRequiredViewAsType(source, R.id.user_details_big_image, "field 'profileImage'", ImageView.class);
    target.screenName = Utils.findRequiredViewAsType(source, R.id.user_screen_name, "field 'screenName'", TextView.class);
    target.likesCount = Utils.findRequiredViewAsType(source, R.id.user_likes, "field 'likesCount'", TextView.class);
    target.aboutView = Utils.findRequiredViewAsType(source, R.id.metadata_status, "field 'aboutView'", TextView.class);
    target.locationView = Utils.findRequiredViewAsType(source, R.id.metadata_location, "field 'locationView'", TextView.class);
    // Optional lookups leave ageView and genderView null when the layout lacks them, so any code
    // reading them must check.
    target.ageView = Utils.findOptionalViewAsType(source, R.id.metadata_age, "field 'ageView'", TextView.class);
    target.genderView = Utils.findOptionalViewAsType(source, R.id.metadata_gender, "field 'genderView'", TextView.class);
    // connect is stored in the fragment even when it is null, which is why onStart checks
    // connectButton before using it.
    View connect = source.findViewById(R.id.connect);
    target.connectButton = connect;
    if (connect != null) {
      connectView = connect;
      // DebouncingOnClickListener drops further clicks until the main thread posts its reset, so a
      // double tap runs onConnectClicked once.
      connectView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onConnectClicked();
        }
      });
    }
    // The root popup view is required, and any tap on it closes the popup through onCloseClicked.
    mainView = Utils.findRequiredView(source, R.id.profile_popup_main_view, "method 'onCloseClicked'");
    mainView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    View reportButton = source.findViewById(R.id.report_button);
    if (reportButton != null) {
      reportButtonView = reportButton;
      reportButtonView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onReportClicked();
        }
      });
    }
    View popupContainer = source.findViewById(R.id.popup_container);
    if (popupContainer != null) {
      popupContainerView = popupContainer;
      popupContainerView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onProfileClicked();
        }
      });
    }
    View popupClose = source.findViewById(R.id.popup_close);
    if (popupClose != null) {
      popupCloseView = popupClose;
      popupCloseView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onCloseClick();
        }
      });
    }

    // Resources are read from the view's context. getDimensionPixelSize rounds each dimension to
    // whole pixels, giving at least 1 for a non-zero size.
    Resources res = source.getContext().getResources();
    target.cornerRadius = res.getDimensionPixelSize(R.dimen.corner_radius);
    target.profileRadius = res.getDimensionPixelSize(R.dimen.profile_radius);
    target.backgroundAlpha = res.getInteger(R.integer.profile_popup_alpha);
    target.defaultName = res.getString(R.string.melon_user);
  }

  @Override
  public void unbind() {
    ProfilePopupFragment target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the resource values copied into the fragment stay set.
    target.profileImage = null;
    target.screenName = null;
    target.likesCount = null;
    target.aboutView = null;
    target.locationView = null;
    target.ageView = null;
    target.genderView = null;
    target.connectButton = null;

    if (connectView != null) {
      connectView.setOnClickListener(null);
      connectView = null;
    }
    // mainView cannot be null here because its lookup was required, so it needs no check.
    mainView.setOnClickListener(null);
    mainView = null;
    if (reportButtonView != null) {
      reportButtonView.setOnClickListener(null);
      reportButtonView = null;
    }
    if (popupContainerView != null) {
      popupContainerView.setOnClickListener(null);
      popupContainerView = null;
    }
    if (popupCloseView != null) {
      popupCloseView.setOnClickListener(null);
      popupCloseView = null;
    }
  }
}
