/*
 * Card that shows a list of users in a ChainedView and turns taps into selection calls on its
 * ChatSort source. The analytics tracker given at construction is kept for the card's life. Each
 * bind hands that tracker and the current user list to the view. Listeners are reattached on every
 * bind, so a recycled holder reports to the card that bound it last.
 */
package com.zaltevia.melon.home.card;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevia.core.ChatType;
import com.zaltevia.core.model.User;
import com.zaltevia.core.screens.items.ChatSort;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardBase;
import com.zaltevia.melon.home.widgets.ChainedView;

import java.util.List;

public class FeaturedChainCard extends CardBase<List<User>, ChatSort, FeaturedChainCard.ViewHolder> {

    /**
     * Held only to be passed to the ChainedView; the card itself records nothing.
     */
    private final AnalyticsTracker analyticsManager;

    public FeaturedChainCard(List<User> contacts, ChatSort chatFilter, AnalyticsTracker analyticsSender) {
        super(contacts, chatFilter, ChatType.CHAIN_CARD);
        this.analyticsManager = analyticsSender;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        g.a.a_2.c("Create view holder");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_feature_chain, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder) {
        g.a.a_2.c("update view holder");
        holder.chainedView.setAnalyticsManager(analyticsManager);
        holder.chainedView.setUsers(getData());
        // A tap on an item selects that item's position in the list.
        holder.chainedView.setOnItemClickListener(new ChainedView.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                getSource().select(position);
            }
        });
        // A tap elsewhere on the container selects position 0, the first user.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSource().select(0);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chain_view)
        ChainedView chainedView;

        @BindView(R.id.chain_container)
        View container;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
