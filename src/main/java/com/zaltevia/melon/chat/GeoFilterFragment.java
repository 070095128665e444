/*
 * Shows a list of filter choices as cards in a vertical list and serves as the view for a
 * presenter that pushes filter states and asks for item refreshes, a subscription dialog or
 * dismissal. onCreateView binds the views and installs an empty adapter, so showFilters only works
 * after the view exists. showFilters also hands the list a decoration marking where each run of
 * same-group filters begins. The okay action releases the presenter and then dismisses, while
 * close only dismisses.
 */
package com.zaltevia.melon.chat;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zaltevia.core.premium.GeoFilterPresenter;
import com.zaltevia.core.premium.GeoFilterView;
import com.zaltevia.core.View2;
import com.zaltevia.core.ui.state.ViewState;
import com.zaltevia.core.ui.state.ViewStateListener;
import com.zaltevia.melon.BaseFragment;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardAdapter;
import com.zaltevia.melon.card.CardBase;
import com.zaltevia.melon.chat.card.GeoFilterCard;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.profile.SubscriptionFragment;
import com.zaltevia.melon.utils.SelectionAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class GeoFilterFragment extends BaseFragment implements GeoFilterView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CardAdapter adapter;

    @Override
    public View2 getModel() {
        return view();
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    public GeoFilterView view() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_geo_filter, container, false);
        ButterKnife.bind(this, view);
        // The adapter starts empty; showFilters later replaces its cards wholesale.
        adapter = new CardAdapter(new ArrayList<CardBase>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void showFilters(List<ViewState> filters, ViewStateListener listener) {
        List<CardBase> cards = new ArrayList<>();
        for (ViewState filter : filters) {
            cards.add(new GeoFilterCard(filter, listener));
        }
        // The decoration gets the set of group start positions and a spacing read from the
        // keyline_1_half dimension, truncated to whole pixels by the int cast.
        recyclerView.addItemDecoration(new SelectionAdapter(getActivity(), getGroupStartIndices(filters), (int) getActivity().getResources().getDimension(R.dimen.keyline_1_half)));
        adapter.setCards(cards);
    }

    private HashSet<Integer> getGroupStartIndices(List<ViewState> filters) {
        // Collect the index of the first item of each group
        HashSet<Integer> values = new HashSet<>();
        // Starting at -1 records index 0 unless the first groupId is itself -1; only changes
        // between neighbours count, so groupIds 3,3,5,5,3 give {0,2,4}, and an empty list gives an
        // empty set.
        int lastTag = -1;
        for (int x = 0; x < filters.size(); x++) {
            if (lastTag != filters.get(x).tag.groupId) {
                values.add(x);
                lastTag = filters.get(x).tag.groupId;
            }
        }
        return values;
    }

    @Override
    public void showSubscription() {
        new SubscriptionFragment().show(getFragmentManager(), null);
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Both the okay container and the okay button call this; the cast assumes the presenter is a
     * GeoFilterPresenter and throws ClassCastException otherwise.
     */
    @OnClick
    public void onOkayClick() {
        ((GeoFilterPresenter) getPresenter()).release();
        dismiss();
    }

    /**
     * Marked optional because the layout may lack close_button, in which case no click is wired.
     */
    @Optional
    @OnClick
    public void onCloseClicked() {
        close();
    }
}
