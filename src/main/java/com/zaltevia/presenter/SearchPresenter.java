/*
 * Backs a search screen that matches a typed query against locally stored conversations and also
 * asks the server whether the query is an existing username. filter starts the remote check, whose
 * answer toggles a start-chat prompt. It then runs the local query, turning matching Conversations
 * into Profile rows whose taps open that chat. startChatWithUsername asks the server to add the
 * user, then stamps, saves and opens the returned chat. The realm used for local queries lives
 * from attachView to tearDown.
 */
package com.zaltevia.presenter;

import android.app.Application;
import android.os.Bundle;

import com.zaltevia.app.BaseActivityPresenter;
import com.zaltevia.app.R;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.chat.ChatPresenter;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.util.UserNames;
import com.zaltevia.core.Notice;
import com.zaltevia.core.model.Conversation;
import com.zaltevia.core.model.Message;
import com.zaltevia.core.screens.Profile;
import com.zaltevia.core.screens.ProfileListView;
import com.zaltevia.core.screens.ProfileListener;
import com.zaltevia.entity.TSearchResult;
import com.zaltevia.entity.socket.TTempChat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SearchPresenter extends BaseActivityPresenter<ProfileListView> implements com.zaltevia.core.screens.SearchPresenter {

    private ApiService chatRepository;
    private SchedulerProvider schedulerProvider;
    private RealmManager realmProvider;
    private ChatSyncService chatLauncher;
    /**
     * Replaced on every filter call, so only the latest query's results are kept.
     */
    private io.realm.ap<Conversation> searchResults;

    private io.realm.ad realm;
    private Application application;

    public SearchPresenter(ApiService chatRepository, SchedulerProvider schedulerProvider, RealmManager realmProvider, ChatSyncService chatLauncher, Application application) {
        this.chatRepository = chatRepository;
        this.schedulerProvider = schedulerProvider;
        this.realmProvider = realmProvider;
        this.chatLauncher = chatLauncher;
        this.application = application;
    }

    @Override
    public void attachView(ProfileListView view) {
        super.attachView(view);
        // The friend realm is opened here and closed in tearDown(). loadSearchResults needs it open.
        realm = realmProvider.getDefaultRealm();
    }

    /**
     * realm is set only in attachView, so tearDown assumes attachView ran first.
     */
    @Override
    public void tearDown() {
        super.tearDown();
        realm.close();
    }

    /**
     * The progress notice shown here is dismissed in onChatCreated, and failures go to
     * handleError. getView() is dereferenced without a null check, so a view must be attached when
     * this is called.
     */
    @Override
    public void startChatWithUsername(String query) {
        Notice notice = new Notice(Notice.NoticeKind.PROGRESS, R.string.loading);
        getView().showNotice(notice);
        chatRepository.addByUsername(query)
                .b(schedulerProvider.io())
                .a(schedulerProvider.mainThread())
                .a(new io.reactivex.functions.Consumer<TTempChat>() {
                    @Override
                    public void accept(TTempChat chat) throws Exception {
                        onChatCreated(chat);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }
                });
    }

    @Override
    public void filter(String localQuery) {
        if (getView() != null) {
            // The progress bar is shown first and hidden only when local matches are found.
            getView().setProgressVisible(true);
        }
        // The remote check does not hold up the local search, because loadSearchResults runs right
        // after this chain is set up. The list can therefore appear before the prompt changes.
        chatRepository.checkUsernameExists(localQuery)
                .a(schedulerProvider.mainThread())
                .b(schedulerProvider.io())
                .a(new io.reactivex.functions.Consumer<TSearchResult>() {
                    @Override
                    public void accept(TSearchResult tSearchResult) throws Exception {
                        showStartChatPrompt(tSearchResult.exists);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleError(throwable);
                    }
                });
        loadSearchResults(localQuery);
    }

    /**
     * Shows the start-chat prompt when the server reports that the username exists and hides it
     * otherwise. Does nothing when no view is attached.
     */
    private void showStartChatPrompt(boolean visibility) {
        if (getView() != null) {
            getView().setStartChatPromptVisible(visibility);
        }
    }

    /**
     * The chat is stamped and saved even if the view has gone, and only the notice dismissal and
     * navigation need a view. Locale.US does not affect the Date, which is the current instant.
     */
    private void onChatCreated(TTempChat chat) {
        chat.chat.createdAt = Calendar.getInstance(Locale.US).getTime();
        chatLauncher.saveChat(chat);
        if (getView() != null) {
            getView().dismissNotice();
            Bundle args = ChatPresenter.createArguments(chat.chat.chatId);
            getView().openChatDetails(args);
        }
    }

    private void loadSearchResults(String localQuery) {
        // Queries Conversation on the users.screenName path with the query text and the
        // INSENSITIVE option. An empty result leaves the view untouched.
        searchResults = realm.a(Conversation.class).b("users.screenName", localQuery, io.realm.d_2.INSENSITIVE).b();
        if (searchResults != null && searchResults.size() > 0) {
            List<Profile> profiles = new ArrayList<>();
            for (Conversation result : searchResults) {
                // Profile fields carry chat data here. email holds the display name from
                // UserNames, name holds the first user's photo URL, bio holds the chatId that
                // resultListener opens later, verified means the chat is ONLINE, and avatarUrl
                // holds a status text or the last-message preview.
                Profile newItem = new Profile();
                newItem.email = UserNames.getUserName(result, application);
                newItem.name = result.getUsers().get(0).getPhotoUrl();
                newItem.joinedAt = result.getCreatedAt();
                newItem.bio = result.getChatId();
                newItem.verified = result.getStatus() == Conversation.ChatStatus.ONLINE;
                if (result.getStatus() == Conversation.ChatStatus.DISCONNECTED) {
                    newItem.avatarUrl = "chat disconnected";
                } else {
                    newItem.avatarUrl = lastMessagePreview(result);
                }
                profiles.add(newItem);
            }
            if (getView() != null) {
                getView().setProgressVisible(false);
                getView().showProfileList(profiles, resultListener);
            }
        }
    }

    /**
     * Returns null when there is no last message or when its type is none of the five handled
     * cases. Text messages give their text and media messages give a fixed string resource.
     */
    private String lastMessagePreview(Conversation message) {
        String content = null;
        Message lastMessage = message.getLastMessage();
        if (lastMessage != null) {
            switch (lastMessage.getType()) {
                case CHAT:
                    content = lastMessage.getContent().getText();
                    break;
                case PICTURE:
                    content = application.getString(R.string.message_sent_photo);
                    break;
                case VIDEO:
                    content = application.getString(R.string.message_sent_video);
                    break;
                case AUDIO:
                    content = application.getString(R.string.message_sent_audio);
                    break;
                case YOUTUBE:
                    content = application.getString(R.string.message_sent_youtube);
                    break;
            }
        }
        return content;
    }

    /**
     * Created with the presenter and passed to the view with each list. On tap it opens the chat
     * whose id was stored in profile.bio.
     */
    private ProfileListener resultListener = new ProfileListener() {
        @Override
        public void onProfile(Profile profile) {
            Bundle args = ChatPresenter.createArguments(profile.bio);
            getView().openChatDetails(args);
        }
    };

}
