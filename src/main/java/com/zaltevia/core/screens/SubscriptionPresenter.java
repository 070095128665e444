/*
 * Presenter of a SpinnerView that starts video chat for a Chat gender, opens the token store and
 * resets the filter.
 */
package com.zaltevia.core.screens;

import com.zaltevia.core.model.Chat;
import com.zaltevia.core.Presenter;

public interface SubscriptionPresenter extends Presenter<SpinnerView> {
    void startVideoChat(Chat gender);

    void openTokenStore();

    void resetGenderFilter();
}
