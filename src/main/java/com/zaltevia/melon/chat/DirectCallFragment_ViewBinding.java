/*
 * Binds DirectCallFragment's avatar image and caller name, and routes the end-call button to
 * onEndClick through a debouncing click listener. It also sets avatarSize from the
 * avatar_size_large dimension in pixels. unbind nulls both view fields and removes the listener,
 * throwing IllegalStateException if it is called twice.
 */
package com.zaltevia.melon.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class DirectCallFragment_ViewBinding implements Unbinder {
  private DirectCallFragment target;

  /**
   * Kept only so unbind can remove the button's click listener.
   */
  private View endCallButtonView;

  public DirectCallFragment_ViewBinding(final DirectCallFragment target, View source) {
    this.target = target;

    View view;
    target.userImage = Utils.findRequiredViewAsType(source, R.id.profile_user_image, "field 'userImage'", ImageView.class);
    target.callerName = Utils.findRequiredViewAsType(source, R.id.caller_name, "field 'callerName'", TextView.class);
    // The end-call button has no field on the fragment; it is looked up only to attach onEndClick.
    view = Utils.findRequiredView(source, R.id.end_call_button, "method 'onEndClick'");
    endCallButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEndClick();
      }
    });
    // The dimension is resolved to whole pixels from the layout's context resources.
    target.avatarSize = source.getContext().getResources().getDimensionPixelSize(R.dimen.avatar_size_large);
  }

  @Override
  public void unbind() {
    DirectCallFragment target = this.target;
    // A second unbind throws here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImage = null;
    target.callerName = null;

    endCallButtonView.setOnClickListener(null);
    endCallButtonView = null;
  }
}
