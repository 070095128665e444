/*
 * Drives one chat thread screen: restoreState loads the conversation and its messages for the id
 * in the arguments bundle, messagesListener pushes each change to ChatView, and the Navigator and
 * ItemHandler callbacks turn taps into sends, retries, likes, video calls and report or block
 * actions. The realm opened in attach is shared by restoreState, the Navigator actions and
 * tearDown. Callbacks that run later open and close their own realm from RealmManager. Gallery and
 * camera results are handled by a consumer on readySubject, which fires at once when a view is
 * attached and otherwise on the next attach. Blocking or ending the chat passes this
 * conversation's local records through reportOrBlockUser and closes the screen.
 */
package com.zaltevia.chat;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.zaltevia.app.BaseActivityPresenter;
import com.zaltevia.app.R;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.presenter.UserProfilePresenter;
import com.zaltevia.b.util.ErrorHandler;
import com.zaltevia.b.util.FilePathUtils;
import com.zaltevia.core.model.Conversation;
import com.zaltevia.core.model.Message;
import com.zaltevia.core.model.MessageState;
import com.zaltevia.core.model.User;
import com.zaltevia.core.ui.ChatView;
import com.zaltevia.core.ui.ItemHandler;
import com.zaltevia.core.ui.Navigator;
import com.zaltevia.entity.GenericResponse;

import g.a.a_2;

import io.realm.aa;
import io.realm.ad;
import io.realm.ap;
import io.realm.au;
import io.realm.z;

import java.util.Calendar;
import java.util.Locale;

/**
 * Presenter for one chat thread. The Navigator callbacks carry the screen's actions. attach must
 * run before restoreState and tearDown, which both use the realm that attach sets.
 */
public class ChatPresenter extends BaseActivityPresenter<ChatView> implements Navigator {

    private final RealmManager realmManager;
    private final SchedulerProvider schedulers;
    private Application application;
    private ApiService apiService;
    private final SessionManager sessionManager;

    /**
     * Opened in attach and closed in tearDown; restoreState, likePeer, tearDown and
     * reportOrBlockUser all read and write through it, so none of them may run before attach.
     */
    private ad realm;
    private final AnalyticsTracker analytics;
    /**
     * Read once from the announcement at construction, so a later change in AppPreferences does
     * not reach this presenter; restoreState passes it to setFeedbackMode in the local
     * conversation.
     */
    private final boolean replyInMelonChatEnabled;
    private final AppPreferences appPreferences;
    /**
     * Query results for this conversation, set in restoreState; deleteConversations iterates them,
     * so it covers the messages the screen was showing.
     */
    private ap<Message> messages;
    private Conversation conversation;
    /**
     * Fixed at construction and passed to showMessages with every change.
     */
    private final String currentUserId;
    /**
     * Set by restoreState from the arguments; sends, the report request and the video call all use
     * it, so those actions need restoreState first.
     */
    private String conversationId;
    private final ChatSyncService chatSyncService;
    /**
     * sendGalleryPhoto resets it to null and then sets it from the resolved gallery path;
     * sendCameraPhoto only logs it and never sets it.
     */
    private String currentFilePath;
    /**
     * Created anew by each sendGalleryPhoto or sendCameraPhoto call, replacing any earlier one.
     * The consumer each registers with readySubject.a does the photo work, and attach and the send
     * methods call onNext(true) and onComplete on it.
     */
    io.b.k.b_2<Boolean> readySubject;

    /**
     * Packs the conversation id under the key that restoreState reads back, so the screen must be
     * started with this bundle.
     */
    public static Bundle createArguments(String conversationId) {
        Bundle args = new Bundle();
        args.putString("EXTRA_CONVERSATION_ID", conversationId);
        return args;
    }

