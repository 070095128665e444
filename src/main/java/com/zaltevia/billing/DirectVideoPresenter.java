/*
 * Turns incoming video call history events into ChatInfo values and ends video chats on the
 * server. The constructor registers a DirectVideoStore with the EventBus under the
 * START_VIDEO_CALL_HISTORY message type and starts reading the session profile to fill userId.
 * loadCallHistory maps each TDirectVideo from that store using userId and the local Conversation
 * record. sendCallInfo works only from the ChatInfo it is given.
 */
package com.zaltevia.billing;

import com.zaltevia.b.model.ChatInfo;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.MessageMapper;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.core.socket.EventHandler;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.core.model.Conversation;
import com.zaltevia.core.model.User;
import com.zaltevia.entity.chat.TDirectVideo;

import io.b.g_2;
import io.realm.ad;

import org.reactivestreams.Publisher;

public class DirectVideoPresenter {

    private final EventBus eventBus;
    private final SchedulerProvider schedulers;
    private final RealmManager realmManager;
    private final ApiService apiService;
    private final SessionManager sessionManager;

    private DirectVideoStore historyStore;
    /**
     * Written by the profile consumer in subscribeToEvents and null until that consumer first
     * runs, so any event mapped before then gets a null id.
     */
    private String userId;


    public DirectVideoPresenter(EventBus eventBus, SchedulerProvider schedulers, RealmManager realmManager, ApiService apiService, SessionManager sessionManager) {

        this.eventBus = eventBus;
        this.schedulers = schedulers;
        this.realmManager = realmManager;

        this.apiService = apiService;
        this.sessionManager = sessionManager;
        subscribeToEvents();
    }

    /**
     * Each call creates and registers a fresh store and replaces historyStore. Streams already
     * returned by loadCallHistory keep reading the store that was current when they were built.
     */
    public void subscribeToEvents() {

        this.historyStore = new DirectVideoStore();
        eventBus.register(historyStore, SocketEventRouter.SocketMessageType.START_VIDEO_CALL_HISTORY.value);

        sessionManager.getProfile()
                .b(schedulers.computationScheduler())
                .a(new io.reactivex.functions.Consumer<UserProfile>() {
                    @Override
                    public void accept(UserProfile profile) throws Exception {

                        userId = profile.userId;
                    }
                });
    }

    /**
     * Each event is mapped with the userId value at that moment. The conversation whose id equals
     * video.chatId is then looked up in a database handle opened for this event alone and closed
     * before the ChatInfo is returned.
     */
    public g_2<ChatInfo> loadCallHistory() {

        return historyStore.getEvents()

                .a(new io.reactivex.functions.Function<TDirectVideo, Publisher<ChatInfo>>() {
                    @Override
                    public Publisher<ChatInfo> apply(TDirectVideo video) throws Exception {

                        ChatInfo chatInfo = MessageMapper.toDirectVideoSession(userId, video);
                        g.a.a_2.a("String user Id %s",userId);
                        g.a.a_2.a("on direct video call , is me the requester :" + chatInfo.isRequester);

                        ad defaultRealm = realmManager.getDefaultRealm();

                        Conversation realmChatRoom = defaultRealm.a(Conversation.class)
                                .a("id", video.chatId).d();
                        // With no matching conversation, photoUrl and message keep whatever
                        // MessageMapper set.
                        if(realmChatRoom != null) {
                            // The first user of the conversation supplies the photo, and message
                            // is set to that user's name, which the call prompt shows.
                            User user = realmChatRoom.getUsers().first();
                            chatInfo.photoUrl = user.getPhotoUrl();
                            chatInfo.message = user.getName();
                        }

                        defaultRealm.close();

                        return g_2.a(chatInfo);
                    }
                });
    }

    /**
     * Only chatId and sessionId are used, to call endVideoChat. The success response is ignored
     * and any error only goes to g.a.a_2.b.
     */
    public void sendCallInfo(ChatInfo chatInfo) {

        apiService.endVideoChat(chatInfo.chatId, chatInfo.sessionId)

                .b(schedulers.computationScheduler())
                .a(new io.reactivex.functions.Consumer<Void>() {
                    @Override
                    public void accept(Void response) throws Exception {

                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        g.a.a_2.b(throwable);
                    }
                });
    }


    /**
     * getEventClass returns TDirectVideo.class to match the type parameter, and loadCallHistory
     * reads TDirectVideo values from this store.
     */
    static class DirectVideoStore extends EventHandler<TDirectVideo> {

        @Override
        public Class<TDirectVideo> getEventClass() {

            return TDirectVideo.class;
        }
    }

}
