/*
 * Talks to the store's in-app billing service through a bound Android service, looks up product
 * and subscription details, starts purchases, and sends each returned purchase to the server for
 * checking before it consumes it. It also keeps one mutable CoinBalance that holds the token
 * count, the access filter and the region. Token updates, subscription updates and announcement
 * config changes all write to that object, and token updates and region changes hand it to
 * stateSubject. start must run before token or subscription events can reach this object, because
 * it registers the two stores and wires their streams. Product queries react to values pushed into
 * connectionStatus by serviceConnection, and getBuyIntent needs connect to have bound the service
 * first.
 */
package com.zaltevia.billing;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.mvp.CoinBalance;
import com.zaltevia.core.model.Chat;
import com.zaltevia.core.config.AnnouncementConfig;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.core.socket.EventHandler;
import com.zaltevia.core.geo.GeoRegionItem;
import com.zaltevia.core.geo.SubscriptionConfig;
import com.zaltevia.entity.TToken;
import com.zaltevia.entity.iab.IabOrder;
import com.zaltevia.entity.iab.IabOrderResponse;
import com.zaltevia.entity.iab.IabProduct;
import com.zaltevia.entity.socket.TSubscription;

import io.b.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the billing connection, the token balance, the gender filter and the selected region, and
 * re-emits one shared state object whenever these change.
 */
public class InAppBillingManager {
    private final EventBus eventBus;
    private final Application app;
    private final ApiService api;
    private final SchedulerProvider schedulers;
    /**
     * Source of the announcement config (SKUs, discount SKU, minimum tokens, subscription IDs) and
     * of the region items used for defaults and region checks.
     */
    private final AppPreferences productManager;
    private final AnalyticsTracker analytics;
    private final TokenStore tokenStore;
    private final SubscriptionStore subscriptionStore;

    /**
     * Null until onServiceConnected runs and null again after onServiceDisconnected. getBuyIntent
     * and consumePurchase check it; the query methods rely on a CONNECTED state instead.
     */
    private IInAppBillingService billingService;
    /**
     * One instance for the whole manager. getPurchaseState returns this same object, so callers
     * see every in-place change to tokens, access and region.
     */
    private CoinBalance purchaseState = new CoinBalance();
    private com.google.b.f_2 gson = new com.google.b.f_2();
    private SharedPreferences prefs;
    /**
     * Region to switch to as soon as a subscription update reports an active status. Set by
     * setPendingRegion and by refresh.
     */
    private GeoRegionItem pendingRegion;
    /**
     * Receives CONNECTED from onServiceConnected and DISCONNECTED from onServiceDisconnected. Each
     * product query maps every state it delivers.
     */
    private io.b.k.a_2<ConnectionState> connectionStatus = io.b.k.a_2.a();
    private io.b.i.a_2<CoinBalance> stateSubject = io.b.i.a_2.i();
    /**
     * Starts as ANYONE, and with that value canPurchase returns true whatever the balance is.
     */
    private Chat genderFilter = Chat.ANYONE;
    /**
     * Set only when connect finds a service that answers the bind intent. disconnect unbinds only
     * when it is true.
     */
    private boolean bound = false;
    /**
     * Copy of the last subscription status. start and checkProductAvailability keep it in step
     * with the IS_REGION_SUBSCRIBED preference.
     */
    private boolean regionSubscribed = false;

    public InAppBillingManager(EventBus eventBus, Application app, ApiService api, SchedulerProvider schedulers, AppPreferences productManager, SharedPreferences prefs, AnalyticsTracker analytics) {
        this.eventBus = eventBus;
        this.app = app;
        this.api = api;
        this.schedulers = schedulers;
        this.productManager = productManager;
        this.prefs = prefs;
        this.analytics = analytics;
        // The stores are created here but receive nothing until start registers them on the event
        // bus.
        tokenStore = new TokenStore();
        subscriptionStore = new SubscriptionStore();

    }

