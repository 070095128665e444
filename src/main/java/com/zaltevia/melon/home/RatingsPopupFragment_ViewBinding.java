/*
 * Wires RatingsPopupFragment's rating bar and three buttons to an inflated view, and removes the
 * click listeners in unbind. All four views are required, so a layout missing any of them makes
 * the constructor throw IllegalStateException. Because every view is guaranteed, unbind clears
 * each listener without null checks.
 */
package com.zaltevia.melon.home;

import android.view.View;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class RatingsPopupFragment_ViewBinding implements Unbinder {
  private RatingsPopupFragment target;

  private View submitButtonView;

  private View skipButtonView;

  private View popupCloseView;

  public RatingsPopupFragment_ViewBinding(final RatingsPopupFragment target, View source) {
    this.target = target;

    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.review_popup_rating, "field 'ratingBar'", RatingBar.class);
    submitButtonView = Utils.findRequiredView(source, R.id.review_submit_button, "method 'onSubmitClick'");
    // The listener is debounced, so a fast double tap on submit sends a single rating to the
    // presenter.
    submitButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
    skipButtonView = Utils.findRequiredView(source, R.id.review_skip_button, "method 'onNeverShowClicked'");
    skipButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeverShowClicked();
      }
    });
    popupCloseView = Utils.findRequiredView(source, R.id.popup_close, "method 'onCloseClick'");
    popupCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    RatingsPopupFragment target = this.target;
    // Calling unbind twice throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    popupCloseView.setOnClickListener(null);
    popupCloseView = null;
  }
}
