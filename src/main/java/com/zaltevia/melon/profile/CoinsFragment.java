/*
 * Displays the coin store as a grid of product cards and drives in-app purchases for a presenter
 * that talks to it through StoreView. onStart shows the loader and notifies the host, and
 * showProducts hides it and fills the adapter. startPurchase launches the billing intent, and
 * onActivityResult passes a successful result back through StoreContract.onPurchaseResult. The
 * hosting activity must implement CoinsHost, since onStart, onStop and the dismiss click cast to
 * it and would throw ClassCastException otherwise.
 */
package com.zaltevia.melon.profile;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltevia.core.View2;
import com.zaltevia.core.profile.ProductListener;
import com.zaltevia.core.mvp.StoreContract;
import com.zaltevia.core.mvp.StoreView;
import com.zaltevia.entity.iab.IabProduct;
import com.zaltevia.melon.BaseFragment;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardAdapter;
import com.zaltevia.melon.card.CardBase;
import com.zaltevia.melon.card.GridSpacingDecoration;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.profile.card.TokenCard;
import com.zaltevia.melon.utils.AppUtils;

import g.a.a_2;

import java.util.ArrayList;
import java.util.List;

public class CoinsFragment extends BaseFragment implements StoreView {

    @BindView(R.id.coins_loader) android.view.View coinsLoaderView;
    @BindView(R.id.token_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.token_count) TextView tokenCountView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindDimen(R.dimen.spacing_small) int horizontalSpace;
    @BindDimen(R.dimen.spacing_normal) int verticalSpace;
    @BindInt(R.integer.span_count) int spanCount;
    /**
     * Created empty in onCreateView; showProducts replaces its cards, so it must not be used
     * before the view exists.
     */
    CardAdapter tokenAdapter;

    @Override protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public View2 getModel() {
        return getCoinsView();
    }

    public StoreView getCoinsView() {
        return CoinsFragment.this;
    }

    @Override public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_coins, container, false);
        ButterKnife.bind(this, view);
        a_2.a("SPAN_COUNT : %d", spanCount);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        recyclerView.addItemDecoration(new GridSpacingDecoration(spanCount, horizontalSpace, verticalSpace));
        tokenAdapter = new CardAdapter(new ArrayList<CardBase>());
        recyclerView.setAdapter(tokenAdapter);
        return view;
    }

    @Override public void onStart() {
        super.onStart();
        coinsLoaderView.setVisibility(android.view.View.VISIBLE);
        // The toolbar stays visible unless the arguments carry EXTRA_SHOW_TOOLBAR=false; with no
        // arguments its visibility is left as the layout set it.
        if (getArguments() != null) {
            toolbar.setVisibility(getArguments().getBoolean("EXTRA_SHOW_TOOLBAR", true) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        ((CoinsHost) getActivity()).onFragmentStart();
    }

    @Override public void onStop() {
        super.onStop();
        ((CoinsHost) getActivity()).onFragmentStop();
    }

    @OnClick
    void onDismissClick() {
        ((CoinsHost) getActivity()).onDismissRequested();
    }

    @Override
    public void showTokenCount(int coins) {
        tokenCountView.setText(getString(R.string.token_available, coins));
    }

    @Override public void showProducts(List<IabProduct> tokens, ProductListener listener) {
        coinsLoaderView.setVisibility(android.view.View.GONE);
        List<CardBase> cards = new ArrayList<>();
        // Per-coin price of the first product, used as the baseline for savings
        float microPrice = 0;
        // An empty list leaves microPrice at 0 and skips the loop, so the loader is hidden and the
        // adapter receives no cards.
        if (tokens.size() > 0) {
            int value = tokens.get(0).getValue();
            microPrice = tokens.get(0).getMicroPrice() / value;

        }
        int index = 1;
        for (IabProduct product : tokens) {
            cards.add(new TokenCard(product, listener));
            product.setCoinCountOnImage(AppUtils.calculateSpanCount(tokens.size(), index));
            float microPrice2 = tokens.get(index - 1).getMicroPrice() / tokens.get(index - 1).getValue();
            // Savings relative to the first product's per-coin price, truncated toward zero; the
            // first product gets 0 whenever its price is nonzero. Example: 100 coins at 1,000,000
            // micros is 10,000 per coin; 500 coins at 4,000,000 micros is 8,000, so (10,000 -
            // 8,000) * 100 / 10,000 = 20 percent.
            int savePercentage = (int) (((microPrice - microPrice2) * 100) / microPrice);
            product.setSavePercentage(savePercentage);
            // Marks the product at 1-based position size/2 as premium: with 5 products that is the
            // second (5/2 = 2); with a single product size/2 is 0 and none is marked.
            if (index == tokens.size() / 2) {
                product.setPremiumProduct(true);
            }
            index++;
        }
        tokenAdapter.setCards(cards);
    }

    @Override
    public void startPurchase(PendingIntent pendingIntent) {
        try {
            // Request code 17 must match the check in onActivityResult; a SendIntentException is
            // caught here, so the purchase flow simply does not open.
            startIntentSenderForResult(pendingIntent.getIntentSender(), 17, new Intent(), 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            a_2.b(e);
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled purchase, and other request codes are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 17) {
            ((StoreContract) getPresenter()).onPurchaseResult(data);
        }
    }



    public interface CoinsHost {
        void onFragmentStart();

        void onFragmentStop();

        void onDismissRequested();
    }
}
