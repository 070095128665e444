/*
 * Runs a user-profile popup that can start a paid chat with that user. restoreState reads the user
 * id, friend flag and list position from the arguments and opens the default realm for friends or
 * the history realm otherwise. It then loads the user from that realm, falls back to userCache, or
 * closes the popup. requestChat compares the token balance with the chat price to show either a
 * confirmation or the shortfall. startChat asks the server to rematch with the user and, on
 * success, records the conversation and opens it, and tearDown closes the realm.
 */
package com.zaltevia.presenter;

import android.os.Bundle;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.app.R;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.app.analytics.events.ChatListEvent;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.billing.UserListManager;
import com.zaltevia.chat.ChatPresenter;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.core.Notice;
import com.zaltevia.core.model.User;
import com.zaltevia.core.screens.LoginScreen;
import com.zaltevia.core.screens.LoginView;
import com.zaltevia.entity.socket.TChat;

public class UserProfilePresenter extends BasePresenter<LoginView> implements LoginScreen {

    private RealmManager realmProvider;
    private UserListManager userCache;
    private AppPreferences appConfig;
    private InAppBillingManager walletStore;
    private ApiService chatRepository;
    private SchedulerProvider schedulerProvider;
    private AnalyticsTracker analytics;
    private ChatSyncService chatLauncher;

    private io.realm.ad realm;
    User user;
    private String userId;
    private int position;
    private boolean isFriend;

    /**
     * SHOW_CONNECT is always false here, so showsConnectButton() rejects bundles built by this method.
     * POSITION is not set, so restoreState reads -1.
     */
    public static Bundle createArguments(String userId, boolean isFriend) {
        Bundle args = new Bundle();
        args.putString("USER_ID", userId);
        args.putBoolean("IS_FRIEND", isFriend);
        args.putBoolean("SHOW_CONNECT", false);
        return args;
    }

    public UserProfilePresenter(RealmManager realmProvider, UserListManager userCache, AppPreferences appConfig, InAppBillingManager walletStore, ApiService chatRepository, SchedulerProvider schedulerProvider, AnalyticsTracker analytics, ChatSyncService chatLauncher) {
        this.realmProvider = realmProvider;
        this.userCache = userCache;
        this.appConfig = appConfig;
        this.walletStore = walletStore;
        this.chatRepository = chatRepository;
        this.schedulerProvider = schedulerProvider;
        this.analytics = analytics;
        this.chatLauncher = chatLauncher;
    }

    /**
     * Needs realm set and a view attached. Both lookups call showContactItem on a hit, and
     * position is used only for the cache fallback.
     */
    private void loadUser(String id) {
        // if user is in realm database then use it otherwise take it from the user list
        user = realm.a(User.class).a("userId", id).d();
        if (user != null) {
            getView().showContactItem(user);
        } else {
            user = userCache.getUser(position);
            if (user != null) {
                getView().showContactItem(user);
            } else {
                // user stays null on this path, and startChat() then does nothing.
                getView().closePopup();
            }
        }
    }

    @Override
    public void restoreState(Bundle arguments) {
        // Must run before loadUser, startChat() and tearDown(), because it sets realm, user and
        // position.
        userId = arguments.getString("USER_ID");
        // getBoolean gives false when IS_FRIEND is absent, so a bundle without it uses the history
        // realm.
        isFriend = arguments.getBoolean("IS_FRIEND");
        position = arguments.getInt("POSITION", -1);
        realm = isFriend ? realmProvider.getDefaultRealm() : realmProvider.getHistoryRealm();
        loadUser(userId);
    }

    /**
     * These three handlers only record analytics events under FEATURED_USERS and leave the view
     * unchanged.
     */
    @Override
    public void onBuyTokensDeclined() {
        analytics.trackEvent(ScreenIds.Screen.FEATURED_USERS, "INSUFFICIENT_BALANCE_CANCEL_TAPPED");

     }

    @Override
    public void onBuyTokensAccepted() {
        analytics.trackEvent(ScreenIds.Screen.FEATURED_USERS, "INSUFFICIENT_BALANCE_BUY_TOKENS_TAPPED");
     }

    @Override
    public void onChatDeclined() {
        analytics.trackEvent(ScreenIds.Screen.FEATURED_USERS, "SUFFICIENT_BALANCE_CANCEL_TAPPED");
     }

    /**
     * The event is tracked before the null check, so it is recorded even when no user was loaded
     * and nothing else happens.
     */
    @Override
    public void startChat() {
        analytics.trackEvent(ScreenIds.Screen.FEATURED_USERS, "SUFFICIENT_BALANCE_CHAT_TAPPED");
        if (user == null) {
            return;
        }
        Notice notice = new Notice(Notice.NoticeKind.PROGRESS, R.string.loading);
        getView().showNotice(notice);
        createChatObservable()
                .b(schedulerProvider.io())
                .a(schedulerProvider.mainThread())
                .a(new io.reactivex.functions.Consumer<TChat>() {
                    @Override
                    public void accept(TChat chat) throws Exception {
                        // openChat receives the user field as it stands when the server answers,
                        // and the conversation is recorded even if the view has gone. Only the
                        // notice, navigation and history tracking need a view.
                        openChat(user, chat.chatId);
                        if (getView() != null) {
                            getView().dismissNotice();
                            getView().openChatDetails(ChatPresenter.createArguments(chat.chatId));
                            trackChatHistoryLoaded();
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }
                });
    }

    /**
     * Reads user.getId(), so it relies on user still being non-null, which startChat checked
     * before the request.
     */
    private void trackChatHistoryLoaded() {
        analytics.trackEvent(ScreenIds.Screen.CHAT_LIST, "HISTORY_CHAT_SUCCESSFUL");
        analytics.logEvent(new ChatListEvent("HISTORY_CHAT_SUCCESSFUL", user.getId()));
    }

    /**
     * rematch is called with the loaded user's id, and startChat ensures user is non-null before
     * calling this.
     */
    private io.b.g_2<TChat> createChatObservable() {
        return chatRepository.rematch(user.getId());
    }

    private void openChat(User user, String chatId) {
        chatLauncher.createConversation(user, chatId);
    }

    @Override
    public void requestChat() {
        // A balance equal to the price counts as enough. Example: price 10 and balance 4 gives
        // showInsufficientBalance(6), the shortfall. Price 10 and balance 12 gives
        // showChatConfirmation(10).
        int price = appConfig.getAnnouncement().getChatPrice();
        int balance = walletStore.getPurchaseState().tokens;
        if (balance < price) {
            // Requires an attached view in both branches.
            getView().showInsufficientBalance(price - balance);
        } else {
            getView().showChatConfirmation(price);
        }
    }

    @Override
    public void tearDown() {
        super.tearDown();
        // realm is set only in restoreState, so tearDown assumes that ran first.
        realm.close();
    }

    @Override
    public boolean showsConnectButton(Bundle arguments) {
        // Bundle.getBoolean returns false when SHOW_CONNECT is missing, so bundles without the key
        // behave like those from createArguments.
        return arguments.getBoolean("SHOW_CONNECT");
    }
}