    public void start() {
        // Each store is registered under its CacheKey string, so the keys must match the ones used
        // by whatever publishes on the bus.
        eventBus.register(tokenStore, CacheKey.TOKENS.value);
        eventBus.register(subscriptionStore, CacheKey.SUBSCRIPTION.value);

        tokenStore.observe()
                .a(new io.reactivex.functions.Consumer<TToken>() {
                    @Override
                    public void accept(TToken token) throws Exception {
                        // Each token update copies the count and refreshes access from the current
                        // gender filter before re-emitting.
                        purchaseState.tokens = token.tokenCount;
                        purchaseState.access = getGenderFilter();

                        // The flag is written only while it is still false, so once true it stays
                        // true. For example, a first update with 0 tokens writes false, a later
                        // one with 5 writes true, and after that an update with 0 leaves it true.
                        if (!hasMadePurchase()) {
                            prefs.edit().putBoolean("PREF_HAS_MADE_PURCHASE", purchaseState.tokens > 0).apply();
                        }

                        stateSubject.b(purchaseState);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure is logged only. The shared state and the flag keep their
                        // earlier values.
                        g.a.a_2.b(throwable);
                    }
                });

        subscriptionStore.observe()
                .a(new io.reactivex.functions.Consumer<TSubscription>() {
                    @Override
                    public void accept(TSubscription subscription) throws Exception {
                        // The status is stored in the field and also persisted, so
                        // checkProductAvailability can read it back from preferences later.
                        regionSubscribed = subscription.status;
                        prefs.edit().putBoolean("IS_REGION_SUBSCRIBED", regionSubscribed).apply();

                        // An active subscription applies the pending region. A lapsed one resets
                        // the selection to the first location item, but only when the current
                        // region is one of productManager's items. In any other case the region
                        // stays as it is.
                        if ((subscription.status) && (pendingRegion != null)) {
                            setSelectedRegion(pendingRegion);
                        } else if ((!subscription.status) && productManager.containsItem(getSelectedRegion())) {
                            setSelectedRegion(productManager.getFirstLocationItem());
                        }
                    }
                });

        productManager.getAnnouncementStream()
                .a(new io.reactivex.functions.Consumer<AnnouncementConfig>() {
                    @Override
                    public void accept(AnnouncementConfig config) throws Exception {
                        // The first config only seeds the region and does not emit. Later configs
                        // go through checkProductAvailability, which may reset the region.
                        if (purchaseState.region == null) {
                            purchaseState.region = productManager.getFirstLocationItem();
                        } else {
                            //validate selected region
                            checkProductAvailability(config);
                        }
                    }
                });

    }

    public void checkProductAvailability(AnnouncementConfig config) {
        // Reloads the persisted flag instead of trusting the field, so a status saved in an
        // earlier run still counts.
        regionSubscribed = prefs.getBoolean("IS_REGION_SUBSCRIBED", false);
        boolean containsItem = productManager.containsItem(getSelectedRegion());
        //validate selected region
        List<GeoRegionItem> regions = new ArrayList<>();

        // The open and locked lists are merged. If either is missing it adds nothing, and if both
        // are missing the selected region can never match, so it is reset.
        if ((config.getRegions() != null) && (config.getRegions().openRegions != null)) {
            regions.addAll(config.getRegions().openRegions);
        }

        if ((config.getRegions() != null) && (config.getRegions().lockedRegions != null)) {
            regions.addAll(config.getRegions().lockedRegions);
        }

        boolean containsSku = false;
        // Codes are compared without regard to case, so "ab" matches "AB".
        for (GeoRegionItem item : regions) {
            if (item.code.equalsIgnoreCase(getSelectedRegion().code)) {
                containsSku = true;
            }
        }

        // Resets when the region is in neither list, or when it is one of productManager's items
        // while there is no subscription. For example, a region found in lockedRegions with
        // containsItem true and regionSubscribed false is replaced by the first location item.
        if (!containsSku || (containsItem && !regionSubscribed)) {
            setSelectedRegion(productManager.getFirstLocationItem());
        }
    }

