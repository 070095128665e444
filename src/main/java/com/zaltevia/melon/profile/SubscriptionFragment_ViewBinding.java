/*
 * Binds SubscriptionFragment's views by id into its fields and wires each clickable view to the
 * matching handler; unbind reverses this. The two offer views, both price TextViews and the
 * progress bar are required, so ButterKnife's Utils lookups throw if any of those ids is missing.
 * The close button is looked up with plain findViewById and is wired only when it is present. The
 * view references kept here exist so that unbind can clear their listeners.
 */
package com.zaltevia.melon.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class SubscriptionFragment_ViewBinding implements Unbinder {
  private SubscriptionFragment target;

  private View viewWeeklySubscription;

  private View viewMonthlySubscription;

  private View viewCloseButton;

  @UiThread
  public SubscriptionFragment_ViewBinding(final SubscriptionFragment target, View source) {
    this.target = target;

    View view;
    target.weeklySubscriptionPrice = Utils.findRequiredViewAsType(source, R.id.weekly_subscription_price, "field 'weeklySubscriptionPrice'", TextView.class);
    target.monthlySubscriptionPrice = Utils.findRequiredViewAsType(source, R.id.monthly_subscription_price, "field 'monthlySubscriptionPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weekly_subscription, "field 'weeklySubscriptionView' and method 'onWeeklySubscriptionClick'");
    target.weeklySubscriptionView = view;
    viewWeeklySubscription = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been dispatched, so a quick double tap does not call onWeeklySubscriptionClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onWeeklySubscriptionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.monthly_subscription, "field 'monthlySubscriptionView' and method 'onMonthlySubscriptionClick'");
    target.monthlySubscriptionView = view;
    viewMonthlySubscription = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMonthlySubscriptionClick();
      }
    });
    target.progressBar = Utils.findRequiredView(source, R.id.subs_progress_bar, "field 'progressBar'");
    // The close button is optional in the layout
    view = source.findViewById(R.id.close_button);
    if (view != null) {
      viewCloseButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onCloseClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscriptionFragment target = this.target;
    // A second unbind throws. Because target is cleared first, that state can be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weeklySubscriptionPrice = null;
    target.monthlySubscriptionPrice = null;
    target.weeklySubscriptionView = null;
    target.monthlySubscriptionView = null;
    target.progressBar = null;

    // Removing the listeners drops the anonymous classes' reference to the fragment, so the views
    // no longer keep it reachable.
    viewWeeklySubscription.setOnClickListener(null);
    viewWeeklySubscription = null;
    viewMonthlySubscription.setOnClickListener(null);
    viewMonthlySubscription = null;
    // This is null when the layout has no close button, which matches the optional lookup in the
    // constructor.
    if (viewCloseButton != null) {
      viewCloseButton.setOnClickListener(null);
      viewCloseButton = null;
    }
  }
}
