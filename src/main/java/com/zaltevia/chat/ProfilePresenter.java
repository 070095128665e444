/*
 * Drives the chat and peer profile during a call, in one of two modes picked by
 * EXTRA_IS_DIRECT_CALL. In a direct call restoreState hands chatListener to chatResults for the
 * Conversation with the given chat id in the default realm; otherwise hasExistingChat looks for a
 * stored chat with the user, and profileListener is handed to userResults for that User in the
 * history realm. Both paths set activeChatId, which the two incoming message streams match
 * against. attachView adds four Disposables to subscriptions, and tearDown removes the mode's
 * listener, closes realm, disposes them and reports messageCount, so restoreState and attachView
 * must both run before tearDown.
 */
package com.zaltevia.chat;

import android.os.Bundle;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds.Screen;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.ChatSyncService;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.billing.SessionManager;
import com.zaltevia.billing.SocketEventRouter;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.presenter.UserProfilePresenter;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.core.ui.AccountView;
import com.zaltevia.core.ui.ContactView;
import com.zaltevia.core.screens.Profile;
import com.zaltevia.core.screens.ProfileListener;
import com.zaltevia.core.model.Conversation;
import com.zaltevia.core.model.User;
import com.zaltevia.entity.GenericResponse;
import com.zaltevia.entity.socket.TMessage;
import com.zaltevia.entity.socket.TProfileMessage;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.realm.ab;
import io.realm.ad;
import io.realm.af;
import io.realm.ap;

import java.util.ArrayList;
import java.util.List;

