/*
 * Presenter for a token store screen. attachView subscribes to the billing manager's CoinBalance
 * stream to show the token count, connects billing, and requests the product list. It shows the
 * first list with the listener and then disposes that subscription. Tapping a product records
 * analytics, asks for a buy PendingIntent and hands it to the view, and the result returns through
 * onPurchaseResult to the billing manager. detachView disconnects billing and disposes the balance
 * subscription.
 */
package com.zaltevia.invite;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.RemoteException;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.mvp.CoinBalance;
import com.zaltevia.core.profile.ProductListener;
import com.zaltevia.core.mvp.StoreContract;
import com.zaltevia.core.mvp.StoreView;
import com.zaltevia.entity.iab.IabProduct;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class StorePresenter extends BasePresenter<StoreView> implements StoreContract {

    private final InAppBillingManager billingManager;
    private final SchedulerProvider schedulers;
    Disposable purchaseDisposable;
    private Disposable productsDisposable;
    private AnalyticsTracker analytics;
    /**
     * Id of the last tapped product, sent as the analytics label.
     */
    private String selectedProductId;


    public StorePresenter(InAppBillingManager billingManager, SchedulerProvider schedulers, AnalyticsTracker analytics) {
        this.billingManager = billingManager;
        this.schedulers = schedulers;
        this.analytics = analytics;
    }

    /**
     * The balance subscription starts before connect() and the product request. The products
     * subscription is kept in a field so its own consumer can dispose it.
     */
    @Override
    public void attachView(StoreView storeView) {
        super.attachView(storeView);

        subscribeToProfile();
        billingManager.connect();
        productsDisposable = billingManager.getAvailableProducts()
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(new Consumer<List<IabProduct>>() {
                    @Override
                    public void accept(List<IabProduct> products) throws Exception {
                        g.a.a_2.a("Products available");
                        // The view check covers a list that arrives after the view has detached.
                        if (getView() != null) {
                            getView().showProducts(products, listener);
                        }
                        // Only the first product list is needed.
                        productsDisposable.dispose();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }
                });
    }

    private void subscribeToProfile() {

        purchaseDisposable = billingManager.getStateObservable()
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(new Consumer<CoinBalance>() {
                    @Override
                    public void accept(CoinBalance balance) throws Exception {
                        getView().showTokenCount(balance.tokens);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        g.a.a_2.b(throwable);
                    }
                });


    }


    /**
     * The isDisposed check calls purchaseDisposable directly, so detachView expects attachView to
     * have run first.
     */
    @Override
    public void detachView() {
        super.detachView();
        billingManager.disconnect();
        if (!purchaseDisposable.isDisposed()) {
            purchaseDisposable.dispose();
        }
    }

    /**
     * Handed to the view with each product list. A RemoteException from getBuyIntent is printed,
     * and no purchase starts.
     */
    public ProductListener listener = new ProductListener() {
        @Override
        public void onProductSelected(IabProduct product) {
            selectedProductId = product.getProductId();
            analytics.trackEventWithLabel(ScreenIds.Screen.PURCHASE_TOKENS, "PRODUCT_TAPPED", selectedProductId);
            try {
                PendingIntent intent = billingManager.getBuyIntent(product);
                getView().startPurchase(intent);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Passes the purchase result Intent to the billing manager as it is.
     */
    @Override
    public void onPurchaseResult(Intent data) {
        billingManager.handleInAppPurchase(data);
    }

}
