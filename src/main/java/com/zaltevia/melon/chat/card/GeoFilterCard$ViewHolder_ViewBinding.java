/*
 * Fills GeoFilterCard.ViewHolder's two view fields from the item view and clears them again on
 * unbind. ButterKnife.bind finds this class by the holder's binary name plus _ViewBinding, so the
 * class name and its (holder, View) constructor must match.
 */
package com.zaltevia.melon.chat.card;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltevia.melon.R;
import com.zaltevia.melon.widgets.CheckableImageView;

public class GeoFilterCard$ViewHolder_ViewBinding implements Unbinder {
    private GeoFilterCard.ViewHolder target;

    public GeoFilterCard$ViewHolder_ViewBinding(GeoFilterCard.ViewHolder target, View source) {
        this.target = target;

        // Throws when the id is missing or the view has the wrong type, naming the field in the
        // message.
        target.prefCheckBox = Utils.findRequiredViewAsType(source, R.id.geo_location_radio_button, "field 'prefCheckBox'", RadioButton.class);
        target.enabledIcon = Utils.findRequiredViewAsType(source, R.id.enabled_icon, "field 'enabledIcon'", CheckableImageView.class);
    }

    @Override
    public void unbind() {
        GeoFilterCard.ViewHolder target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.prefCheckBox = null;
        target.enabledIcon = null;
    }
}