    /**
     * All eight collaborators come from ChatPresenterFactoryHolder in this order. The constructor
     * reads the announcement and the profile right away, so AppPreferences and SessionManager must
     * already hold them.
     */
    public ChatPresenter(ChatSyncService chatSyncService, RealmManager realmManager, SchedulerProvider schedulers, Application application, ApiService apiService, SessionManager sessionManager, AnalyticsTracker analytics, AppPreferences appPreferences) {
        this.chatSyncService = chatSyncService;
        this.realmManager = realmManager;
        this.schedulers = schedulers;
        this.application = application;
        this.apiService = apiService;
        this.sessionManager = sessionManager;
        this.analytics = analytics;
        this.replyInMelonChatEnabled = appPreferences.getAnnouncement().isReplyInMelonChatEnabled();
        this.appPreferences = appPreferences;
        // ts marks the start so the difference after the profile read gives its duration in
        // milliseconds for the a_2.b message.
        long ts = System.currentTimeMillis();
        currentUserId = sessionManager.getProfile().e().userId;
        a_2.b("Time for blocking profile call %dms", System.currentTimeMillis() - ts);
    }

    /**
     * Called with the full message results and the change set on each update. With no attached
     * view the update is dropped; an empty list shows the empty prompt instead, so a thread with 0
     * messages never reaches showMessages.
     */
    aa<ap<Message>> messagesListener = new aa<ap<Message>>() {
        @Override
        public void a(ap<Message> messages, z changeSet) {
            a_2.a("Chat messages loaded");
            if (getView() != null) {
                if (messages.size() > 0) {
                    getView().showMessages(currentUserId, messages, messageActionListener, changeSet);
                    a_2.a("Realm Changeset :" + changeSet);
                } else {
                    getView().showEmptyPrompt();
                }
            }
        }
    };

    /**
     * Handed to the view with every showMessages call, so these row actions run against this
     * presenter's services.
     */
    ItemHandler messageActionListener = new ItemHandler() {

        @Override
        public void resendMessage(Message item) {
            // Only a message in SENDING_FAILED is re-sent; a tap on a message in any other state
            // sends nothing and records no event.
            if (item.getState() == MessageState.SENDING_FAILED) {
                chatSyncService.sendPendingMessage(item);
                analytics.trackEvent(ScreenIds.Screen.CHAT_THREAD, "SENT_MESSAGE_RETRY");
            }
        }

        @Override
        public void resendPhoto(final Message message) {
            // A retry needs the local file. The existing message is passed on, and source type 2
            // makes sendPhoto also record GALLERY_PHOTO_SENT next to the retry event.
            if (message.getPhoto() != null && message.getPhoto().getFilePath() != null) {
                sendPhoto(message, message.getPhoto().getFilePath(), 2);
                analytics.trackEvent(ScreenIds.Screen.CHAT_THREAD, "SENT_PHOTO_RETRY");
            } else {
                if (getView() != null) {
                    getView().showToast(R.string.error_no_internet_v2);
                }
            }
        }

        @Override
        public void onPhotoDownloadTapped(final Message item) {
            analytics.trackEvent(ScreenIds.Screen.CHAT_THREAD, "PHOTO_DOWNLOAD_TAPPED");

            // Update message status
            ad realm = realmManager.getDefaultRealm();
            realm.a(new ad.a_2() {
                @Override
                public void a(ad realm) {
                    item.setState(MessageState.DOWNLOADING);
                }
            });
            realm.close();
        }

        @Override
        public void onPhotoLoaded(final Message item) {
            // Only the message id is handed on, and both scheduler calls use the computation
            // scheduler.
            io.b.g_2.a(item.getId())
                    .b(schedulers.computationScheduler())
                    .a(schedulers.computationScheduler())
                    .a(new io.reactivex.functions.Consumer() {

                        @Override
                        public void accept(Object value) throws Exception {
                            markDownloaded((String) value);
                        }

                        // Reads the message again by id from a realm it opens itself, sets
                        // DOWNLOADED between realm.b() and realm.c() and closes that realm, so
                        // neither the screen's realm nor the original item is touched.
                        void markDownloaded(String id) throws Exception {
                            ad realm = realmManager.getDefaultRealm();
                            Message message = realm.a(Message.class).a("id", id).d();
                            realm.b();
                            message.setState(MessageState.DOWNLOADED);
                            realm.c();
                            realm.close();
                        }
                    });
        }

        @Override
        public void onPhotoLoadFailed(final Message item) {
            // Same pattern as onPhotoLoaded, but the state is set to RECEIVED.
            io.b.g_2.a(item.getId())
                    .b(schedulers.computationScheduler())
                    .a(schedulers.computationScheduler())
                    .a(new io.reactivex.functions.Consumer() {

                        @Override
                        public void accept(Object value) throws Exception {
                            markReceived((String) value);
                        }

                        void markReceived(String value) throws Exception {
                            ad realm = realmManager.getDefaultRealm();
                            Message message = realm.a(Message.class).a("id", value).d();
                            realm.b();
                            message.setState(MessageState.RECEIVED);
                            realm.c();
                            realm.close();
                        }
                    });
        }

        @Override
        public Bundle createBundle(String photoUrl, String transitionName, String filePath) {
            // The event is recorded on each call, before the bundle is built.
            analytics.trackEvent(ScreenIds.Screen.CHAT_THREAD, "PHOTO_PREVIEW_OPENED");
            return PhotoPresenter.createArguments(photoUrl, transitionName, filePath);
        }
    };

