/*
 * Looks up the five optional ad views in an inflated card by resource id and stores them into an
 * AdCard.ViewHolder, then nulls them again on unbind. The constructor fills the target; unbind may
 * run only once, because it also drops the target reference.
 */
package com.zaltevia.melon.card;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class AdCard$ViewHolder_ViewBinding implements Unbinder {
  private AdCard.ViewHolder target;

  public AdCard$ViewHolder_ViewBinding(AdCard.ViewHolder target, View source) {
    this.target = target;

    target.adIcon = Utils.findOptionalViewAsType(source, R.id.ad_icon_image, "field 'adIcon'", ImageView.class);
    target.adSource = Utils.findOptionalViewAsType(source, R.id.ad_source, "field 'adSource'", TextView.class);
    target.adTitle = Utils.findOptionalViewAsType(source, R.id.ad_title, "field 'adTitle'", TextView.class);
    target.adStardustImage = Utils.findOptionalViewAsType(source, R.id.ad_sponsored_image, "field 'adStardustImage'", ImageView.class);
    target.callToAction = Utils.findOptionalViewAsType(source, R.id.ad_call_to_action, "field 'callToAction'", Button.class);
  }

  @Override
  public void unbind() {
    AdCard.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adIcon = null;
    target.adSource = null;
    target.adTitle = null;
    target.adStardustImage = null;
    target.callToAction = null;
  }
}
