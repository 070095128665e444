/*
 * Connects MainBaseActivity's fields and click handlers to views in the inflated layout, after the
 * base class binding has run on the same target and source. Required views make binding fail if
 * they are absent, while the network container and the search and video-tab views may be missing;
 * optional click views get listeners only when found. Every listener is a debouncing one that
 * calls the matching activity method, and each clicked view is kept in a field.
 */
package com.zaltevia.melon.home;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.BaseActivity_ViewBinding;
import com.zaltevia.melon.R;

public class MainBaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; the constructor writes straight into its package-private fields.
   */
  private MainBaseActivity target;

  private View viewHomeScreenLogo;

  private View viewCoinsCountText;

  private View viewHomeScreenSearch;

  private View viewTabVideo;

  private View viewTabVideoImg;

  public MainBaseActivity_ViewBinding(MainBaseActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rootView = Utils.findRequiredView(source, android.R.id.content, "field 'rootView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // The logo view is looked up once and serves both as profileIcon and as the click target for
    // onUserProfileClicked.
    view = Utils.findRequiredView(source, R.id.home_screen_logo, "method 'onUserProfileClicked'");
    target.profileIcon = Utils.castView(view, R.id.home_screen_logo, "field 'profileIcon'", ImageView.class);
    viewHomeScreenLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.coins_count_text, "field 'coinsView' and method 'onCoinsClick'");
    target.coinsView = Utils.castView(view, R.id.coins_count_text, "field 'coinsView'", TextView.class);
    viewCoinsCountText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCoinsClick();
      }
    });
    // Optional lookup, unlike the required text view below, so networkState is left null when the
    // layout lacks the id.
    target.networkState = Utils.findOptionalViewAsType(source, R.id.home_network_sate_container, "field 'networkState'", LinearLayout.class);
    target.networkStateText = Utils.findRequiredViewAsType(source, R.id.home_network_state_text, "field 'networkStateText'", TextView.class);
    // findViewById returns null when the layout lacks the id, and then no handler is attached, as
    // @Optional on onSearchClicked allows.
    view = source.findViewById(R.id.home_screen_search);
    if (view != null) {
      viewHomeScreenSearch = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onSearchClicked();
        }
      });
    }
    view = source.findViewById(R.id.tab_video);
    if (view != null) {
      viewTabVideo = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onVideoTabClicked();
        }
      });
    }
    // tab_video and tab_video_img both call onVideoTabClicked, so tapping either starts the same
    // flow.
    view = source.findViewById(R.id.tab_video_img);
    if (view != null) {
      viewTabVideoImg = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onVideoTabClicked();
        }
      });
    }
    // Matches @BindDimen on the field: the dimension is converted to whole pixels.
    target.avatarSize = source.getContext().getResources().getDimensionPixelSize(R.dimen.avatar_size_small);
  }
}