    @Override
    public void attach(ChatView view) {
        // super.attach comes first because the lines below and the send consumers use getView().
        super.attach(view);
        getView().setVideoCallButtonVisible(appPreferences.getAnnouncement().isDirectVideoCallEnabled());
        // A new realm on each attach, closed again in tearDown.
        realm = realmManager.getDefaultRealm();
        // A gallery or camera result that came with no view attached skipped onNext in its send
        // method; pushing true here runs its consumer now that the view and realm are set.
        if (readySubject != null) {
            readySubject.onNext(true);
            readySubject.onComplete();
        }
    }

    @Override
    public void tearDown() {
        super.tearDown();
        // The unread count is reset to 0 only when a conversation was found and both
        // conversation.H() and conversation.G() hold; the write sits between realm.b() and
        // realm.c().
        if (conversation != null) {
            if (conversation.H() && conversation.G()) {
                realm.b();
                conversation.setUnreadCount(0);
                realm.c();
            }
        }
        // The listener goes before realm.close(), which comes last because conversation and
        // messages were read from that realm.
        messages.b(messagesListener);
        realm.close();
    }

    @Override
    public void restoreState(Bundle extras) {
        // Reads the key written by createArguments.
        conversationId = extras.getString("EXTRA_CONVERSATION_ID");
        // Messages whose conversationId matches, queried with timestamp and au.DESCENDING;
        // messagesListener is attached right after, so later changes reach the view.
        messages = realm.a(Message.class).a("conversationId", conversationId).b("timestamp", au.DESCENDING);
        messages.a(messagesListener);

        // The comparison ignores case, so an id that differs from the team chat id only in letter
        // case still counts as the local conversation.
        boolean local = conversationId.equalsIgnoreCase(sessionManager.getTeamChatId());
        if (local) {
            getView().setFeedbackMode(true, replyInMelonChatEnabled);
        }
        // May find no row; then showConversation is skipped and conversation stays null.
        conversation = realm.a(Conversation.class).a("id", conversationId).d();
        if (conversation != null) {
            getView().showConversation(conversation);
        }

        // Equal to photo messages enabled and not local. Example: flag on in an ordinary chat
        // gives true; flag on in the local conversation, or flag off anywhere, gives false.
        boolean visible = !(!appPreferences.getAnnouncement().isPhotoMessageEnabled() || local);
        getView().setExtrasButtonVisible(visible);
    }

    @Override
    public void sendMessage(String text) {
        // No local write here; chatSyncService gets the text with this conversation's id.
        chatSyncService.sendTextMessage(text, conversationId);
    }