    public g_2<CoinBalance> getStateObservable() {
        return stateSubject;
    }

    public CoinBalance getPurchaseState() {
        return purchaseState;
    }

    public PendingIntent getBuyIntent(IabProduct product) throws RemoteException {
        Bundle buyIntentBundle;
        // The current time in milliseconds serves as the developer payload, so two requests rarely
        // share a payload.
        String developerPayload = String.valueOf(System.currentTimeMillis());
        String packageName = app.getPackageName();

        String sku = product.getProductId();
        String type = product.getType();

        g.a.a_2.a("SKU :%s", sku);

        // The service is null before connect has bound it and after a disconnect. Either way the
        // call fails here rather than later with a NullPointerException.
        if (billingService == null) {
            throw new RemoteException("Error - null billing service");
        }

        buyIntentBundle = billingService.a(3, packageName, sku, type, developerPayload);
        int response = buyIntentBundle.getInt("RESPONSE_CODE");

        // Any code other than 0 becomes a RemoteException that carries the code. For example, a
        // code of 7 gives "Error - 7".
        if (response != 0) {
            throw new RemoteException("Error - " + response);
        }

        return buyIntentBundle.getParcelable("BUY_INTENT");

    }

    public void connect() {
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");

        // Binds only if at least one service answers the intent. If none does, nothing is bound,
        // bound stays false, and the query methods never see CONNECTED.
        List<ResolveInfo> list = app.getPackageManager().queryIntentServices(serviceIntent, 0);

        if ((list != null) && (!list.isEmpty())) {
            app.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            bound = true;
            g.a.a_2.a("Connecting to IAB");
        } else {
            g.a.a_2.a("IAB Not available");
        }
    }

    public void disconnect() {
        if (bound) {
            g.a.a_2.a("Disconnecting IAB");

            // An IllegalArgumentException from unbindService is logged instead of thrown, so
            // calling disconnect more than once does not crash.
            try {
                app.unbindService(serviceConnection);
            } catch (IllegalArgumentException e) {
                g.a.a_2.d(e);
            }
        }
    }

    public io.b.m<List<IabProduct>> getAvailableProducts() {
        return getProducts(getAllSkus());
    }

    public io.b.m<List<IabProduct>> getProducts(final ArrayList<String> skus) {
        g.a.a_2.a("Get Available products");

        // The skus list is captured once and reused. Every CONNECTED value that connectionStatus
        // delivers triggers a new details query with that same list.
        return connectionStatus
                .b(schedulers.computationScheduler())
                .a(schedulers.computationScheduler())
                .a(new io.reactivex.functions.Function<ConnectionState, io.reactivex.ObservableSource<List<IabProduct>>>() {
                    @Override
                    public io.reactivex.ObservableSource<List<IabProduct>> apply(ConnectionState connectionState) throws Exception {
                        g.a.a_2.c("Service subject thread %s", Thread.currentThread().getName());
                        g.a.a_2.a("IAB Service status %s", connectionState);

                        for (String t : skus) {
                            g.a.a_2.a("sku item %s", t);
                        }

                        // Any state other than CONNECTED falls through to io.b.m.d() without
                        // calling the service.
                        if (connectionState == ConnectionState.CONNECTED) {
                            Bundle skuDetails = new Bundle();
                            skuDetails.putStringArrayList("ITEM_ID_LIST", skus);

                            try {
                                final Bundle productDetails = billingService.a(3, app.getPackageName(),
                                        "inapp", skuDetails);

                                int responseCode = productDetails.getInt("RESPONSE_CODE");

                                g.a.a_2.a("Result code :%d", responseCode);

                                // Code 0 yields the parsed products sorted by value. Any other
                                // code hands a RemoteException that names the code to io.b.m.a.
                                return (responseCode == 0)
                                        ? io.b.m.a(parseProducts(productDetails))
                                        : io.b.m.a(new RemoteException("Error :" + responseCode));

                            } catch (DeadObjectException e) {
                                g.a.a_2.d(e);
                            }
                        }

                        return io.b.m.d();
                    }
                });

    }

