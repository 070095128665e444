package com.zaltevia.presenter;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.RemoteException;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.screens.PurchaseScreen;
import com.zaltevia.core.screens.PurchaseView;
import com.zaltevia.entity.iab.IabProduct;

/**
 * Presenter for the discount popup. It keeps the last product from the billing manager and starts
 * its buy intent on request.
 */
public class DiscountPresenter extends BasePresenter<PurchaseView> implements PurchaseScreen {
    /**
     * Null until the first product arrives. While it is null, buyProduct only tracks the event.
     */
    private IabProduct selectedProduct;

    private InAppBillingManager billingManager;
    private AnalyticsTracker analytics;
    private SchedulerProvider schedulerProvider;

    private io.b.b.b_2 subscription;

    public DiscountPresenter(
            InAppBillingManager billingManager,
            AnalyticsTracker analytics,
            SchedulerProvider schedulerProvider
    ) {
        super();
        this.billingManager = billingManager;
        this.analytics = analytics;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void attach(PurchaseView view) {
        super.attach(view);

        this.subscription = billingManager.getInAppProduct().b(schedulerProvider.computationScheduler()).a(schedulerProvider.mainThreadScheduler()).a(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onProduct((IabProduct) o);
            }

            public void onProduct(IabProduct product) throws Exception {
                selectedProduct = product;
                // The view may already be detached when the product arrives. The product is still
                // stored so buyProduct can use it.
                if (getView() != null) {
                    getView().showProduct(product);
                }
            }
        }, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                onError((Throwable) o);
            }

            public void onError(Throwable e) throws Exception {
                handleError(e);
            }
        });
    }

    @Override
    public void tearDown() {
        super.tearDown();
        if (subscription != null && !subscription.D_()) {
            this.subscription.a();
        }
    }

    @Override
    public void closePopup() {
        analytics.trackEvent(ScreenIds.Screen.DISCOUNT_POPUP, "POPUP_CLOSED");
        // Requires an attached view, since the view is not null-checked here.
        getView().hidePurchase();
    }

    @Override
    public void buyProduct() {
        analytics.trackEvent(ScreenIds.Screen.DISCOUNT_POPUP, "POPUP_CLOSED");
        // Without a loaded product there is nothing to buy, so nothing is shown.
        if (selectedProduct == null) return;
        try {
            PendingIntent pendingIntent = billingManager.getBuyIntent(selectedProduct);
            getView().showPurchaseIntent(pendingIntent);
        } catch (RemoteException e) {
            handleError(e);
        }
    }

    @Override
    public void handleResult(Intent data) {
        // The view is closed first. The billing manager still gets the result data when no view is
        // attached.
        if (getView() != null) {
            getView().hidePurchase();
        }
        billingManager.handleInAppPurchase(data);
    }
}
