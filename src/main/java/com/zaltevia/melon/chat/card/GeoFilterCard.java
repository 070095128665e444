/*
 * Shows one selectable geo filter entry backed by a ViewState and routes taps to a
 * ViewStateListener. The radio button's checked state mirrors the state's dirty flag both ways.
 * Binding pushes dirty into the view, and a user toggle writes it back and asks the listener to
 * reset the state. A tap on the whole row asks the listener to apply the state instead.
 */
package com.zaltevia.melon.chat.card;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevia.core.ChatType;
import com.zaltevia.core.ui.state.ViewState;
import com.zaltevia.core.ui.state.ViewStateListener;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardBase;
import com.zaltevia.melon.widgets.CheckableImageView;

public class GeoFilterCard extends CardBase<ViewState, ViewStateListener, GeoFilterCard.ViewHolder> {
    public GeoFilterCard(ViewState data, ViewStateListener source) {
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
        viewHolder.prefCheckBox.setText(getData().tag.name);
        // Until the state is loaded, the button and icon are disabled and the button ignores taps.
        viewHolder.prefCheckBox.setEnabled(getData().loaded);
        viewHolder.enabledIcon.setEnabled(getData().loaded);
        viewHolder.prefCheckBox.setClickable(getData().loaded);
        viewHolder.enabledIcon.setChecked(getData().dirty);
        viewHolder.itemView.setOnClickListener(view -> getSource().applyState(getData()));
        // Set before the setChecked call below, so a recycled holder's old listener, tied to
        // another card's data, is replaced before the programmatic change can fire it.
        viewHolder.prefCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            getData().dirty = b;
            viewHolder.enabledIcon.setChecked(b);
            // isPressed is true only for a touch-driven change. The bind-time setChecked therefore
            // updates dirty and the icon without calling resetState.
            if (compoundButton.isPressed()) {
                getSource().resetState(getData());
            }
        });
        viewHolder.prefCheckBox.setChecked(getData().dirty);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.geo_location_radio_button)
        RadioButton prefCheckBox;
        @BindView(R.id.enabled_icon)
        CheckableImageView enabledIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