    public io.b.m<List<IabProduct>> getProductsIncludingDefault() {
        // getAllSkus returns a new list, so adding the discount SKU does not change the list held
        // in the announcement config.
        ArrayList<String> allSkus = getAllSkus();
        allSkus.add(productManager.getAnnouncement().getDiscountSku());
        return getProducts(allSkus);
    }

    private List<IabProduct> parseProducts(Bundle productDetails) {
        // If DETAILS_LIST is missing, the result is an empty list.
        ArrayList<String> responseList = productDetails.getStringArrayList("DETAILS_LIST");
        List<IabProduct> products = new ArrayList<>();
        System.out.println("response list :" + responseList);

        if (responseList != null) {
            for (String thisResponse : responseList) {
                IabProduct product = gson.a(thisResponse, IabProduct.class);
                products.add(product);

            }
        }

        // Sorts by getValue from smallest to largest. For example, values 500, 100 and 250 come
        // out as 100, 250, 500.
        Collections.sort(products, new Comparator<IabProduct>() {
            @Override
            public int compare(IabProduct first, IabProduct second) {
                return first.getValue() - second.getValue();
            }
        });

        return products;
    }

    public io.b.m<Map<String, IabProduct>> getSubscriptionProducts() {
        return connectionStatus
                .b(schedulers.computationScheduler())
                .a(new io.reactivex.functions.Function<ConnectionState, io.b.m<Map<String, IabProduct>>>() {
                    @Override
                    public io.b.m<Map<String, IabProduct>> apply(ConnectionState connectionState) throws Exception {
                        g.a.a_2.c("Service subject thread %s", Thread.currentThread().getName());
                        g.a.a_2.a("IAB Service status %s", connectionState);

                        // The SKU list is rebuilt for each connection state from the current
                        // subscription config. It holds weekly then monthly, or nothing if there
                        // is no config.
                        ArrayList<String> skus = new ArrayList<>();
                        addPurchasedSkus(skus);

                        if (connectionState == ConnectionState.CONNECTED) {
                            Bundle skuDetails = new Bundle();
                            skuDetails.putStringArrayList("ITEM_ID_LIST", skus);

                            // Queries with the "subs" type, where getProducts uses "inapp".
                            final Bundle productDetails = billingService.a(3, app.getPackageName(),
                                    "subs", skuDetails);

                            int responseCode = productDetails.getInt("RESPONSE_CODE");

                            g.a.a_2.a("Result code :%d", responseCode);

                            if (responseCode == 0) {
                                List<IabProduct> products = parseProducts(productDetails);
                                Map<String, IabProduct> productMap = new HashMap<>();

                                // The map is keyed by product ID, so if two products share an ID
                                // the later one replaces the earlier.
                                for (IabProduct product : products) {
                                    productMap.put(product.getProductId(), product);
                                }

                                return io.b.m.a(productMap);
                            } else {
                                return io.b.m.a(new RemoteException("Error :" + responseCode));
                            }
                        }

                        return io.b.m.d();
                    }
                });
    }

    private void addPurchasedSkus(ArrayList<String> skus) {
        // Adds both IDs only when a subscription config exists. Otherwise the list is left as it
        // was.
        if (productManager.getAnnouncement().getSubscriptionConfig() != null) {
            SubscriptionConfig subscription = productManager.getAnnouncement().getSubscriptionConfig();
            skus.add(subscription.weeklySubscriptionId);
            skus.add(subscription.monthlySubscriptionId);
        }
    }

    private ArrayList<String> getAllSkus() {
        return new ArrayList<>(productManager.getAnnouncement().getSkus());
    }

