/*
 * Displays a list of regions as cards and sends the user's choice either to the host activity or
 * on to a subscription dialog. The presenter pushes regions through showRegions, which wraps each
 * ViewState in a SubscribeRegionCard that shares one listener. The presenter later calls
 * openSubscriptions or confirmRegion, and each of these dismisses this fragment. onStart and
 * onStop log the popup being shown and closed.
 */
package com.zaltevia.melon.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.core.View2;
import com.zaltevia.core.geo.GeoFilterView2;
import com.zaltevia.core.ui.state.ViewState;
import com.zaltevia.core.ui.state.ViewStateListener;
import com.zaltevia.melon.BaseFragment;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardAdapter;
import com.zaltevia.melon.card.CardBase;
import com.zaltevia.melon.chat.card.SubscribeRegionCard;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.profile.SubscriptionFragment;

import java.util.ArrayList;
import java.util.List;

public class SubscribeRegionFragment extends BaseFragment implements GeoFilterView2 {

    /**
     * The host activity must implement this; confirmRegion casts getActivity() to it and would
     * throw ClassCastException otherwise.
     */
    public interface SubscribeRegionListener {
        void onRegionConfirmed();
    }

    @BindView(R.id.region_list) RecyclerView recyclerView;

    /**
     * Created in onCreateView, so showRegions must not run before the view exists.
     */
    private CardAdapter cardAdapter;

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public View2 getModel() {
        return getRegionView();
    }

    public GeoFilterView2 getRegionView() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_subscribe_region, container, false);

        ButterKnife.bind(this, view);

        cardAdapter = new CardAdapter(new ArrayList<>());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty and is filled only when showRegions is called.
        recyclerView.setAdapter(cardAdapter);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        analytics.trackEvent(ScreenIds.Screen.GEO_FILTERS_POPUP, "POPUP_SHOWN");
    }

    @Override
    public void onStop() {
        super.onStop();

        analytics.trackEvent(ScreenIds.Screen.GEO_FILTERS_POPUP, "POPUP_CLOSED");
    }

    @Override
    public void showRegions(List<ViewState> regions, ViewStateListener listener) {
        // An empty regions list yields an empty card list, which still replaces whatever the
        // adapter showed before.
        List<CardBase> cards = new ArrayList<>();

        for (ViewState region : regions) {
            cards.add(new SubscribeRegionCard(region, listener));
        }

        cardAdapter.setCards(cards);
    }

    @Override
    public void openSubscriptions() {
        // Tagged with its class name so the fragment manager can find it by that tag.
        new SubscriptionFragment().show(getFragmentManager(), SubscriptionFragment.class.getName());

        dismiss();
    }

    @Override
    public void confirmRegion() {
        ((SubscribeRegionListener) getActivity()).onRegionConfirmed();

        dismiss();
    }
}
