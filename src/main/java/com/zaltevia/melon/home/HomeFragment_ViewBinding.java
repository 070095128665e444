/*
 * Binds the home fragment's views and click handlers from its inflated layout. The list and the
 * empty container are required, so a missing id throws. The video chat button and the tooltip are
 * optional: they are found with findViewById and get listeners only when present. Taps on the
 * empty container and on the tooltip both go to onEmptyClick, and the video button goes to
 * onHomeVideoClicked. unbind nulls the fragment's view fields, detaches every listener, and throws
 * if called twice.
 */
package com.zaltevia.melon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeFragment target;

  private View emptyContainerView;

  private View homeVideoChatView;

  private View tooltipClickView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.home_empty_container, "field 'emptyLayout'");
    target.emptyLayout = Utils.castView(view, R.id.home_empty_container, "field 'emptyLayout'", RelativeLayout.class);
    emptyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyClick();
      }
    });
    // findViewById returns null when the layout lacks this id, so the listener is attached only
    // when the view exists.
    view = source.findViewById(R.id.home_video_chat);
    target.homeVideoChat = Utils.castView(view, R.id.home_video_chat, "field 'homeVideoChat'", ImageView.class);
    homeVideoChatView = view;
    if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View v) {
                target.onHomeVideoClicked();
              }
            });
    }

    view = source.findViewById(R.id.tooltip_view);
    target.tooltipView = Utils.castView(view, R.id.tooltip_view, "field 'tooltipView'", TextView.class);
    tooltipClickView = view;
    if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View v) {
                target.onEmptyClick();
              }
            });
    }

    // getDimensionPixelSize converts the dimension to whole pixels, so the fragment's spacing
    // field is set without an annotation processor lookup.
    target.dividerHeight = source.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_small);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyLayout = null;
    target.homeVideoChat = null;
    target.tooltipView = null;

    // The empty container is required, so it needs no null check, unlike the two optional views
    // below.
    emptyContainerView.setOnClickListener(null);
    emptyContainerView = null;
    if (homeVideoChatView != null) {
      homeVideoChatView.setOnClickListener(null);
      homeVideoChatView = null;
    }
    if (tooltipClickView != null) {
      tooltipClickView.setOnClickListener(null);
      tooltipClickView = null;
    }
  }
}