    public io.b.m<IabProduct> getInAppProduct() {
        return connectionStatus
                .a(new io.reactivex.functions.Function<ConnectionState, io.reactivex.ObservableSource<IabProduct>>() {
                    @Override
                    public io.reactivex.ObservableSource<IabProduct> apply(ConnectionState connectionState) throws Exception {
                        g.a.a_2.a("IAB Service status %s", connectionState);

                        if (connectionState == ConnectionState.CONNECTED) {
                            ArrayList<String> skuList = new ArrayList<>();
                            // Asks for exactly one SKU, the discount SKU from the current
                            // announcement config.
                            skuList.add(productManager.getAnnouncement().getDiscountSku());

                            Bundle skuDetails = new Bundle();
                            skuDetails.putStringArrayList("ITEM_ID_LIST", skuList);

                            final Bundle productDetails = billingService.a(3, app.getPackageName(),
                                    "inapp", skuDetails);

                            int responseCode = productDetails.getInt("RESPONSE_CODE");
                            g.a.a_2.a("Result code :%d", responseCode);

                            return (responseCode == 0)
                                    ? io.b.m.a(parseProduct(productDetails))
                                    : io.b.m.a(new RemoteException("Error :" + responseCode));

                        }

                        return io.b.m.d();
                    }
                });

    }

    private IabProduct parseProduct(Bundle skuDetails) {
        ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
        g.a.a_2.a("Response list :" + responseList);
        IabProduct product = new IabProduct();

        // Each entry replaces the last, so the last entry wins. If the list is empty, the blank
        // IabProduct created above is returned.
        for (String thisResponse : responseList) {
            g.a.a_2.a("discount response : %s", thisResponse);
            product = gson.a(thisResponse, IabProduct.class);
        }

        return product;
    }

    /**
     * Updates both the field and the shared state so later emissions carry the new filter. Does not
     * emit by itself.
     */
    public void setGenderFilter(Chat chat) {
        this.genderFilter = chat;
        this.purchaseState.access = chat;
    }

    public Chat getGenderFilter() {
        return genderFilter;
    }

    public g_2<Boolean> getSubscriptionStatus() {
        // Turns each subscription update into just its status flag.
        return subscriptionStore.observe().d(new io.reactivex.functions.Function<TSubscription, Boolean>() {
            @Override
            public Boolean apply(TSubscription subscription) throws Exception {
                return subscription.status;
            }
        });
    }

    /**
     * The result code is only logged, with -1 if absent. The purchase data and signature are sent
     * for validation whatever the code is.
     */
    public void handleActivityResult(Intent data) {
        //validate the returned subscription purchase with the server
        g.a.a_2.b("IAB Result code : %d", data.getIntExtra("RESPONSE_CODE", -1));

        validateSubscription(data.getStringExtra("INAPP_PURCHASE_DATA"),
                data.getStringExtra("INAPP_DATA_SIGNATURE")
        );
    }

    private void validateSubscription(String purchaseDataJson, String signature) {
        // Subscriptions are only checked and tracked for analytics. Unlike the in-app path,
        // nothing is consumed afterwards.
        requestVerification(purchaseDataJson, signature)
                .a(new io.reactivex.functions.Consumer<IabOrderResponse>() {
                    @Override
                    public void accept(IabOrderResponse iabOrderResponse) throws Exception {
                        analytics.trackEvent(ScreenIds.Screen.PURCHASE_TOKENS, "VALIDATE_SUBS_SUCCESS");
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        analytics.trackEvent(ScreenIds.Screen.PURCHASE_TOKENS, "VALIDATE_SUBS_FAILED");
                        g.a.a_2.b(throwable);
                    }
                });
    }


