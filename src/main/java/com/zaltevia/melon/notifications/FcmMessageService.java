/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications, but only while the app
 * is not in the foreground. onMessageReceived injects its collaborators, then handles the
 * notification payload and the data payload independently, so one push can post two notifications.
 * Data pushes are routed by their "type" key to a chat details, video chat or splash screen
 * target. Chat and video targets become PendingIntents through createChatDetailsIntent and
 * createVideoChatIntent. Other targets go through the Intent overload of showNotification, and
 * both overloads end in the same notification builder.
 */
package com.zaltevia.melon.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.an;
import android.support.v4.app.x;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltevia.core.model.User;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.b.model.ChatInfo;
import com.zaltevia.chat.ChatPresenter;
import com.zaltevia.chat.VideoChatScene;
import com.zaltevia.b.network.MessageMapper;
import com.zaltevia.b.network.Preferences;
import com.zaltevia.billing.ApiClient;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.entity.chat.TDirectVideo;
import com.zaltevia.entity.socket.TUser;
import com.zaltevia.melon.MelonApplication;
import com.zaltevia.melon.R;
import com.zaltevia.melon.chat.ChatDetailsActivity;
import com.zaltevia.melon.chat.VideoChatActivity;
import com.zaltevia.melon.home.AcceptPrivacyActivity;
import com.zaltevia.melon.home.MainActivity;
import com.zaltevia.melon.home.SplashActivity;

