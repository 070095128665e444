/*
 * Looks up GenderView's image and label by id in the source view, and clears both references again
 * on unbind.
 */
package com.zaltevia.melon.home.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public final class GenderView_ViewBinding implements Unbinder {
  private GenderView target;

  public GenderView_ViewBinding(GenderView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, quoting
    // the field name in the message.
    target.genderImage = Utils.findRequiredViewAsType(source, R.id.genderImage, "field 'genderImage'", ImageView.class);
    target.genderName = Utils.findRequiredViewAsType(source, R.id.genderName, "field 'genderName'", TextView.class);
  }

  @Override
  public void unbind() {
    GenderView target = this.target;
    // A second unbind throws, because the target reference was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genderImage = null;
    target.genderName = null;
  }
}