    private g_2<IabOrderResponse> requestVerification(String purchaseData, final String signature) {
        // Wraps the purchase data so that the payload is built in the mapping function under the
        // computation scheduler, and not when this method is called.
        return g_2.a(purchaseData)
                .a(schedulers.computationScheduler())
                .a(new io.reactivex.functions.Function<String, g_2<IabOrderResponse>>() {
                    @Override
                    public g_2<IabOrderResponse> apply(String purchaseData) throws Exception {
                        analytics.trackEvent(ScreenIds.Screen.PURCHASE_TOKENS, "VALIDATE_IAP_INITIATED");
                        // The signature and the purchase data go under the keys data_signature and
                        // purchase_data, and the payload's string form is what api.validateIap
                        // receives.
                        com.google.b.o payload = new com.google.b.o();
                        payload.a("data_signature", signature);
                        payload.a("purchase_data", purchaseData);
                        g.a.a_2.a("Payload prepared");

                        return api.validateIap(payload.toString()).b(3L);
                    }
                });
    }

    public void handleInAppPurchase(Intent data) {
        validateInAppPurchase(data.getStringExtra("INAPP_PURCHASE_DATA"),
                data.getStringExtra("INAPP_DATA_SIGNATURE")
        );
    }

    private void validateInAppPurchase(final String purchaseDataJson, String signature) {
        requestVerification(purchaseDataJson, signature)
                .a(new io.reactivex.functions.Consumer<IabOrderResponse>() {
                    @Override
                    public void accept(IabOrderResponse response) throws Exception {
                        analytics.trackEvent(ScreenIds.Screen.PURCHASE_TOKENS, "VALIDATE_IAP_SUCCESS");
                        // A purchase is consumed only after the server request succeeds. A failed
                        // request leaves it unconsumed.
                        consumePurchase(response, purchaseDataJson);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        analytics.trackEvent(ScreenIds.Screen.PURCHASE_TOKENS, "VALIDATE_IAP_FAILED");
                        g.a.a_2.b(throwable);
                    }
                });
    }

    // consumes the purchase once the server has linked it (return code 0 or 1)
    private void consumePurchase(IabOrderResponse response, String purchaseDataJson) throws RemoteException {
        g.a.a_2.a("successfully linked IAP");
        // The purchase JSON is parsed again here to get productId for analytics and purchaseToken
        // for consumption.
        IabOrder serverOrder = gson.a(purchaseDataJson, IabOrder.class);

        // Any other return code, or a service that has since disconnected, skips both the
        // analytics event and the consume call without logging.
        if (((response.returnCode == 0)
                || (response.returnCode == 1))
                && (billingService != null)) {

            analytics.trackEventWithLabel(ScreenIds.Screen.PURCHASE_TOKENS, "PRODUCT_PURCHASED", serverOrder.productId);

            billingService.b(3, app.getPackageName(), serverOrder.purchaseToken);
        }
    }

    public boolean canPurchase() {
        int limit = productManager.getAnnouncement().getMinTokens();
        // For example, with a filter other than ANYONE and a minimum of 10 tokens, a balance of 7
        // gives false and a balance of 10 gives true.
        return (getGenderFilter() == Chat.ANYONE) || (limit <= getPurchaseState().tokens);
    }

