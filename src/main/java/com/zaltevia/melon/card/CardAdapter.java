/*
 * Backs a RecyclerView with a list of CardBase items, each of which supplies its own view type,
 * holder creation and binding. View types are ChatType ordinals. onCreateViewHolder maps the type
 * back to the first card in the list with that type and lets that card inflate the holder. The
 * list changes through addCard, removeCard and setCards, each with its matching change
 * notification, or is replaced wholesale from a Realm change set.
 */
package com.zaltevia.melon.card;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zaltevia.core.ChatType;

import io.realm.OrderedCollectionChangeSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as the caller's own list, so addCard and removeCard change it in place. clearCards
     * and setCardsWithChanges swap in a new ArrayList, and after that the caller's list is no
     * longer touched.
     */
    private List<CardBase> cards;

    public CardAdapter(List<CardBase> cards) {
        if (cards == null) {
            throw new RuntimeException("null Cards list");
        }
        this.cards = cards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (CardBase card : cards) {
            // viewType is the ordinal from getItemViewType, so a view type of 2 maps back to
            // ChatType.values()[2]. The search is linear in the list size.
            if (card.getType() == ChatType.values()[viewType]) {
                return card.createViewHolder(parent);
            }
        }

        // Reached only when no card of the requested type is left in the list.
        throw new RuntimeException("No matching card type found");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        cards.get(position).bindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        return cards.get(position).getType().ordinal();
    }

    public void addCard(CardBase card, int position) {
        cards.add(position, card);
        notifyItemInserted(position);
    }

    public void removeCard(int position) {
        cards.remove(position);
        notifyItemRemoved(position);
    }

    public void clearCards() {
        // Replaces the list instead of clearing it, so the list given to the constructor keeps its
        // contents.
        cards = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setCards(Collection<CardBase> cards) {
        clearCards();
        this.cards.addAll(cards);
        notifyDataSetChanged();
    }

    /**
     * Without a change set this falls back to a full reset. Otherwise the new contents are copied
     * in and only the reported ranges are notified.
     */
    public void setCardsWithChanges(Collection<CardBase> cards, OrderedCollectionChangeSet changes) {
        if (changes == null) {
            setCards(cards);
        } else {
            this.cards = new ArrayList<>();
            this.cards.addAll(cards);

            // Removals are notified from the end so earlier indices stay valid
            OrderedCollectionChangeSet.Range[] removed = changes.getDeletionRanges();
            // With deletion ranges starting at 1 (length 2) and at 5 (length 1), the range at 5 is
            // notified first, so the range at 1 still refers to the same rows.
            for (int i = removed.length - 1; i >= 0; i--) {
                OrderedCollectionChangeSet.Range range = removed[i];
                notifyItemRangeRemoved(range.startIndex, range.length);
            }
            for (OrderedCollectionChangeSet.Range range : changes.getInsertionRanges()) {
                notifyItemRangeInserted(range.startIndex, range.length);
            }
            for (OrderedCollectionChangeSet.Range range : changes.getChangeRanges()) {
                notifyItemRangeChanged(range.startIndex, range.length);
            }
        }
    }

    public CardBase getCard(int position) {
        return cards.get(position);
    }

}
