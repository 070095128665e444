// Stand-in for the Play Store's billing service behind IInAppBillingService: it answers unpaid.
// Nothing is ever owned. It lists the products that its installer puts in, and gives a buy intent only
// where a test's own call allows one.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UnpaidBillingService extends IInAppBillingService.Stub {
    static final int RESULT_OK = 0;
    static final int RESULT_BILLING_UNAVAILABLE = 3;
    static final int RESULT_ITEM_UNAVAILABLE = 4;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    private final Map<String, String> skuDetails = new HashMap<>();
    private final Map<String, PendingIntent> buyIntents = new HashMap<>();

    /** The store lists this product with these details (SKU details JSON), as its installer puts it in. */
    public synchronized void putSkuDetails(String sku, String detailsJson) {
        skuDetails.put(sku, detailsJson);
    }

    /** A test's own call: a buy request for this product gets this intent. */
    public synchronized void allowBuyIntent(String sku, PendingIntent intent) {
        buyIntents.put(sku, intent);
    }

    @Override
    public int a(int apiVersion, String packageName, String type) {
        return apiVersion == 3 && ("inapp".equals(type) || "subs".equals(type))
                ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
    }

    @Override
    public synchronized Bundle a(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        ArrayList<String> skus = skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (skus != null) {
            for (String sku : skus) {
                if (skuDetails.containsKey(sku)) {
                    details.add(skuDetails.get(sku));
                }
            }
        }
        Bundle result = response(RESULT_OK);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    @Override
    public synchronized Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        PendingIntent intent = buyIntents.get(sku);
        if (intent == null) {
            return response(RESULT_ITEM_UNAVAILABLE);
        }
        Bundle result = response(RESULT_OK);
        result.putParcelable("BUY_INTENT", intent);
        return result;
    }

    /** Nothing is ever owned. */
    @Override
    public Bundle a(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle result = response(RESULT_OK);
        result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
        result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
        return result;
    }

    @Override
    public int b(int apiVersion, String packageName, String purchaseToken) {
        return RESULT_ITEM_NOT_OWNED;
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }
}
