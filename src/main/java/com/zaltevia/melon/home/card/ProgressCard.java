/*
 * Card that only shows the card_progress layout with its progress bar. It carries no data, so
 * binding does nothing.
 */
package com.zaltevia.melon.home.card;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardBase;

public class ProgressCard extends CardBase<Object, com.zaltevia.core.Callback, ProgressCard.ViewHolder> {

    /**
     * Every base argument is null; the card has no data, source or type of its own.
     */
    protected ProgressCard() {
        super(null, null, null);
    }

    @Override
    public ProgressCard.ViewHolder createViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.card_progress, parent, false);
        return new ProgressCard.ViewHolder(view);
    }

    /**
     * Nothing to bind: the inflated layout is shown as it is.
     */
    @Override
    public void bindViewHolder(ViewHolder holder) {

    }

    /**
     * An inner class, so each holder refers to the card that built it; progressBar is filled by
     * ButterKnife in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
