/*
 * Shows profiles in the carousel inherited from CarouselFragment, always as full cards and with
 * the toolbar hidden. After every list update it shifts userHistoryList slightly. On the first
 * update after a start with at least two profiles, it also smooth-scrolls to the second profile;
 * firstLoad tracks this and is reset in onStop.
 */
package com.zaltevia.melon.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltevia.core.View2;
import com.zaltevia.core.screens.LegacyView;
import com.zaltevia.core.screens.items.ChatFilter;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.FragmentComponent;

import java.util.List;

public class UserHistoryFragment extends CarouselFragment implements LegacyView {

    private boolean firstLoad = true;

    @Override
    public View2 getModel() {
        return getHistoryView();
    }

    public LegacyView getHistoryView() {
        return this;
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public String getInsufficientBalanceMessage(int amount) {
        return getString(R.string.error_insufficient_reconnect_balance_v2, amount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        return v;
    }

    @Override
    protected boolean shouldShowFullCard() {
        return true;
    }

    @Override
    protected void onCurrentItemChanged(int selected) {
        // selected indexes profiles directly, so it must lie between 0 and profiles.size() - 1.
        bindProfile(profiles.get(selected));
    }

    @Override
    public void onStart() {
        super.onStart();

        if(toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        firstLoad = true;
    }

    @Override
    public void showFilteredContacts(List contacts, ChatFilter badge) {
        super.showFilteredContacts(contacts, badge);

        // Jump to the second entry only on the first load after each start
        if (1 < profiles.size() && firstLoad) {
            firstLoad = false;

            userHistoryList.smoothScrollToPosition(1);
        }

        // Runs on every call, scrolling userHistoryList by (1, 0) regardless of firstLoad.
        userHistoryList.scrollBy(1, 0);
    }
}