    private void restoreInAppPurchases() {
        try {
            // Runs from onServiceConnected after billingService has been assigned. The null
            // continuation token asks for the first page only.
            Bundle purchaseData = billingService.a(3, app.getPackageName(), "inapp", (String) null);

            if (purchaseData.getInt("RESPONSE_CODE") == 0) {
                ArrayList<String> uninsummedTokens = purchaseData.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatures = purchaseData.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

                if (uninsummedTokens != null) {
                    for (int i = 0; i < uninsummedTokens.size(); i++) {
                        // The two lists are paired by index: signature i belongs to purchase i.
                        // Each pair is validated and, on success, consumed.
                        validateInAppPurchase(uninsummedTokens.get(i), signatures.get(i));
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void restoreSubscriptions() {
        try {

            Bundle purchaseData = billingService.a(3, app.getPackageName(), "subs", (String) null);
            int responseCode = purchaseData.getInt("RESPONSE_CODE");

            g.a.a_2.a("Subscriptions response code : %d", responseCode);

            if (responseCode == 0) {
                ArrayList<String> subscriptionTokens = purchaseData.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatures = purchaseData.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

                // Both lists must be present before the pairs are matched by index.
                if ((subscriptionTokens != null) && (signatures != null)) {
                    g.a.a_2.a("Purchased subscription size = %d", subscriptionTokens.size());
                    for (int i = 0; i < subscriptionTokens.size(); i++) {
                        validateSubscription(subscriptionTokens.get(i), signatures.get(i));
                    }
                }
            }
        } catch (RemoteException e) {
            g.a.a_2.d(e);
        }
    }

    public void refresh() {
        // Sets the pending region as well, so a later subscription activation applies the first
        // location item again.
        this.pendingRegion = productManager.getFirstLocationItem();
        setSelectedRegion(productManager.getFirstLocationItem());
    }

    public int getGenderFilterPrice() {
        return productManager.getAnnouncement().getMinTokens();
    }

    public boolean hasMadePurchase() {
        return prefs.getBoolean("PREF_HAS_MADE_PURCHASE", false);
    }

    public boolean isRegionNotSubscribed() {
        return !regionSubscribed;
    }


    public void setSelectedRegion(GeoRegionItem item) {
        // Every region change goes through here, so each one mutates the shared state and hands it
        // on at once.
        purchaseState.region = item;
        stateSubject.b(purchaseState);
    }

    public GeoRegionItem getSelectedRegion() {
        return purchaseState.region;
    }

    public String getSelectedRegionCode() {
        // Returns null when no region has been set yet, for example before the first announcement
        // config arrives.
        return (purchaseState.region == null) ? null : purchaseState.region.code;
    }

    public void setPendingRegion(GeoRegionItem region) {
        this.pendingRegion = region;
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            g.a.a_2.a("IAB Service connected");
            billingService = IInAppBillingService.Stub.a(service);

            try {
                // The support check is only logged. If it throws, setup still continues.
                g.a.a_2.a("Billing supported : %d", billingService.a(3, app.getPackageName(),
                        "inapp"));
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            // Both restores start before CONNECTED is pushed, so owned purchases are sent for
            // validation before any product query runs. The validations themselves finish
            // asynchronously.
            restoreInAppPurchases();
            restoreSubscriptions();
            connectionStatus.onNext(ConnectionState.CONNECTED);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            g.a.a_2.a("IAB Service disconnected");
            // Clearing the service makes getBuyIntent throw and makes consumePurchase skip the
            // consume call until the service reconnects.
            billingService = null;
            connectionStatus.onNext(ConnectionState.DISCONNECTED);
        }
    };

    /**
     * This class only ever pushes CONNECTED and DISCONNECTED. CONNECTING and DISCONNECTING are
     * never emitted.
     */
    private enum ConnectionState {
        CONNECTED, CONNECTING, DISCONNECTED, DISCONNECTING
    }

    /**
     * Each value is the event bus key under which start registers the matching store.
     */
    public enum CacheKey {
        TOKENS("tokens"),
        SUBSCRIPTION("subscription_status");

        CacheKey(String value) {
            this.value = value;
        }

        private final String value;

    }

    /**
     * Reports TToken as its entity class, the same as its type parameter. start reads token
     * updates through its observe stream.
     */
    private class TokenStore extends EventHandler<TToken> {

        @Override
        public Class<TToken> getEntityClass() {
            return TToken.class;
        }
    }

    /**
     * Reports TSubscription as its entity class. Both start and getSubscriptionStatus observe it.
     */
    private class SubscriptionStore extends EventHandler<TSubscription> {

        @Override
        public Class<TSubscription> getEntityClass() {
            return TSubscription.class;
        }
    }

}
