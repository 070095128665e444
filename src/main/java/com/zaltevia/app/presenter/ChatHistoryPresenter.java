/*
 * Presents the chat-history list. On attach it opens the history realm, queries every stored User
 * sorted by updateTime with the newest first, and pushes at most 50 detached copies to the view,
 * again on each change to that query. Blocking a user or storing a room id calls touchUpdateTime
 * on that stored user inside a write transaction, so the same listener redraws the list. Chat taps
 * and successful opens go to analytics. attach() must run before the realm-using methods, and
 * tearDown() removes the listener and closes the realm.
 */
package com.zaltevia.app.presenter;

import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.app.analytics.events.ChatListEvent;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.InAppBillingManager;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.presenter.AbstractChatPresenter;
import com.zaltevia.core.screens.LegacyPresenter;
import com.zaltevia.core.screens.LegacyView;
import com.zaltevia.core.model.User;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;
import timber.log.Timber;

import java.util.List;

/**
 * Shows the most recent chat partners stored in the history realm
 */
public class ChatHistoryPresenter extends AbstractChatPresenter<LegacyView> implements LegacyPresenter {

    /**
     * Caps the rows shown: 73 stored users yield only the first 50 of the sorted results.
     */
    private static final int MAX_HISTORY_COUNT = 50;

    private RealmManager realmManager;
    /**
     * Set in attach() and used until tearDown(); blockUser, storeChatId and displayUsers
     * dereference it, so they rely on attach() having run.
     */
    private Realm realm;
    private RealmResults<User> results;

    public ChatHistoryPresenter(RealmManager realmManager, ApiService api, SchedulerProvider schedulers,
                                InAppBillingManager billingManager, AppPreferences preferences, ChatSyncService syncService,
                                AnalyticsTracker analytics) {
        super(api, schedulers, billingManager, preferences, syncService, analytics);
        this.realmManager = realmManager;
    }

    @Override
    public void attach(LegacyView view) {
        super.attach(view);
        // The realm is opened here and closed in tearDown(), and the listener is added and removed at
        // the same two points.
        realm = realmManager.getHistoryRealm();
        // A descending sort puts the latest partner at index 0, so subList(0, 50) keeps the 50
        // most recent.
        results = realm.where(User.class).findAllSorted("updateTime", Sort.DESCENDING);
        results.addChangeListener(listener);
        // The listener hears only later changes: the current results are drawn once here.
        listener.onChange(results);
    }

    @Override
    public void tearDown() {
        super.tearDown();
        // The listener comes off before close(), because the results belong to this realm.
        results.removeChangeListener(listener);
        realm.close();
    }

    /**
     * Reads the results field rather than its argument, and does nothing while no view is
     * attached.
     */
    private RealmChangeListener<RealmResults<User>> listener = new RealmChangeListener<RealmResults<User>>() {

        @Override
        public void onChange(RealmResults<User> users) {
            if (getView() != null) {
            Timber.d("users count %d", results.size());
                int count = results.size();
                // Three cases: 0 shows the empty state, 1 to 49 shows every row, and 50 or more
                // shows the first 50.
                if (count == 0) {
                    getView().showNoUsers();
                } else if (count > 0 && count < MAX_HISTORY_COUNT) {
                    displayUsers(results);
                } else if (MAX_HISTORY_COUNT <= count) {
                    displayUsers(results.subList(0, MAX_HISTORY_COUNT));
                }
            }
        }

    };

    @Override
    public void blockUser(final User user) {
        super.blockUser(user);
        // bring most recent chats first
        User realmUser = realm.where(User.class).equalTo("userId", user.getUserId()).findFirst();
        if (realmUser != null) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realmUser.touchUpdateTime();
                }
            });
        }
    }

    @Override
    public void requestChat(User user) {
        super.requestChat(user);
        analytics.trackEvent(ScreenIds.Screen.CHAT_LIST, "HISTORY_CHAT_TAPPED");
        analytics.track(new ChatListEvent("HISTORY_CHAT_TAPPED", user.getUserId()));
    }

    @Override
    public void onBuyTokensDeclined() {
    }

    @Override
    public void onBuyTokensAccepted() {
    }

    @Override
    public void onChatDeclined() {
    }

    @Override
    public void storeChatId(User user, String roomId) {
        User userCopy = realm.where(User.class).equalTo("userId", user.getUserId()).findFirst();
        super.storeChatId(realm.copyFromRealm(userCopy), roomId);
        // From here the local realm shadows the field, naming a second history-realm handle that
        // is closed after the write.
        Realm realm = realmManager.getHistoryRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // bring updated user item to the top of the screen
                userCopy.touchUpdateTime();
            }
        });
        realm.close();
    }

    private void displayUsers(List<User> history) {
        // Unmanaged copies from copyFromRealm stay readable after tearDown() closes the realm.
        getView().showFilteredContacts(realm.copyFromRealm(history), navigator);
    }

    @Override
    protected void openChat(User contact) {
        // Logs the success counterpart of the tap events sent by requestChat().
        analytics.trackEvent(ScreenIds.Screen.CHAT_LIST, "HISTORY_CHAT_SUCCESSFUL");
        analytics.track(new ChatListEvent("HISTORY_CHAT_SUCCESSFUL", contact.getUserId()));
    }

}
