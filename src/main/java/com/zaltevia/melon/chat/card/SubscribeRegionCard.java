/*
 * Shows one region entry backed by a ViewState, with row backgrounds alternating by adapter
 * position. Like GeoFilterCard, it uses the card_geo_filter layout and the GEO_FILTER type and
 * keeps the button's checked state in step with the state's dirty flag. A user toggle also asks
 * the ViewStateListener to reset the state. Unlike GeoFilterCard, it sets no row tap and never
 * checks the icon.
 */
package com.zaltevia.melon.chat.card;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevia.core.ChatType;
import com.zaltevia.core.ui.state.ViewState;
import com.zaltevia.core.ui.state.ViewStateListener;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardBase;

public class SubscribeRegionCard extends CardBase<ViewState, ViewStateListener, SubscribeRegionCard.ViewHolder> {
    public SubscribeRegionCard(ViewState data, ViewStateListener source) {
        super(data, source, ChatType.GEO_FILTER);
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_geo_filter, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void bindViewHolder(ViewHolder viewHolder) {
        int index = viewHolder.getAdapterPosition();
        // Even positions get whiteSecondary and odd ones whiteColor, so positions 0 and 2 use
        // whiteSecondary and 1 uses whiteColor. In Java, -1 % 2 is -1, so a position of -1 also
        // falls to whiteColor.
        viewHolder.prefCheckBox.setBackgroundColor(index % 2 == 0 ? viewHolder.whiteSecondary : viewHolder.whiteColor);
        viewHolder.prefCheckBox.setText(getData().tag.name);
        viewHolder.prefCheckBox.setEnabled(getData().loaded);
        viewHolder.enabledIcon.setEnabled(getData().loaded);
        // Replaced before the setChecked call below, so the bind-time change runs this card's
        // listener rather than one left from earlier data.
        viewHolder.prefCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                getData().dirty = b;
                // Only a press-driven change calls resetState; the bind-time setChecked just
                // writes dirty back.
                if (compoundButton.isPressed()) {
                    getSource().resetState(getData());
                }
            }
        });
        viewHolder.prefCheckBox.setChecked(getData().dirty);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.geo_location_radio_button)
        RadioButton prefCheckBox;
        @BindView(R.id.enabled_icon)
        ImageView enabledIcon;
        @BindColor(R.color.white)
        int whiteColor;
        @BindColor(R.color.media_tray_bg)
        int whiteSecondary;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
