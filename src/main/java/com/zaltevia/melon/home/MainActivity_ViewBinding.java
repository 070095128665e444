/*
 * Binds the required title text view after the base activity binding has run, and throws if the
 * layout lacks homes_screen_title.
 */
package com.zaltevia.melon.home;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public final class MainActivity_ViewBinding extends MainBaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.homes_screen_title, "field 'title'", TextView.class);
  }
}
