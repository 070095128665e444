package com.zaltevia.core.mvp;

import com.zaltevia.core.View2;

/**
 * View of the store host, implemented by StoreActivity.
 */
public interface StoreView2 extends View2 {

    void showFeaturedUsers(int position);

    void showCoins();
}
