/*
 * Fills ChainedView's three pixel dimensions from resources; no views are bound.
 */
package com.zaltevia.melon.home.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import com.zaltevia.melon.R;

public class ChainedView_ViewBinding implements Unbinder {
  @Deprecated
  public ChainedView_ViewBinding(ChainedView target, View source) {
    // Uses only the view's context and delegates to the context-based constructor.
    this(target, source.getContext());
  }

  public ChainedView_ViewBinding(ChainedView target, Context context) {
    Resources res = context.getResources();
    target.userSize = res.getDimensionPixelSize(R.dimen.featured_user_width);
    target.minSpacing = res.getDimensionPixelSize(R.dimen.spacing_normal);
    target.cornerRadius = res.getDimensionPixelSize(R.dimen.featured_user_card_radius);
  }

  /** Only dimensions are bound, so there is nothing to clear. */
  @Override
  public void unbind() {
  }
}
