/*
 * Binds ConnectingFragment's profile view and metadata texts, and wires the skip and report
 * buttons to onSkipClick and onReportClick through debouncing click listeners. The metadata texts
 * use optional lookups, so they are null when the layout lacks those ids. The profile view and
 * both buttons are required. unbind clears the target, nulls the five fields and detaches both
 * listeners, and it throws IllegalStateException if already cleared.
 */
package com.zaltevia.melon.chat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;
import com.zaltevia.melon.home.widgets.ProfileView;

public class ConnectingFragment_ViewBinding implements Unbinder {
  private ConnectingFragment target;

  /**
   * The buttons have no fields on the fragment; they are kept here only so unbind can remove their
   * listeners.
   */
  private View skipButtonView;

  private View reportButtonView;

  public ConnectingFragment_ViewBinding(final ConnectingFragment target, View source) {
    this.target = target;

    View view;
    target.profileView = Utils.findRequiredViewAsType(source, R.id.connecting_profile, "field 'profileView'", ProfileView.class);
    // An optional lookup returns null instead of throwing when the layout has no such id.
    target.aboutView = Utils.findOptionalViewAsType(source, R.id.metadata_status, "field 'aboutView'", TextView.class);
    target.ageView = Utils.findOptionalViewAsType(source, R.id.metadata_age, "field 'ageView'", TextView.class);
    target.locationView = Utils.findOptionalViewAsType(source, R.id.metadata_location, "field 'locationView'", TextView.class);
    target.genderView = Utils.findOptionalViewAsType(source, R.id.metadata_gender, "field 'genderView'", TextView.class);
    // Looked up only to attach the skip handler; the description names just the method.
    view = Utils.findRequiredView(source, R.id.skip_button, "method 'onSkipClick'");
    skipButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.report_button, "method 'onReportClick'");
    reportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConnectingFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.profileView = null;
    target.aboutView = null;
    target.ageView = null;
    target.locationView = null;
    target.genderView = null;

    // Detaching the listeners stops the buttons from calling into the fragment after unbind.
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    reportButtonView.setOnClickListener(null);
    reportButtonView = null;
  }
}
