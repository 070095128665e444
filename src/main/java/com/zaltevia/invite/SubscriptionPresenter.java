/*
 * Drives a subscription purchase popup. On attach it logs an event, connects the billing manager
 * and subscribes to two streams. The first delivers the product map, from which the weekly and
 * monthly products are picked by ids in the preferences' announcement config; the second closes
 * the view once a subscription is reported. buyWeekly and buyMonthly turn the stored product into
 * a buy PendingIntent for the view, and handleResult passes the purchase activity's result back to
 * billing. detachView logs, disconnects billing and disposes every stored subscription, so it
 * relies on attachView having created that list.
 */
package com.zaltevia.invite;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.RemoteException;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.geo.SubscriptionConfig;
import com.zaltevia.core.mvp.SubscriptionContract;
import com.zaltevia.core.mvp.SubscriptionMvpView;
import com.zaltevia.entity.iab.IabProduct;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

public class SubscriptionPresenter extends BasePresenter<SubscriptionMvpView> implements SubscriptionContract {

    private final SchedulerProvider schedulers;
    private final InAppBillingManager billing;
    private final AnalyticsTracker analytics;

    private AppPreferences config;

    // just an arraylist of subscription
    private ArrayList<Disposable> subscriptions;
    /**
     * These products are set only by the product stream's callback and stay null until it has run
     * with a non-null config.
     */
    private IabProduct weeklyProduct;
    private IabProduct monthlyProduct;

    public SubscriptionPresenter(
            InAppBillingManager billing,
            SchedulerProvider schedulers,
            AppPreferences config,
            AnalyticsTracker analytics) {

        this.billing = billing;
        this.schedulers = schedulers;
        this.config = config;
        this.analytics = analytics;
    }

    @Override
    public void attachView(SubscriptionMvpView view) {
        super.attachView(view);

        analytics.trackEvent(ScreenIds.Screen.GEO_FILTERS, "GEO_SUBSCRIPTION_POPUP");

        // Each attach creates a fresh list, connects billing and then adds both subscriptions to
        // the list. detachView disposes whatever the list holds.
        subscriptions = new ArrayList<>();

        // connect to billing system
        billing.connect();

        // show the products with their prices once loaded
        subscriptions.add(
                billing.getSubscriptionProducts()
                        .subscribeOn(schedulers.computationScheduler())
                        .observeOn(schedulers.mainThreadScheduler())
                        .subscribe(new Consumer<Map<String, IabProduct>>() {
                            @Override
                            public void accept(Map<String, IabProduct> inAppProducts)
                            throws Exception {
                                // The product ids come from the announcement's subscription
                                // config. With no config, nothing is chosen and no prices are
                                // shown. A map lookup returns null for an id that is not in the
                                // map.
                                SubscriptionConfig minCost = config.getAnnouncement().getSubscriptionConfig();
                                if (minCost != null) {
                                    weeklyProduct = inAppProducts.get(minCost.weeklySubscriptionId);
                                    monthlyProduct = inAppProducts.get(minCost.monthlySubscriptionId);

                                    g.a.a_2.a("SUBS: %s \n %s", weeklyProduct.getPrice(), monthlyProduct.getPrice());

                                    getView().showPrices(weeklyProduct, monthlyProduct);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Failures of the product stream go to the inherited handleError.
                                handleError(throwable);
                            }
                        }));

        // notify the view once subscribed
        subscriptions.add(
                billing.getSubscriptionStatus()
                        .observeOn(schedulers.mainThreadScheduler())
                        .subscribe(new Consumer<Boolean>() {
                            @Override public void accept(Boolean isSubscribed) throws Exception {
                                // Only a true status closes the view; false emissions are ignored.
                                // This stream has no subscribeOn, so it is subscribed on whichever
                                // thread calls attachView.
                                if (isSubscribed) {
                                    getView().close();
                                }
                            }
                        }));
    }

    @Override
    public void detachView() {
        super.detachView();

        analytics.trackEvent(ScreenIds.Screen.GEO_FILTERS, "GEO_SUBSCRIPTION_POPUP_CLOSED");

        // Billing is disconnected before the streams are disposed, and the close event is logged
        // after the base detach.
        billing.disconnect();

        // turn off all subscription
        for (Disposable d : subscriptions) {
            // Entries that are already disposed are skipped.
            if (!d.isDisposed()) {
                d.dispose();
            }
        }
    }

    @Override
    public void buyWeekly() {
        try {
           // If getBuyIntent throws RemoteException, handleError runs and no event is logged,
           // because logging follows showResolution.
           final PendingIntent pendingIntent = billing.getBuyIntent(weeklyProduct);
            getView().showResolution(pendingIntent);

            analytics.trackEvent(ScreenIds.Screen.GEO_FILTERS, "GEO_SUBSCRIPTION_POPUP_WEEKLY");
        } catch (RemoteException e) {
            handleError(e);
        }
    }

    @Override
    public void buyMonthly() {
        try {
            // This follows the same flow as buyWeekly, using the monthly product and the monthly
            // event.
            final PendingIntent pendingIntent = billing.getBuyIntent(monthlyProduct);
            getView().showResolution(pendingIntent);

            analytics.trackEvent(ScreenIds.Screen.GEO_FILTERS, "GEO_SUBSCRIPTION_POPUP_MONTHLY");
        } catch (RemoteException e) {
            handleError(e);
        }
    }


    /**
     * Receives the result of the activity started by showResolution.
     */
    @Override public void handleResult(Intent data) {
        // pass the result to billing API to handle
        billing.handleActivityResult(data);
    }
}
