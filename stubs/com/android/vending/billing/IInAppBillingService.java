// Stand-in for Google Play's in-app billing v3 AIDL com.android.vending.billing.IInAppBillingService
// (decompiled member names). Stub.a hands back a local service as is and reads any other binder as
// the unpaid store (UnpaidBillingService): no Play Store can be reached.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IInAppBillingService extends IInterface {
    /** isBillingSupported */
    int a(int apiVersion, String packageName, String type) throws RemoteException;

    /** getSkuDetails */
    Bundle a(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    /** getBuyIntent */
    Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload)
            throws RemoteException;

    /** getPurchases */
    Bundle a(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    /** consumePurchase */
    int b(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements IInAppBillingService {
        static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

        protected Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** asInterface */
        public static IInAppBillingService a(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IInAppBillingService) {
                return (IInAppBillingService) local;
            }
            return new UnpaidBillingService();
        }
    }
}
