/*
 * Shows one in-app purchase product as a list card. The product and its listener reach CardBase
 * through the constructor. createViewHolder inflates the token row. bindViewHolder writes the
 * product's price onto the buy button and its description into the value text. Taps on the buy
 * button are passed to the listener together with this card's product.
 */
package com.zaltevia.melon.profile.card;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevia.core.ChatType;
import com.zaltevia.core.profile.ProductListener;
import com.zaltevia.entity.iab.IabProduct;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardBase;

public class TokenCard extends CardBase<IabProduct, ProductListener, TokenCard.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.token_image)
        ImageView tokenImage;
        @BindView(R.id.token_value)
        TextView tokenValue;
        @BindView(R.id.buy_token)
        TextView buyButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public TokenCard(IabProduct data, ProductListener source) {
        // Marks the card with the TOKEN chat type for CardBase.
        super(data, source, ChatType.TOKEN);
    }

    @Override
    public com.zaltevia.melon.profile.card.TokenCard.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_token, parent, false);
        // The holder's constructor binds its three views, so they are ready before bindViewHolder
        // runs.
        return new com.zaltevia.melon.profile.card.TokenCard.ViewHolder(view);
    }

    @Override
    public void bindViewHolder(final ViewHolder holder) {
        // set data to UI elements using holder
        holder.buyButton.setText(getData().getPrice());
        holder.tokenValue.setText(getData().getDescription());
        // Only the buy button gets a listener here, and each bind replaces the listener left by an
        // earlier card on a recycled row.
        holder.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSource().onProductClicked(getData());
            }
        });
    }

}
