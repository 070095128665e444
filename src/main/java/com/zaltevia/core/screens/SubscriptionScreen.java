/*
 * Presenter of the SubscriptionView main screen; it exposes the ConnectionState and offers
 * startVideoChatIfOnline beside startVideoChat, plus search, profile and store navigation.
 */
package com.zaltevia.core.screens;

import com.zaltevia.core.connection.ConnectionState;
import com.zaltevia.core.Presenter;

public interface SubscriptionScreen extends Presenter<SubscriptionView> {
    ConnectionState getConnectionState();

    void startVideoChatIfOnline();

    void startVideoChat();

    void openSearch();

    void openProfile();

    void openStoreListing();
}
