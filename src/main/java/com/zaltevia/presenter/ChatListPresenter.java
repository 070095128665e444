/*
 * Feeds the chat list screen. attachView gets a Realm from realmManager, builds chatResults for
 * Conversation with lastMessageTime and DESCENDING, and registers chatsListener, whose a() turns
 * each delivered result into Profile rows. It also starts the featured-user load, the ad stream
 * and the connection-state stream, keeping each handle in subscriptions. tearDown removes the
 * listener, releases ads, closes the Realm and calls a() on every handle not reporting D_() true,
 * so attachView must run first.
 */
package com.zaltevia.presenter;

import android.app.Application;
import android.os.Bundle;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.app.R;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.app.analytics.events.FeaturedUserEvent;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.InterstitialAdManager;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.billing.UserListManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.invite.PositionPresenter;
import com.zaltevia.chat.ChatPresenter;
import com.zaltevia.b.util.UserNames;
import com.zaltevia.core.connection.ConnectionState;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.core.screens.BarePresenter;
import com.zaltevia.core.screens.ChatScreenView;
import com.zaltevia.core.screens.Profile;
import com.zaltevia.core.screens.ProfileListener;
import com.zaltevia.core.screens.items.ChatListener;
import com.zaltevia.core.screens.items.ChatSort;
import com.zaltevia.core.model.Conversation;
import com.zaltevia.core.model.Message;
import com.zaltevia.core.model.User;

import io.realm.af;

import java.util.ArrayList;
import java.util.List;

public class ChatListPresenter extends BasePresenter<ChatScreenView> implements BarePresenter {

    private final Application application;
    io.realm.ad realm;
    io.realm.ap<Conversation> chatResults;
    /**
     * A new list is made on each attachView; tearDown walks only the list from the latest attach.
     */
    List<io.b.b.b_2> subscriptions;
    private final InterstitialAdManager interstitialAds;
    private final UserListManager userListManager;
    private final RealmManager realmManager;
    /**
     * Null until the first getUsers emission, which sets it just before showFeaturedUsers hands
     * out featuredClickListener, the only reader of it.
     */
    private List<User> featuredProfiles;
    private final EventBus eventBus;
    private final SchedulerProvider schedulers;
    private final AppPreferences appPreferences;
    private final AnalyticsTracker analytics;
    private final SessionManager sessionManager;
    /**
     * Replaced by each ConnectionState from eventBus; null until the first one arrives.
     */
    private ConnectionState currentProfile;

    /**
     * Listens to the RealmDB Updates
     */
    private af<io.realm.ap<Conversation>> chatsListener = new af<io.realm.ap<Conversation>>() {
        @Override
        public void a(io.realm.ap<Conversation> results) {
            g.a.a_2.a("Realm response size : %d", results.size());
            List<Profile> items = new ArrayList<Profile>();
            // Each Conversation becomes one Profile whose fields are reused: email takes the name
            // from UserNames, name the first user's photo URL, followers the unread count, bio the
            // chat id that chatClickListener later reads, joinedAt the last message time, and
            // verified whether the status is ONLINE.
            for (Conversation chat : results) {
                Profile item = new Profile();
                item.email = UserNames.getUserName(chat, application);

                item.name = chat.getUsers().get(0).getPhotoUrl();
                item.followers = chat.getUnreadCount();
                item.bio = chat.getId();
                item.joinedAt = chat.getLastMessageTime();
                item.verified = chat.getStatus() == Conversation.ChatStatus.ONLINE;
                // Without a last message, following keeps Profile's default value.
                if (chat.getLastMessage() != null) {
                    // Stores the ordinal of the last message's state, so reordering that enum
                    // changes the numbers the view receives.
                    item.following = chat.getLastMessage().getState().ordinal();
                }
                // A DISCONNECTED chat shows the fixed chat_ended_message text instead of a
                // preview; any other status uses buildMessagePreview, which may return null.
                if (chat.getStatus() == Conversation.ChatStatus.DISCONNECTED) {
                    item.avatarUrl = application.getString(R.string.chat_ended_message);
                } else {
                    item.avatarUrl = buildMessagePreview(chat.getUsers().get(0).getId(), chat);
                }
                items.add(item);
            }
            // Rows are built even with no view attached and then dropped; with a view, an empty
            // result shows showNoChats instead of an empty list.
            if (getView() != null) {
                if (items.size() > 0) {
                    getView().showProfiles(items, chatClickListener);
                } else {
                    getView().showNoChats();
                }
            }
        }
    };

    /**
     * profile.bio holds the chat id set in chatsListener, so ChatPresenter.createArguments
     * receives that id.
     */
    private ProfileListener chatClickListener = (profile) -> {
        Bundle args = ChatPresenter.createArguments(profile.bio);
        if (getView() != null) {
            getView().openChatDetails(args);
        }
    };
    /**
     * featuredProfiles is a copy of the list given to showFeaturedUsers, so a position in the
     * shown list points at the same user here; the same position goes on to
     * PositionPresenter.createArguments.
     */
    private ChatSort featuredClickListener = (position) -> {

        ChatListPresenter.this.analytics.trackEvent(ScreenIds.Screen.CHAT_LIST, "FEATURED_PROFILE_TAPPED");
        FeaturedUserEvent event = new FeaturedUserEvent("USER_TAPPED", featuredProfiles.get(position).getId());
        ChatListPresenter.this.analytics.logEvent(event);

        Bundle args = PositionPresenter.createArguments(position);
        getView().openFeaturedUsers(args);
    };
    /**
     * Overrides nothing, so ChatListener has no abstract methods; showAd receives this instance
     * with each ad.
     */
    private ChatListener emptyListener = new ChatListener() {
    };