public class ProfilePresenter extends BasePresenter<ContactView> implements
    AccountView {
  private final RealmManager session;
  private final ApiService apiService;
  private final SchedulerProvider schedulers;
  private final SocketEventRouter socket;
  private final AnalyticsTracker analytics;
  private final SessionManager userRepository;
  private final ChatSyncService messageRepository;
  private final AppPreferences featureFlags;

  /**
   * Created again in every attachView call and disposed in tearDown.
   */
  private List<Disposable> subscriptions;
  /**
   * Peer id from the arguments; likePeer and setUserUnliked use it in both modes.
   */
  private String userId;
  private String chatId;
  /**
   * Goes up by one per message sent from sendMessage. tearDown reports it once.
   */
  private int messageCount;
  /**
   * Set only in restoreState: true in a direct call or when hasExistingChat finds a stored chat.
   */
  private boolean chatExists;
  /**
   * Chat id that socket messages and conversation updates are matched against, ignoring case; it
   * is the stored chat's id when one exists, else the chat id from the arguments.
   */
  private String activeChatId;
  private boolean directCall;
  private ap<User> userResults;
  private ap<Conversation> chatResults;
  /**
   * Peer shown in the contact item; toChatMessage takes the name for incoming socket messages from
   * it.
   */
  private User currentProfile;
  /**
   * sendMessage reads screenname from it, so the profile subscription from attachView must have
   * delivered once before a send.
   */
  private UserProfile currentUser;
  /**
   * Opened in restoreState: the default realm in a direct call, the history realm otherwise;
   * tearDown closes it.
   */
  private ad realm;

  private af<ap<User>> profileListener = new af<ap<User>>() {
    @Override
    public void a(ap<User> userRealmResults) {
      // Only the first User is used; an empty result leaves currentProfile and the view unchanged.
      if (userRealmResults.size() > 0) {
        currentProfile = userRealmResults.get(0);
        getView().showContactItem(userRealmResults.get(0));
      }
    }
  };

  private af<ap<Conversation>> chatListener = new af<ap<Conversation>>() {
    @Override
    public void a(ap<Conversation> chatRealmResults) {
      if (!chatRealmResults.isEmpty()) {
        // currentProfile is replaced on each non-empty result, so later socket messages carry this
        // user's name.
        currentProfile = chatRealmResults.a().getUsers().first();
        getView().showContactItem(currentProfile);
      }
    }
  };
  /**
   * Handed to the view with every chat message; its callback does nothing.
   */
  private ProfileListener messageListener = new ProfileListener() {
    @Override
    public void onProfile(Profile message) {
    }
  };

  public ProfilePresenter(RealmManager session, ApiService apiService,
      SchedulerProvider schedulerProvider, SocketEventRouter socket,
      AnalyticsTracker analytics, SessionManager userRepository,
      ChatSyncService messageRepository, AppPreferences featureFlags) {

    this.session = session;
    this.apiService = apiService;
    this.schedulers = schedulerProvider;
    this.socket = socket;
    this.analytics = analytics;
    this.userRepository = userRepository;
    this.messageRepository = messageRepository;
    this.featureFlags = featureFlags;
  }

  public static Bundle createArguments(String userId, String chatId,
      boolean isDirectCall) {
    Bundle args = new Bundle();
    args.putString("EXTRA_USER_ID", userId);
    args.putString("EXTRA_CHAT_ID", chatId);
    args.putBoolean("EXTRA_IS_DIRECT_CALL", isDirectCall);
    return args;
  }

  @Override
  public void restoreState(Bundle extras) {
    // Missing keys give null ids and false, and false selects the non-direct path.
    userId = extras.getString("EXTRA_USER_ID", null);
    chatId = extras.getString("EXTRA_CHAT_ID", null);
    directCall = extras.getBoolean("EXTRA_IS_DIRECT_CALL", false);
    // In a direct call the chat is treated as existing, so sendMessage sends through the repository
    // and not the socket.
    if (directCall) {
      realm = session.getDefaultRealm();
      chatResults = realm.a(Conversation.class).a("id", chatId)
          .c();
      chatResults.a(chatListener);
      activeChatId = chatId;
      chatExists = true;
    } else {
      // hasExistingChat also sets activeChatId, opening and closing its own default realm, so the
      // field realm holds only the history realm here.
      chatExists = hasExistingChat();

      realm = session.getHistoryRealm();
      userResults = realm.a(User.class).a("userId", userId).c();
      userResults.a(profileListener);
    }
  }

  private boolean hasExistingChat() {
    ad chatRealm = session.getDefaultRealm();
    ap<Conversation> existingChats = chatRealm.a(Conversation.class)
        .a("users.userId", userId).b();
    // Example: if a stored chat includes this userId, activeChatId becomes that chat's
    // getChatId(); if none does, it stays the chatId argument.
    boolean hasChat = !existingChats.isEmpty();
    if (hasChat) {
      activeChatId = existingChats.a().getChatId();
    } else {
      activeChatId = chatId;
    }
    chatRealm.close();
    return hasChat;
  }

  @Override
  public void attachView(ContactView view) {
    super.attachView(view);
    subscriptions = new ArrayList<>();
    // Any like message from the socket plays the liked-by-peer animation. Errors are only logged.
    subscriptions.add(socket.getLikeMessages()
        .d()
        .b(schedulers.computationScheduler())
        .a(schedulers.mainThreadScheduler())
        .a(new Consumer<TProfileMessage>() {
          @Override
          public void accept(TProfileMessage message) throws Exception {
            getView().showLikedByPeer();
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            g.a.a_2.b(throwable);
          }
        }));

    // Keeps the latest own profile, whose display name sendMessage puts on sent messages.
    subscriptions.add(userRepository.getProfile().a(
        new Consumer<UserProfile>() {

          @Override
          public void accept(UserProfile userProfile) throws Exception {
            currentUser = userProfile;
          }
        }));
    // Both message streams filter on activeChatId, which restoreState sets.
    subscriptions.add(subscribeMessages());
    subscriptions.add(subscribeChatUpdates());
  }

  @Override
  public void tearDown() {
    super.tearDown();
    // directCall still records the mode restoreState used, so the listener removed is the one that
    // was handed on.
    if (directCall) {
      chatResults.b(chatListener);
    } else {
      userResults.b(profileListener);
    }
    realm.close();

    for (Disposable subscription : subscriptions) {
      subscription.dispose();
    }

    // Reported once per tearDown under a mode-specific name; for example, three sends in a direct
    // call give NUM_MESSAGES_SENT_1_1 with value 3.
    analytics.trackEventWithValue(Screen.VIDEO_SCREEN,
        directCall ? "NUM_MESSAGES_SENT_1_1" : "NUM_MESSAGES_SENT",
        messageCount);
  }

  private Disposable subscribeChatUpdates() {
    return messageRepository.observeConversations()
        .b(schedulers.computationScheduler())
        .a(new Predicate<Conversation>() {
          @Override
          public boolean test(Conversation conversation) throws Exception {
            // test is true only when the chat id equals activeChatId ignoring case and the last
            // message exists and has a body.
            return conversation.getChatId().equalsIgnoreCase(activeChatId)
                && conversation.getLastMessage() != null
                && conversation.getLastMessage().getMessageBody() != null;
          }
        })
        .a(schedulers.mainThreadScheduler())
        .a(new Consumer<Conversation>() {
          @Override
          public void accept(Conversation chat) throws Exception {
            // The message text goes in avatarUrl and the first user's name in name. toChatMessage
            // and sendMessage fill the fields the same way.
            Profile profile = new Profile();
            profile.avatarUrl = chat.getLastMessage().getMessageBody()
                .getText();
            // The name is the first user in the conversation, not necessarily whoever wrote the
            // last message.
            profile.name = (chat.getUsers().get(0)).getName();
            if (getView() != null) {
              getView().addChatMessage(profile,
                  messageListener);
            }
          }
        });
  }

  private Disposable subscribeMessages() {
    return socket
        .getTextChatMessages()
        .f()
        .a(new Predicate<TMessage>() {
          @Override
          public boolean test(TMessage message) throws Exception {
            // Case is ignored, so a chatId of ABC matches an activeChatId of abc.
            return message.chatId.equalsIgnoreCase(activeChatId);
          }
        })
        .a(schedulers.mainThreadScheduler())
        .d(new Function<TMessage, Profile>() {
              @Override
              public Profile apply(TMessage message) throws Exception {
                return toChatMessage(message);
              }
            }
        )
        .a(new Consumer<Profile>() {
          @Override
          public void accept(Profile message) throws Exception {
            if (getView() != null) {
              getView().addChatMessage(message,
                  messageListener);
            }
          }
        });
  }

  private Profile toChatMessage(TMessage message) {
    Profile profile = new Profile();
    // name stays null until profileListener or chatListener has set currentProfile.
    profile.avatarUrl = message.message;
    profile.name = currentProfile != null ? currentProfile.getName() : null;
    return profile;
  }

  @Override
  public void likePeer() {
    // Both branches return early when the peer is already liked, so likeUser is sent only when the
    // local flag goes from false to true.
    if (!directCall) {
      // first result, or null while none is loaded
      User user = (User) ((ab) userResults).a((Object) null);
      if (user == null || user.isLiked()) {
        return;
      }
      // The local flag is set before likeUser is sent; the error consumer clears it again through
      // setUserUnliked.
      realm.b();
      user.setLiked(true);
      realm.c();
    } else {
      // In a direct call the peer is the first user of the conversation from chatResults.a().
      User user = chatResults.a().getUsers().first();
      if (!user.isLiked()) {
        realm.b();
        chatResults.a().getUsers().first().setLiked(true);
        realm.c();
      } else {
        return;
      }
    }
    // The request uses the argument userId in both modes, not the id of the conversation user
    // checked above.
    apiService.likeUser(userId).b(schedulers.computationScheduler())
        .a(schedulers.mainThreadScheduler())
        .a(new Consumer<GenericResponse>() {
          @Override
          public void accept(GenericResponse genericResponse) throws Exception {
            g.a.a_2.a("Liked user");
            if (getView() != null) {
              getView().setLikedState(true);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            g.a.a_2.b(throwable);
            // On failure the stored liked flag is cleared and the view is set back to unliked.
            setUserUnliked(userId);
            if (getView() != null) {
              getView().setLikedState(false);
            }
          }
        });
  }


  /**
   * inRandomCall and inDirectCall are always opposites, and both follow directCall.
   */
  @Override
  public boolean inRandomCall() {
    return !directCall;
  }

  @Override
  public boolean inDirectCall() {
    return directCall;
  }

  @Override
  public void showPeerProfile() {
    String idOfUser;
    if (!directCall) {
      analytics.trackEvent(Screen.PROFILE_POPUP,
          "PROFILE_SHOWN_ENQUEUE");
      idOfUser = userId;
    } else {
      analytics.trackEvent(Screen.PROFILE_POPUP,
          "PROFILE_SHOWN_DIRECT_CALL");
      // In a direct call the id is that of the first user of the first result; otherwise it is the
      // argument userId.
      idOfUser = chatResults.get(0).getUsers().get(0).getUserId();
    }
    Bundle bundle = UserProfilePresenter
        .createArguments(idOfUser, directCall);
    getView().showProfilePopup(bundle);
  }

  @Override
  public void trackMessageTapped() {
    analytics.trackEvent(Screen.VIDEO_SCREEN,
        directCall ? "MESSAGE_TAPPED_1_1"
            : "MESSAGE_TAPPED"
    );
  }

  @Override
  public boolean isStartChatEnabled() {
    // Nothing is cached here; each call asks featureFlags.
    return featureFlags.getAnnouncement().isVideoCallMessagingEnabled();
  }

  @Override
  public void sendMessage(String filteredName) {
    // msg is built on both paths but only the socket path sends it.
    TMessage msg = new TMessage();
    msg.chatId = activeChatId;
    msg.message = filteredName;
    // chatExists is set only in restoreState, so every send from one presenter takes the same
    // path.
    if (chatExists) {
      g.a.a_2.a("Sending message via http and saving");
      messageRepository.sendTextMessage(filteredName,
          activeChatId);
    } else {
      g.a.a_2.a("Sending message via socket");
      socket.sendTextMessage(msg);
    }

    Profile profile = new Profile();
    profile.avatarUrl = filteredName;
    // Needs currentUser, which the profile subscription from attachView sets.
    profile.name = currentUser.screenname;

    // optimistic UI change
    getView().addChatMessage(profile, messageListener);

    // Counted on both send paths. tearDown reports the total.
    messageCount++;
    analytics
        .trackEvent(
            Screen.VIDEO_SCREEN,
            directCall ? "MESSAGE_SENT_1_1"
                : "MESSAGE_SENT"
        );
  }

  /**
   * The parameter and the local realm shadow the fields, so closing this realm leaves the
   * presenter's own realm open; a user that is not found leaves nothing changed.
   */
  private void setUserUnliked(String userId) {
    ad realm = directCall ? session.getDefaultRealm() : session.getHistoryRealm();
    User user = realm.a(User.class).a("userId", userId).d();
    if (user != null) {
      realm.b();
      user.setLiked(false);
      realm.c();
    }
    realm.close();
  }
}
