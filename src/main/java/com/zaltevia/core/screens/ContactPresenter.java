/*
 * Generic presenter for any ContactListView subtype, so the LegacyView and ReadyView presenters
 * share the block, chat request, chat decline and token purchase callbacks.
 */
package com.zaltevia.core.screens;

import com.zaltevia.core.model.User;
import com.zaltevia.core.Presenter;

/**
 * Presenter of a carousel of contacts.
 */
public interface ContactPresenter<T extends ContactListView> extends Presenter<T> {

    void onBuyTokensDeclined();

    void blockUser(User user);

    void startChat(User user);

    /**
     * requestChat and startChat both take a User, so swapping the two calls still compiles.
     */
    void requestChat(User user);

    void onChatDeclined();

    void onBuyTokensAccepted();
}
