/*
 * Card that shows one contact inside a ProfileView built in code rather than inflated from a
 * layout. createViewHolder makes the view and its holder. bindViewHolder hands the contact from
 * the card's data to that view each time the holder is bound.
 */
package com.zaltevia.melon.home.card;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zaltevia.core.ChatType;
import com.zaltevia.core.screens.ContactSelection;
import com.zaltevia.core.screens.items.ChatFilter;
import com.zaltevia.melon.card.CardBase;
import com.zaltevia.melon.home.widgets.ProfileView;

/**
 * A simple card that corresponds to a single contact profile.
 */
public class CarouselUserCard extends CardBase<ContactSelection, ChatFilter, CarouselUserCard.CarouselUserViewHolder> {

    private int selectedPosition = 0;

    public CarouselUserCard(ContactSelection contactSelection, ChatFilter chatFilter) {
        super(contactSelection, chatFilter, ChatType.CAROUSAL_USER);
    }

    /**
     * The ProfileView is created from the parent's context and is not attached to parent here.
     */
    @Override
    public CarouselUserCard.CarouselUserViewHolder createViewHolder(ViewGroup parent) {
        g.a.a_2.c("Create view holder");
        ProfileView card = new ProfileView(parent.getContext());
        CarouselUserViewHolder viewHolder = new CarouselUserViewHolder(card);
        // profileView carries no binding annotation, so ButterKnife.bind in the holder does not
        // set it and it has to be assigned here before the holder is returned.
        viewHolder.profileView = card;
        return viewHolder;
    }

    @Override
    public void bindViewHolder(CarouselUserViewHolder holder) {
        g.a.a_2.c("update view holder");
        // The contact is read from getData() at bind time, so a rebound holder shows this card's
        // current contact.
        holder.profileView.setUser(getData().contact);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    static class CarouselUserViewHolder extends RecyclerView.ViewHolder {

        ProfileView profileView;

        public CarouselUserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
