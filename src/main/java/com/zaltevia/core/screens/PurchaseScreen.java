package com.zaltevia.core.screens;

import android.content.Intent;

import com.zaltevia.core.Presenter;

/**
 * attach takes a PurchaseView.
 */
public interface PurchaseScreen extends Presenter<PurchaseView> {

    void openStore();

    void closeStore();

    void handleResult(Intent intent);

}
