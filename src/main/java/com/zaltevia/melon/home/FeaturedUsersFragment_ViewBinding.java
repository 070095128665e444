/*
 * Wires the R.id.dismiss view to FeaturedUsersFragment.onDismissClicked after the superclass binds
 * the carousel views; construction fails if the layout has no view with that id.
 */
package com.zaltevia.melon.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class FeaturedUsersFragment_ViewBinding extends CarouselFragment_ViewBinding {
  private FeaturedUsersFragment target;

  private View dismissView;

  public FeaturedUsersFragment_ViewBinding(final FeaturedUsersFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dismiss, "method 'onDismissClicked'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismissClicked();
      }
    });
  }
}
