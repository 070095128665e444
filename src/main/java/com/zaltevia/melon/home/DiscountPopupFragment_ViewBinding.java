/*
 * Wires DiscountPopupFragment's two text fields and its close and buy handlers to the popup
 * layout, and undoes that once in unbind().
 */
package com.zaltevia.melon.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class DiscountPopupFragment_ViewBinding implements Unbinder {
  private DiscountPopupFragment target;

  private View viewDiscountClose;

  private View viewDiscountBuy;

  public DiscountPopupFragment_ViewBinding(final DiscountPopupFragment target, View source) {
    this.target = target;

    View view;
    // All four views are required here, so a layout missing any of them makes binding fail
    // immediately.
    target.discountDetails = Utils.findRequiredViewAsType(source, R.id.discount_details_text, "field 'discountDetails'", TextView.class);
    target.discountPercentage = Utils.findRequiredViewAsType(source, R.id.discount_percentage_prompt, "field 'discountPercentage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.discount_close, "method 'onCloseClicked'");
    viewDiscountClose = view;
    // Debounced so a quick double tap on close or buy runs the fragment method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_buy, "method 'onBuyNowClicked'");
    viewDiscountBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyNowClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DiscountPopupFragment target = this.target;
    // Calling unbind() a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discountDetails = null;
    target.discountPercentage = null;

    // No null checks are needed here since both click views were required in the constructor.
    viewDiscountClose.setOnClickListener(null);
    viewDiscountClose = null;
    viewDiscountBuy.setOnClickListener(null);
    viewDiscountBuy = null;
  }
}