    @Override
    public void likePeer() {
        // A disconnected chat is refused with an error before anything is tracked or written.
        if (conversation.getStatus() == Conversation.ChatStatus.DISCONNECTED) {
            getView().showErrorMessage(R.string.error_like_disconnected_chat_v2);
        } else {
            analytics.trackEvent(ScreenIds.Screen.CHAT_THREAD, "LIKE_TAPPED");

            // The peer is taken as the first entry of the conversation's users, as in
            // startVideoCall, showPeerProfile and reportOrBlockUser.
            final User user = (User) conversation.getUsers().get(0);
            // The liked flag is written locally before the request is made; handleLikeError undoes
            // it on failure.
            realm.b();
            user.setLiked(true);
            realm.c();

            // The id is kept so handleLikeError can find the user again through setUserUnliked.
            final String userId = user.getUserId();
            apiService.likeUser(userId)
                    .b(schedulers.computationScheduler())
                    .a(schedulers.mainThreadScheduler())
                    .a(new io.reactivex.functions.Consumer() {

                        @Override
                        public void accept(Object value) throws Exception {
                            handleLikeResponse((GenericResponse) value);
                        }

                        void handleLikeResponse(GenericResponse response) throws Exception {
                            // Only returnCode 0 with a view attached updates the screen; any other
                            // code leaves the local flag set and the view as it was.
                            if (response.returnCode == 0 && getView() != null) {
                                getView().showMessage(R.string.update_message_user_like_v2, user.getName());
                                getView().setLikedState(true);
                            }
                        }
                    }, new io.reactivex.functions.Consumer() {

                        @Override
                        public void accept(Object value) throws Exception {
                            handleLikeError((Throwable) value);
                        }

                        void handleLikeError(Throwable error) throws Exception {
                            // The flag is reverted even with no view attached.
                            setUserUnliked(userId);
                            if (getView() != null) {
                                getView().showSnackbar(error.getMessage());
                                getView().setLikedState(false);
                            }
                        }
                    });
        }
    }

    /**
     * Opens and closes its own default realm and finds the user by id, so it does not depend on
     * the screen's realm, which tearDown may already have closed. An id with no user row only
     * opens and closes the realm.
     */
    private void setUserUnliked(String userId) {
        ad realm = realmManager.getDefaultRealm();
        User user = realm.a(User.class).a("userId", userId).d();
        if (user != null) {
            realm.b();
            user.setLiked(false);
            realm.c();
        }
        realm.close();
    }

    @Override
    public void sendGalleryPhoto(final Intent intent) {
        // Cleared before the new path is looked up, so until onReady runs it holds no earlier
        // gallery path.
        currentFilePath = null;
        readySubject = io.b.k.b_2.a();
        readySubject.a(new io.reactivex.functions.Consumer() {

            @Override
            public void accept(Object value) throws Exception {
                onReady((Boolean) value);
            }

            void onReady(Boolean value) throws Exception {
                Uri selectedImage = intent.getData();
                // prepare runs before getPath with the same context and URI; a null path from
                // getPath makes sendPhoto show error_file_not_found.
                FilePathUtils.prepare(application.getApplicationContext(), selectedImage);
                currentFilePath = FilePathUtils.getPath(application.getApplicationContext(), selectedImage);
                // No message is passed because this is a new photo; 2 marks the gallery source.
                sendPhoto(null, currentFilePath, 2);
                a_2.a("PHOTO : filePath %s", currentFilePath);
            }
        });
        // Android hands the result on after onStart, so the view is attached already; completed,
        // the next attach sends nothing again.
        if (getView() != null) { readySubject.onNext(true); readySubject.onComplete(); }
    }

    /**
     * message is null for a new photo and the failed message for a retry. sourceType 2 records
     * GALLERY_PHOTO_SENT; any other value, such as the 1 from sendCameraPhoto, records
     * CAPTURE_PHOTO_SENT. A null path sends nothing and shows error_file_not_found.
     */
    private void sendPhoto(Message message, String filePath, int sourceType) {
        if (filePath == null) {
            a_2.c("File path not found");
            getView().showErrorMessage(R.string.error_file_not_found);
        } else {
            chatSyncService.sendPhotoMessage(message, filePath, sourceType, conversationId);
            if (sourceType == 2) {
                analytics.trackEvent(ScreenIds.Screen.CHAT_THREAD, "GALLERY_PHOTO_SENT");
            } else {
                analytics.trackEvent(ScreenIds.Screen.CHAT_THREAD, "CAPTURE_PHOTO_SENT");
            }
        }
    }