    /**
     * Only stores dependencies; nothing is subscribed or opened until attachView. The
     * userRepository parameter is stored as sessionManager.
     */
    public ChatListPresenter(RealmManager realmManager,
                             Application application,
                             EventBus eventBus,
                             SchedulerProvider schedulers,
                             UserListManager userListManager,
                             AppPreferences appPreferences,
                             AnalyticsTracker analytics,
                             InterstitialAdManager interstitialAds,
                             SessionManager userRepository) {
        this.realmManager = realmManager;
        this.application = application;
        this.eventBus = eventBus;
        this.schedulers = schedulers;
        this.userListManager = userListManager;
        this.appPreferences = appPreferences;
        this.analytics = analytics;
        this.interstitialAds = interstitialAds;
        this.sessionManager = userRepository;
    }

    @Override
    public void attachView(ChatScreenView view) {
        // subscribeToChatEvents dereferences getView() directly, so the view passed here must be
        // available through getView() once super.attachView returns.
        super.attachView(view);
        // Must exist before fetchFeaturedProfiles, subscribeToChatEvents and the connection stream
        // below add their handles.
        subscriptions = new ArrayList<>();
        // realm must be open before observeChats queries it. tearDown() closes this same instance.
        realm = realmManager.getDefaultRealm();
        //Observe RealmDB chats
        observeChats();
        fetchFeaturedProfiles();
        subscribeToChatEvents();

        subscriptions.add(eventBus
                .observeConnectionState()
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a((io.reactivex.functions.Consumer<ConnectionState>) it -> currentProfile = it));
    }

    private void subscribeToChatEvents() {
        // bind runs before observeAds is subscribed, and tearDown calls release on the same
        // manager. Each ad goes to showAd with emptyListener; errors go to g.a.a_2::b.
        interstitialAds.bind(getView().getViewBinder());
        subscriptions.add(interstitialAds
                .observeAds()
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(ad -> getView().showAd(ad, emptyListener), g.a.a_2::b));
    }

    private void observeChats() {
        chatResults = realm.a(Conversation.class).b("lastMessageTime", io.realm.au.DESCENDING);
        // tearDown() detaches this same listener instance, so it has to stay a field rather than an
        // inline object.
        chatResults.a(chatsListener);
    }

    private void fetchFeaturedProfiles() {
        g.a.a_2.a("fetching started ");
        userListManager.refresh();
        subscriptions.add(userListManager
                .getUsers()
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(users -> {
                    g.a.a_2.a("fetching success %d", users.size());
                    // Copies the emitted list, so later changes to users cannot shift the
                    // positions featuredClickListener reads.
                    this.featuredProfiles = new ArrayList<>(users);
                    if (users.size() > 0) {
                        getView().showFeaturedUsers(users, featuredClickListener);
                    } else {
                        getView().hideFeaturedUsers();
                    }
                }, g.a.a_2::b));
    }

    @Override
    public void tearDown() {
        // If attachView never ran, chatResults, realm and subscriptions are still null and the
        // next line throws NullPointerException.
        super.tearDown();
        // The listener is removed from chatResults while realm, which produced it, is still open;
        // realm.close() comes after.
        chatResults.b(chatsListener);
        interstitialAds.release();
        realm.close();
        for(io.b.b.b_2 subscription : subscriptions) {
            if (!subscription.D_()) subscription.a();
        }
    }

    /**
     * When userId matches the sender, PICTURE gives user_sent_photo filled with the first user's
     * name; otherwise it gives you_sent_photo. CHAT gives the body text in both branches, and
     * VIDEO, YOUTUBE and AUDIO give the same strings either way. Any other type, or a missing last
     * message, returns null. Example: a PICTURE from someone other than userId yields
     * you_sent_photo.
     */
    private String buildMessagePreview(String userId, Conversation chat) {
        String messagePreview = null;
        Message message = chat.getLastMessage();
        if (message != null) {
            // Checks user id to see who sent the message
            if (userId.equals(message.getSenderId())) {
                switch (message.getType()) {
                    case CHAT:
                        messagePreview = message.getBody().getText();
                        break;
                    case PICTURE:
                        String profileName = chat.getUsers().get(0).getName();
                        messagePreview = application.getString(R.string.user_sent_photo, profileName);
                        break;
                    case VIDEO:
                        messagePreview = application.getString(R.string.message_sent_video);
                        break;
                    case YOUTUBE:
                        messagePreview = application.getString(R.string.message_sent_youtube);
                        break;
                    case AUDIO:
                        messagePreview = application.getString(R.string.message_sent_audio);
                        break;

                    default:
                        break;
                }
            } else {
                switch (message.getType()) {
                    case CHAT:
                        messagePreview = message.getBody().getText();
                        break;
                    case PICTURE:
                        messagePreview = application.getString(R.string.you_sent_photo);
                        break;
                    case VIDEO:
                        messagePreview = application.getString(R.string.message_sent_video);
                        break;
                    case AUDIO:
                        messagePreview = application.getString(R.string.message_sent_audio);
                        break;
                    case YOUTUBE:
                        messagePreview = application.getString(R.string.message_sent_youtube);
                        break;

                    default:
                        break;
                }
            }
        }

        return messagePreview;
    }
}
