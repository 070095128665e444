/*
 * Base class for list cards. It holds a card's data, a callback source and a ChatType, and leaves
 * holder creation and binding to subclasses. The adapter uses the type both as the view type and
 * to find a card that can create the matching holder.
 */
package com.zaltevia.melon.card;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zaltevia.core.ChatType;

public abstract class CardBase<T1, T2 extends com.zaltevia.core.Callback, T3 extends RecyclerView.ViewHolder> {
    private T1 data;
    private final T2 source;
    private ChatType type;

    public CardBase(T1 data, T2 source, ChatType type) {
        this.data = data;
        this.source = source;
        this.type = type;
    }

    public ChatType getType() {
        return type;
    }

    public T1 getData() {
        return data;
    }

    public T2 getSource() {
        return source;
    }

    public abstract void bindViewHolder(T3 holder);

    public abstract T3 createViewHolder(ViewGroup parent);
}