    @Override
    public void blockPeer() {
        // The event recorded is REPORT_TAPPED, and true makes reportOrBlockUser call blockUser.
        analytics.trackEvent(ScreenIds.Screen.CHAT_THREAD, "REPORT_TAPPED");
        reportOrBlockUser(true);
    }

    @Override
    public void startVideoCall() {
        analytics.trackEvent(ScreenIds.Screen.CHAT_THREAD, "VIDEO_CALL_TAPPED");
        // The call arguments are built from this conversation's id and the first user's id.
        String userId = ((User) conversation.getUsers().get(0)).getUserId();
        Bundle arguments = VideoChatScene.buildInitiatorArgs(conversationId, userId);
        getView().openVideoChat(arguments);
    }

    @Override
    public void endChat() {
        analytics.trackEvent(ScreenIds.Screen.CHAT_THREAD, "END_CHAT_TAPPED");
        // false sends the report request only when the chat is not already DISCONNECTED; the local
        // steps and closing run either way.
        reportOrBlockUser(false);
    }

    @Override
    public boolean isVideoCallAvailable() {
        // A video call needs the feature flag and is never offered in the local conversation.
        return appPreferences.getAnnouncement().isDirectVideoCallEnabled() && !conversationId.equalsIgnoreCase(sessionManager.getTeamChatId());
    }

    @Override
    public void openFeedback() {
        getView().openFeedback();
    }

    @Override
    public void showPeerProfile() {
        Bundle bundle = UserProfilePresenter.createArguments(((User) conversation.getUsers().get(0)).getUserId(), true);
        getView().showProfilePopup(bundle);
    }

