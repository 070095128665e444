/*
 * Shows a carousel of featured user profiles that opens at a starting index passed in the fragment
 * arguments. onStart reads that index into positionOffset, and showFilteredContacts scrolls the
 * list there once contacts arrive. loadMore asks the presenter for the next page and sets the
 * offset to -1, so the new page does not jump back to the launch index. Swiping to an item binds
 * that profile and tracks an analytics event, and the dismiss control finishes the host activity.
 */
package com.zaltevia.melon.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.zaltevia.app.analytics.events.FeaturedUserEvent;
import com.zaltevia.core.model.User;
import com.zaltevia.core.screens.ReadyPresenter;
import com.zaltevia.core.screens.ReadyView;
import com.zaltevia.core.screens.items.ChatFilter;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.FragmentComponent;

import java.util.List;

public class FeaturedUsersFragment extends CarouselFragment implements ReadyView {
    private static final String EXTRA_POSITION = "EXTRA_POSITION";

    /**
     * Stores the starting carousel index under EXTRA_POSITION; onStart reads it back and uses 0
     * when the key is absent.
     */
    public static FeaturedUsersFragment newInstance(int position) {
        FeaturedUsersFragment fragment = new FeaturedUsersFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(EXTRA_POSITION, position);
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Index to scroll to when contacts are shown; only values above 0 cause a scroll, so the -1
     * set by loadMore turns the jump off.
     */
    private int positionOffset;

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public ReadyView getModel() {
        return this;
    }

    @Override
    public String getInsufficientBalanceMessage(int length) {
        return getString(R.string.error_insufficient_balance_featured_user_connect, length);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        // hide the report button
        if (reportButton != null)
            reportButton.setVisibility(View.GONE);

        // Read on every start, so returning to the screen restores the launch index even after
        // loadMore set it to -1.
        positionOffset = getArguments().getInt(EXTRA_POSITION, 0);

        if (toolbar != null) toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void loadMore() {
        g.a.a_2.a("Fetching next user list");
        ((ReadyPresenter) getPresenter()).loadNextPage();
        // Set after requesting the page so the next showFilteredContacts call keeps the current
        // position instead of scrolling to the launch index.
        positionOffset = -1;
    }

    @Override
    protected void onCurrentItemChanged(int position) {
        // Positions at or past profiles.size() are ignored: nothing is bound or tracked for them.
        if (position < profiles.size()) {
            bindProfile(profiles.get(position));

            // report event
            FeaturedUserEvent event = new FeaturedUserEvent("SWIPED_TO_USER", profiles.get(position).getId());
            analytics.track(event);
        }
    }

    @Override
    public void showFilteredContacts(List<User> contacts, ChatFilter filter) {
        super.showFilteredContacts(contacts, filter);
        g.a.a_2.a("setting positionOffset %d", positionOffset);

        if (positionOffset > 0) {
            userHistoryList.scrollToPosition(positionOffset);
        }
        // This one-pixel horizontal scroll runs on every call, whether or not the jump above ran.
        userHistoryList.scrollBy(1, 0);
        bindProfile(contacts.get(currentPosition));
    }

    @OnClick
    void onDismissClicked() {
        getActivity().finish();
    }

    @Override
    protected boolean shouldShowFullCard() {
        return false;
    }
}