import g.a.a_2;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class FcmMessageService extends FirebaseMessagingService {
    /**
     * All fields stay null until the inject call in onMessageReceived fills them.
     */
    ChatSyncService chatRepository;
    ApiClient notificationPreferences;
    RealmManager chatManager;
    Preferences sessionManager;
    SessionManager userStore;
    Gson gson;
    AppPreferences privacyManager;


    @Override public void onMessageReceived(RemoteMessage remoteMessage) {
        a_2.b("notification thread %s", Thread.currentThread().getName());
        super.onMessageReceived(remoteMessage);

        ((MelonApplication) getApplication()).getAppComponent().inject(this);

        RemoteMessage.Notification notification = remoteMessage.b();
        if (notification != null) {
            a_2.c("FCM Notification %s", remoteMessage.b());
            // Shown only in the background with a session; if privacy terms still need accepting,
            // the MainActivity intent is wrapped by AcceptPrivacyActivity.createIntent rather than
            // used directly.
            if (!notificationPreferences.isAppInForeground() && sessionManager.getSession() != null) {
                Intent intent = new Intent(this, MainActivity.class);
                showNotification(notification.a(), notification.b(), privacyManager.needsPrivacyAccept() ? AcceptPrivacyActivity.createIntent(this, intent) : intent);
            }
        }
        // Checked separately from the block above; here the session check, where there is one, is
        // made per type.
        if (!notificationPreferences.isAppInForeground()) {
            a_2.a("FCM data" + remoteMessage.a().toString());
            if ((remoteMessage.a() != null) && (remoteMessage.a().size() > 0)) {
                Map<String, String> data = remoteMessage.a();
                String type = data.containsKey("type") ? data.get("type") : null;
                String title = data.containsKey("title") ? data.get("title") : null;
                String message = data.containsKey("message") ? data.get("message") : null;
                String chatId = data.containsKey("chat_id") ? data.get("chat_id") : null;
                String messageId = data.containsKey("message_id") ? data.get("message_id") : null;
                // Parsed for every data push, though only add_by_username and rematch use the
                // user; a missing key anywhere above yields null.
                User user = parseUserFromData(data);

                if (type != null && !type.isEmpty()) {
                    switch (type) {
                        case "add_by_username":
                        case "rematch":
                            // Announces only a chat the repository does not yet hold, caching the
                            // sender as a new conversation first so a repeat push for the same
                            // chat id can find it and post nothing; with no "users" entry nothing
                            // is cached and a repeat push notifies again.
                            if (chatId != null && !chatId.isEmpty() && !chatRepository.hasConversation(chatId) && sessionManager.getSession() != null) {
                                cacheUser(chatId, user);
                                showNotification(title, message, createChatDetailsIntent(chatId));
                            }
                            break;
                        case "direct_message":
                        case "push_photo_message":
                            // This is deduplicated by the id the message is stored under ("message"
                            // + id for a text, the bare id for a photo): nothing is shown if the
                            // message is already stored or there is no session.
                            if (messageId != null && !messageId.isEmpty() && !chatRepository.hasMessage((type.equals("direct_message") ? "message" : "") + messageId) && sessionManager.getSession() != null) {
                                showNotification(title, message, createChatDetailsIntent(chatId));
                            }
                            break;
                        case "missed_call":
                            // Missed calls need no session here; the target is built from the
                            // "data" JSON.
                            showNotification(title, message, createVideoChatIntent(data));
                            break;
                        case "presence":
                            showNotification(title, message, new Intent(this, SplashActivity.class));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Parses the "users" JSON array into TUser objects and maps only the first element, so a
     * two-user array yields the User of the first; returns null when the key is absent.
     */
    private User parseUserFromData(Map<String, String> data) {
        User user = null;
        if (data.containsKey("users")) {
            String tUserJson = data.get("users");
            Type listType = new TypeToken<List<TUser>>() {
            }.getType();
            List<TUser> tUser = gson.fromJson(tUserJson, listType);
            user = MessageMapper.toUserModel(tUser.get(0));
        }
        return user;
    }

    /**
     * Puts the direct-call arguments for the parsed session on the intent; the request code is the
     * millisecond clock truncated to int, so successive calls almost always differ and
     * FLAG_UPDATE_CURRENT does not overwrite an earlier notification's extras.
     */
    private PendingIntent createVideoChatIntent(Map<String, String> data) {
        ChatInfo chatInfo = parseDirectVideo(data);
        Intent intent = new Intent(this, VideoChatActivity.class);
        an builder = an.a(this);
        builder.a(VideoChatActivity.class);
        builder.a(intent);
        intent.putExtras(VideoChatScene.buildDirectCallArgs(chatInfo));
        return builder.a((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Pairs the stored profile's user id with the TDirectVideo parsed from the "data" entry to
     * build the call's ChatInfo.
     */
    private ChatInfo parseDirectVideo(Map<String, String> data) {
        UserProfile profile = userStore.getProfile().e();
        String json = data.get("data");
        TDirectVideo directVideo = gson.fromJson(json, TDirectVideo.class);
        return MessageMapper.toDirectVideoSession(profile.userId, directVideo);
    }

    /**
     * Same construction as createVideoChatIntent, with ChatPresenter.createArguments(chatId) as
     * extras.
     */
    private PendingIntent createChatDetailsIntent(String chatId) {
        Intent intent = new Intent(this, ChatDetailsActivity.class);
        an builder = an.a(this);
        builder.a(ChatDetailsActivity.class);
        builder.a(intent);
        intent.putExtras(ChatPresenter.createArguments(chatId));
        return builder.a((int) System.currentTimeMillis(), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void cacheUser(String chatId, User user) {
        if (user != null) {
            chatRepository.createConversation(user, chatId);
        }
    }

    private void showNotification(String title, String message, Intent intent) {
        // Plain-intent path: no flags and the same truncated-clock request code.
        showNotification(title, message, PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, 0));
    }

    private void showNotification(String title, String message, PendingIntent pendingIntent) {
        new x.e_2().a(message);

        x.c_2 mNotifyBuilder =
                new x.c_2(getApplicationContext())
                        .a(true)
                        .a(title)
                        .a(pendingIntent)
                        .a(new x.b_2().a(message))
                        .a(System.currentTimeMillis())
                        .a(R.drawable.ic_new_notification_small)
                        .a(BitmapFactory.decodeResource(getApplication().getResources(), R.mipmap.ic_launcher))
                        .b(message)
                        .b(-1);
        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr = (NotificationManager) getApplication().getSystemService(NOTIFICATION_SERVICE);
        // Posted under an id from MessageMapper.randomId(); Android replaces a shown notification
        // when the same id is posted again.
        mNotifyMgr.notify(MessageMapper.randomId(), mNotifyBuilder.a());
    }
}
