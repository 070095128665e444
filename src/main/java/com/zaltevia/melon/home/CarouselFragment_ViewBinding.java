/*
 * Connects a CarouselFragment to the views of its inflated layout with ButterKnife. The
 * constructor fills the fragment's view fields, attaches click handlers that call the fragment's
 * report, chat and video-chat methods, and reads two pixel dimensions from resources. unbind()
 * reverses all of this, nulling the fields and detaching the listeners, and can succeed only once
 * per binding.
 */
package com.zaltevia.melon.home;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class CarouselFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind() so the fields can be cleared later; a null value afterwards marks the
   * binding as already released.
   */
  private CarouselFragment target;

  /**
   * Set only when the report button exists, so unbind() knows which listener to remove; the two
   * view fields below follow the same rule.
   */
  private View viewReportButton;

  private View viewChatButton;

  private View viewEmptyStartChat;

  public CarouselFragment_ViewBinding(final CarouselFragment target, View source) {
    this.target = target;

    View view;
    // The history list and the two container layouts are required and make binding fail at once if
    // the layout lacks them, whereas the four metadata text views are optional and stay null when
    // absent.
    target.userHistoryList = Utils.findRequiredViewAsType(source, R.id.history_list, "field 'userHistoryList'", RecyclerView.class);
    target.aboutView = Utils.findOptionalViewAsType(source, R.id.metadata_status, "field 'aboutView'", TextView.class);
    target.ageView = Utils.findOptionalViewAsType(source, R.id.metadata_age, "field 'ageView'", TextView.class);
    target.locationView = Utils.findOptionalViewAsType(source, R.id.metadata_location, "field 'locationView'", TextView.class);
    target.genderView = Utils.findOptionalViewAsType(source, R.id.metadata_gender, "field 'genderView'", TextView.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.history_empty_screen, "field 'emptyLayout'");
    target.historyLayout = Utils.findRequiredView(source, R.id.history_container, "field 'historyLayout'");
    // The report, toolbar, chat and empty-state views are looked up without a requirement, so each
    // may be null and a listener is attached only when the view is found.
    view = source.findViewById(R.id.report_button);
    target.reportButton = Utils.castView(view, R.id.report_button, "field 'reportButton'", TextView.class);
    if (view != null) {
      viewReportButton = view;
      // Debouncing drops a rapid second tap, so onReportClick is not fired twice by one quick
      // double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onReportClick();
        }
      });
    }
    target.toolbar = source.findViewById(R.id.app_bar_history_page);
    view = source.findViewById(R.id.chat_button);
    if (view != null) {
      viewChatButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onChatClick();
        }
      });
    }
    view = source.findViewById(R.id.empty_start_chat);
    if (view != null) {
      viewEmptyStartChat = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onVideoChatClicked();
        }
      });
    }
    Context context = source.getContext();
    Resources res = context.getResources();
    // Both dimensions come back already converted to whole pixels for the current screen density.
    target.profileWidth = res.getDimensionPixelSize(R.dimen.profile_width);
    target.keyLine = res.getDimensionPixelSize(R.dimen.keyline_2);
  }

  @Override
  public void unbind() {
    CarouselFragment target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHistoryList = null;
    target.aboutView = null;
    target.ageView = null;
    target.locationView = null;
    target.genderView = null;
    target.emptyLayout = null;
    target.historyLayout = null;
    target.reportButton = null;

    // These null checks mirror the optional lookups in the constructor, since any of the three
    // click views may never have been found.
    if (viewReportButton != null) {
      viewReportButton.setOnClickListener(null);
      viewReportButton = null;
    }
    target.toolbar = null;
    if (viewChatButton != null) {
      viewChatButton.setOnClickListener(null);
      viewChatButton = null;
    }
    if (viewEmptyStartChat != null) {
      viewEmptyStartChat.setOnClickListener(null);
      viewEmptyStartChat = null;
    }
  }
}
