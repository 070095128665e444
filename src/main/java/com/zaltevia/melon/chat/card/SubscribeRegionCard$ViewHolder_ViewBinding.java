/*
 * Fills SubscribeRegionCard.ViewHolder's button, icon and two row colours from the item view, and
 * nulls the view fields on unbind. The view ids are the same ones GeoFilterCard's binding uses,
 * because both cards inflate card_geo_filter.
 */
package com.zaltevia.melon.chat.card;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;

public class SubscribeRegionCard$ViewHolder_ViewBinding implements Unbinder {
    private SubscribeRegionCard.ViewHolder target;

    public SubscribeRegionCard$ViewHolder_ViewBinding(SubscribeRegionCard.ViewHolder target, View source) {
        this.target = target;

        // Throws, naming the field, when the id is missing or has the wrong view type.
        target.prefCheckBox = Utils.findRequiredViewAsType(source, R.id.geo_location_radio_button, "field 'prefCheckBox'",
                RadioButton.class);
        target.enabledIcon = Utils.findRequiredViewAsType(source, R.id.enabled_icon, "field 'enabledIcon'",
                ImageView.class);

        Context context = source.getContext();
        target.whiteColor = ContextCompat.getColor(context, R.color.white);
        // Both colours are read once per holder and reused on every bind.
        target.whiteSecondary = ContextCompat.getColor(context, R.color.media_tray_bg);
    }

    @Override
    public void unbind() {
        SubscribeRegionCard.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Throws on a second unbind, since the first one clears target.
        this.target = null;

        target.prefCheckBox = null;
        target.enabledIcon = null;
    }
}