    @Override
    public void sendCameraPhoto(final Intent intent, final String filePath) {
        // Replaces any earlier readySubject; unlike sendGalleryPhoto it leaves currentFilePath as
        // is.
        readySubject = io.b.k.b_2.a();
        readySubject.a(new io.reactivex.functions.Consumer() {

            @Override
            public void accept(Object value) throws Exception {
                onReady((Boolean) value);
            }

            void onReady(Boolean value) throws Exception {
                a_2.a("PHOTO : currentFilePath %s", filePath);
                a_2.a("PHOTO : filePath %s", currentFilePath);
                // The path is resolved in order: the intent's data URI, then its EXTRA_OUTPUT URI,
                // then the filePath argument. Example: a null intent, or one whose URIs resolve to
                // no path, falls back to filePath.
                String photoPath = null;
                if (intent != null) {
                    Uri uri = null;
                    if (intent.getData() != null) {
                        uri = intent.getData();
                        photoPath = FilePathUtils.getPath(application.getApplicationContext(), uri);
                    } else if (intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT) != null) {
                        uri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                        photoPath = FilePathUtils.getPath(application.getApplicationContext(), uri);
                    }
                    a_2.a("intent extras :" + intent.getExtras());
                    a_2.a("PHOTO from intent: %s", photoPath);
                }

                if (photoPath == null) {
                    photoPath = filePath;
                }
                // 1 marks a capture, so sendPhoto records CAPTURE_PHOTO_SENT; if filePath was null
                // too, the file-not-found error shows instead.
                sendPhoto(null, photoPath, 1);
            }
        });
        if (getView() != null) { readySubject.onNext(true); readySubject.onComplete(); }
    }

    private void reportOrBlockUser(boolean blockUser) {
        // The peer is the first user, passed through realm.d; the rest of the method reads its id
        // and name from this object.
        User user = realm.d(conversation.getUsers().get(0));

        // Blocking always sends the block request; ending the chat sends the report only while the
        // chat is not DISCONNECTED.
        if (blockUser) {
            blockUser(user);
        } else if (conversation.getStatus() != Conversation.ChatStatus.DISCONNECTED) {
            reportUser(user);
        }
        // Runs in every branch: the timestamp goes to the history realm before deleteConversations
        // handles this conversation's records.
        updateTimestamp(user);
        deleteConversations();

        // Any remaining conversation that links this user by users.userId keeps the user row; only
        // an empty result leads to the branch below.
        ap<Conversation> results = realm.a(Conversation.class).a("users.userId", user.getUserId()).b();
        if (results.isEmpty()) {
            a_2.a("No conversations found for the user.");
            // Delete the user info
            realm.b();
            realm.a(User.class).a("userId", user.getUserId()).b().b();
            realm.c();
        } else {
            a_2.a("Conversations found %d", results.size());
        }
        // closeChat is called without waiting for the block or report request.
        getView().closeChat();
    }

    private void updateTimestamp(User user) {
        // Uses the history realm, separate from the screen's, and closes it after the write
        // between history.b() and history.c().
        ad history = realmManager.getHistoryRealm();
        history.b();
        // The Date is an instant, so Locale.US only picks the calendar used to get it, not the
        // stored value.
        user.setTimestamp(Calendar.getInstance(Locale.US).getTime());
        history.c(user);
        history.c();
        history.close();
    }

    private void reportUser(final User user) {
        // A successful answer needs no handling; a failure goes to the base presenter's
        // handleError.
        apiService.disconnect(conversationId, user.getUserId())
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(new io.reactivex.functions.Consumer() {

                    @Override
                    public void accept(Object value) throws Exception {
                        handleReportResponse((GenericResponse) value);
                    }

                    void handleReportResponse(GenericResponse response) throws Exception {
                    }
                }, new io.reactivex.functions.Consumer() {

                    @Override
                    public void accept(Object value) throws Exception {
                        handleReportError((Throwable) value);
                    }

                    void handleReportError(Throwable error) throws Exception {
                        handleError(error); // Use error handler
                    }
                });
    }

    private void blockUser(final User user) {
        // The name is read before the request because reportOrBlockUser may delete the local user
        // record before the response arrives. The toasts use application, so they do not need an
        // attached view: the chat is already closed when the answer or the failure comes.
        final String name = user.getName();
        apiService.blockUser(user.getUserId())
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(new io.reactivex.functions.Consumer() {

                    @Override
                    public void accept(Object value) throws Exception {
                        handleBlockResponse((GenericResponse) value);
                    }

                    void handleBlockResponse(GenericResponse response) throws Exception {
                        String message = application.getString(R.string.update_message_user_block_v2, name);
                        Toast.makeText(application, message, Toast.LENGTH_LONG).show();
                    }
                }, new io.reactivex.functions.Consumer() {

                    @Override
                    public void accept(Object value) throws Exception {
                        handleBlockError((Throwable) value);
                    }

                    void handleBlockError(Throwable error) throws Exception {
                        a_2.b(error);
                        Toast.makeText(application, ErrorHandler.toAlert(error).text, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Works through the messages query from restoreState, so that must have run. For each message,
     * F() is called on its content if there is one, otherwise on its photo, then on the message;
     * the last message and the conversation follow, all between realm.b() and realm.c(). Example:
     * a message with both content and photo gets F() on the content only.
     */
    private void deleteConversations() {
        long ts = System.currentTimeMillis();
        realm.b();
        for (Message item : messages) {
            if (item.getContent() != null) {
                item.getContent().F();
            } else if (item.getPhoto() != null) {
                item.getPhoto().F();
            }
            item.F();
        }
        if (conversation.getLastMessage() != null) {
            conversation.getLastMessage().F();
        }
        conversation.F();
        realm.c();

        // The difference from ts gives the elapsed milliseconds for this step.
        a_2.a("Conversations deletion time :" + (System.currentTimeMillis() - ts) + "ms");
    }
}
