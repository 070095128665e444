/*
 * Keeps a local store of conversations and messages in step with socket events and REST batch
 * lists, and sends text and photo messages. subscribeToEvents registers a handler or converter for
 * each MessageType key, and their observe() streams feed the save, presence and disconnect
 * methods; each of these gets a store from realmProvider, writes, then closes it. An outgoing send
 * first stores a local SENDING message keyed by a temp id and adds that id to pendingTempIds, so
 * persistIncomingMessage skips socket messages carrying it. The send outcome later replaces that
 * record (markSent, onPhotoUploaded) or marks it failed (markSendFailed, markFailed).
 * currentUserId arrives asynchronously from the session profile; it decides which messages are
 * mine and which raise unread counts, and conversationsSubject emits conversations whose last
 * message came from someone else.
 */
package com.zaltevia.billing;

import android.app.Application;

import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.network.ApiService;
import com.zaltevia.b.network.MessageMapper;
import com.zaltevia.core.socket.EventBus;
import com.zaltevia.core.socket.EventHandler;
import com.zaltevia.core.socket.MessageConverter;
import com.zaltevia.core.model.Conversation;
import com.zaltevia.core.model.Message;
import com.zaltevia.core.model.MessageBody;
import com.zaltevia.core.model.MessageDetails;
import com.zaltevia.core.model.MessageState;
import com.zaltevia.core.model.User;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.core.config.CurrentUserInfo;
import com.zaltevia.entity.TPhotoMessageResponse;
import com.zaltevia.entity.socket.TDisconnect;
import com.zaltevia.entity.socket.TMediaMessage;
import com.zaltevia.entity.socket.TMessage;
import com.zaltevia.entity.socket.TPresence;
import com.zaltevia.entity.socket.TTempChat;

import g.a.a_2;

import io.realm.ad;
import io.realm.ah;
import io.realm.ap;
import io.realm.au;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import okhttp3.ab;
import okhttp3.v;

public class ChatSyncService {

    /**
     * Socket side: subscribeToEvents registers one EventHandler per MessageType value here, and
     * single events arrive through those handlers.
     */
    private final EventBus socketClient;
    private final RealmManager realmProvider;
    private final ApiService messageApi;
    private final SessionManager sessionManager;
    private final SchedulerProvider schedulers;
    /**
     * Receives the MessageConverters that deliver whole lists of chats, messages and photo
     * messages to the batch save methods.
     */
    private final BatchMessageHandler eventRouter;
    private final Application application;
    /**
     * Used only in upsertChat, to read the announcement's team chat user; inside subscribeToEvents
     * a local PresenceModel variable of the same name hides this field.
     */
    private final AppPreferences presenceEvents;

    private final PhotoUploadApi photoUploadApi;

    /**
     * Temp ids of messages this service is sending, added by sendTextMessage, sendPendingMessage
     * and uploadPhoto. In this class ids leave the set only through clearPendingTempIds, and only
     * persistIncomingMessage reads it.
     */
    private Set<String> pendingTempIds = new HashSet<>();

    /**
     * Null until the first profile arrives; while null, equals and equalsIgnoreCase against it
     * return false, so every message counts as someone else's.
     */
    private String currentUserId;
    /**
     * Fed only by updateConversationLastMessage and exposed through observeConversations.
     */
    private io.b.i.c_2<Conversation> conversationsSubject = io.b.i.c_2.i();

    public ChatSyncService(EventBus socketClient, RealmManager realmProvider, ApiService messageApi,
                           SessionManager sessionManager, SchedulerProvider schedulers,
                           BatchMessageHandler eventRouter,
                           Application application, PhotoUploadApi photoUploadApi, AppPreferences presenceEvents) {
        this.socketClient = socketClient;
        this.realmProvider = realmProvider;
        this.messageApi = messageApi;
        this.sessionManager = sessionManager;
        this.schedulers = schedulers;
        this.eventRouter = eventRouter;
        this.application = application;


        this.photoUploadApi = photoUploadApi;
        this.presenceEvents = presenceEvents;


        // Each emitted profile overwrites currentUserId, so a later profile replaces the earlier
        // user id for all later comparisons.
        sessionManager.getProfile().b(schedulers.computationScheduler()).a(new io.reactivex.functions.Consumer<UserProfile>() {
            @Override
            public void accept(UserProfile userProfile) throws Exception {
                currentUserId = userProfile.userId;
            }
        });

    }

    /**
     * Each call builds fresh handler and converter instances and registers them; nothing here
     * tracks or removes earlier registrations.
     */
    public void subscribeToEvents() {

        TempChatEvents tempChatEvents = new TempChatEvents();
        MessageEvents messageEvents = new MessageEvents();
        MediaMessageEvents mediaMessageEvents = new MediaMessageEvents();
        PresenceModel presenceEvents = new PresenceModel();
        DisconnectEvents disconnectEvents = new DisconnectEvents();

        TempChatModel tempChatRestModel = new TempChatModel();
        MessageModel messageRestModel = new MessageModel();
        MediaMessageModel mediaMessageRestModel = new MediaMessageModel();

        // Converters exist only for the CHAT, MESSAGE and PHOTO keys, so audio and video messages
        // arrive only through the socket handlers.
        eventRouter.registerConverter(MessageType.CHAT.value, tempChatRestModel);
        eventRouter.registerConverter(MessageType.MESSAGE.value, messageRestModel);
        eventRouter.registerConverter(MessageType.PHOTO.value, mediaMessageRestModel);

        socketClient.registerHandler(tempChatEvents, MessageType.CHAT.value);
        socketClient.registerHandler(messageEvents, MessageType.MESSAGE.value);
        socketClient.registerHandler(mediaMessageEvents, MessageType.PHOTO.value);
        // AUDIO and VIDEO share the PHOTO handler instance, so all three kinds end in
        // saveMediaMessage.
        socketClient.registerHandler(mediaMessageEvents, MessageType.AUDIO.value);
        socketClient.registerHandler(mediaMessageEvents, MessageType.VIDEO.value);
        socketClient.registerHandler(presenceEvents, MessageType.PRESENCE.value);
        socketClient.registerHandler(disconnectEvents, MessageType.END_CHAT.value);

        // Socket streams deliver one item at a time; the message paths among them go through
        // persistIncomingMessage and so honour pendingTempIds.
        tempChatEvents.observe()
                .a(new io.reactivex.functions.Consumer<TTempChat>() {
                    @Override
                    public void accept(TTempChat menuItems) throws Exception {
                        saveChat(menuItems);
                    }
                });


        messageEvents.observe()
                .a(new io.reactivex.functions.Consumer<TMessage>() {
                    @Override
                    public void accept(TMessage menuItems) throws Exception {
                        saveMessage(menuItems);
                    }
                });

        mediaMessageEvents.observe()
                .a(new io.reactivex.functions.Consumer<TMediaMessage>() {
                    @Override
                    public void accept(TMediaMessage menuItems) throws Exception {
                        saveMediaMessage(menuItems);
                    }
                });

        presenceEvents.observe()
                .a(new io.reactivex.functions.Consumer<TPresence>() {
                    @Override
                    public void accept(TPresence menuItems) throws Exception {
                        updatePresence(menuItems);
                    }
                });

        disconnectEvents.observe()
                .a(new io.reactivex.functions.Consumer<TDisconnect>() {
                    @Override
                    public void accept(TDisconnect items) throws Exception {
                        markDisconnected(items);
                    }
                });

        // Converter streams deliver lists to the batch methods, which write every message without
        // consulting pendingTempIds.
        tempChatRestModel.observe()
                .a(new io.reactivex.functions.Consumer<List<TTempChat>>() {
                    @Override
                    public void accept(List<TTempChat> tctChats) throws Exception {
                        saveChatsBatch(tctChats);
                    }
                });

        messageRestModel.observe()
                .a(new io.reactivex.functions.Consumer<List<TMessage>>() {
                    @Override
                    public void accept(List<TMessage> tMessages) throws Exception {
                        saveMessages(tMessages);
                    }
                });

        mediaMessageRestModel.observe()
                .a(new io.reactivex.functions.Consumer<List<TMediaMessage>>() {
                    @Override
                    public void accept(List<TMediaMessage> tMessages) throws Exception {
                        saveMediaMessages(tMessages);
                    }
                });
    }


    /**
     * After clearing, socket messages with those temp ids are saved again by
     * persistIncomingMessage.
     */
    public void clearPendingTempIds()
    {
        pendingTempIds.clear();
    }

    public io.b.g_2<Conversation> observeConversations() {
        return conversationsSubject.f();
    }

    /**
     * All upserts and the disconnect marking run inside the single callback passed to realm.a, and
     * the store is closed only after that call returns.
     */
    private void saveChatsBatch(final List<TTempChat> chats) {

        final Set<String> chatIds = new HashSet<>();

        ad realm = realmProvider.getDefaultRealm();

        realm.a(new ad.a_2() {
            @Override
            public void a(ad realm) {
                long start = System.currentTimeMillis();

                for (TTempChat chat : chats) {
                    //upsert
                    Conversation conversation = MessageMapper.fromTempChat(chat);
                    // The mapped conversation is used here only for its id; upsertChat maps the
                    // same chat again.
                    chatIds.add(conversation.getId());
                    upsertChat(chat, realm);
                }

                //conversations missing from this batch are marked as disconnected
                ap<Conversation> disconnectedConversations = realm.a(Conversation.class).a().a("id", chatIds.toArray(new String[chatIds.size()])).b();

                for (Conversation notConnected : disconnectedConversations) {
                    notConnected.setStatus(Conversation.ChatStatus.DISCONNECTED);
                }

                a_2.a("Disconnecting %d conversations", disconnectedConversations.size());

                a_2.a("Time taken in batch conversation handling = %dms", System.currentTimeMillis() - start);
            }
        });


        realm.close();
    }

    //for saving conversations one at a time as they are received
    public void saveChat(TTempChat chat) {

        ad realm = realmProvider.getDefaultRealm();
        realm.b();
        long start = upsertChat(chat, realm);
        realm.c();
        realm.close();

        a_2.a("Time taken in saving conversation = %dms", System.currentTimeMillis() - start);
    }

    /**
     * Returns the millisecond time taken at its start, which saveChat uses for logging. It maps
     * the chat and picks the newest stored message as the last one, falling back to createdAt. It
     * syncs the team chat user, keeps the stored unread count and then writes the conversation.
     */
    private long upsertChat(TTempChat chat, ad realm) {
        //upsert
        long start =  System.currentTimeMillis();

        Conversation conversation = MessageMapper.fromTempChat(chat);
        // Fallback used when the chat has no stored messages.
        conversation.setLastMessageTime(conversation.getCreatedAt());

        //update the last message if the message could be pulled
        ap<Message> messages = realm.a(Message.class)
                .a("conversationId", chat.chat.chatId)
                .a("timestamp", au.DESCENDING)
                ;
        // The query sorts by timestamp descending, so its first element is the newest message.
        if (!messages.isEmpty()) {
            Message lastMessage = messages.a();
            conversation.setLastMessage(lastMessage);
            conversation.setLastMessageTime(lastMessage.getTimestamp());
        }

        // The comparison ignores case, and a null team chat id makes equalsIgnoreCase return
        // false, so no user sync happens.
        String teamChatId = sessionManager.getTeamChatId();

        // sync the team chat's user with the announcement's team chat info
        if (conversation.getId().equalsIgnoreCase(teamChatId)) {
            // getAnnouncement() is dereferenced directly; only the team chat info and the
            // conversation's first user are null-checked.
            CurrentUserInfo stagingUser = presenceEvents.getAnnouncement().getTeamChat();
            User conversationUser = conversation.getUsers().first();

            if (stagingUser != null && conversationUser != null) {
                conversationUser.setName(stagingUser.getName());
                conversationUser.setPhotoUrl(stagingUser.getPhotoUrl());
                conversationUser.setSmallIconUrl(stagingUser.getSmallIconUrl());
            }
        }

        //copy over the unread count
        Conversation existing = realm.a(Conversation.class).a("id", chat.chat.chatId).d();

        if (existing != null) {
            conversation.setUnreadCount(existing.getUnreadCount());
        }

        realm.c(conversation);

        return start;
    }

    /**
     * Sets the status, derived from presence.online, on a conversation found by the user id in its
     * users list; if none matches, it only closes the store.
     */
    private void updatePresence(TPresence presence) {
        ad realm = realmProvider.getDefaultRealm();

        Conversation existing = realm.a(Conversation.class).a("users.userId", presence.userId).d();

        if (existing != null) {
            a_2.a("Status changed to %s", presence.online);
            realm.b();
            existing.setStatus(MessageMapper.toChatStatus(presence.online));
            realm.c();
        }

        realm.close();

    }

    /**
     * An unknown chatId changes nothing; the store is still closed.
     */
    private void markDisconnected(TDisconnect disconnect) {
        ad realm = realmProvider.getDefaultRealm();

        Conversation existing = realm.a(Conversation.class).a("id", disconnect.chatId).d();

        if (existing != null) {
            realm.b();
            existing.setStatus(Conversation.ChatStatus.DISCONNECTED);
            realm.c();
        }

        realm.close();
    }

    /**
     * Maps every message with the true flag and saves it through saveMessageRecord in one
     * callback; unlike saveMediaMessage, this path does not check pendingTempIds.
     */
    private void saveMediaMessages(final List<TMediaMessage> messages) {
        ad realm = realmProvider.getDefaultRealm();

        realm.a(new ad.a_2() {
            @Override
            public void a(ad realm) {
                for (TMediaMessage message : messages) {
                    Message dataMessage = MessageMapper.fromMediaMessage(message, true);
                    saveMessageRecord(realm, dataMessage);
                }
            }
        });


        realm.close();

    }

    /**
     * Same batch pattern as saveMediaMessages, for text messages and without a pendingTempIds
     * check.
     */
    private void saveMessages(final List<TMessage> messages) {
        ad realm = realmProvider.getDefaultRealm();

        realm.a(new ad.a_2() {
            @Override
            public void a(ad realm) {
                for (TMessage message : messages) {
                    Message dataMessage = MessageMapper.fromMessage(message);
                    saveMessageRecord(realm, dataMessage);
                }
            }
        });


        realm.close();

    }

    private void saveMessage(TMessage message) {
        persistIncomingMessage(MessageMapper.fromMessage(message));
    }

    private void saveMediaMessage(TMediaMessage message) {
        persistIncomingMessage(MessageMapper.fromMediaMessage(message, true));
    }

    //first check if the message exists.  Then if it does exist, just copy the values
    private void saveMessageRecord(ad realm, Message message) {

        Message existing = realm.a(Message.class).a("id", message.getId()).d();

        if (existing != null) {
            message.setLocalStatus(existing.getLocalStatus());
        }

        message.setMine(message.getSenderId().equals(currentUserId));

        // The current user's own messages are always written in SENT state, whatever state the
        // incoming object held.
        if (message.getSenderId().equals(currentUserId) )
        {
            message.setState(MessageState.SENT);
        }

        long start = System.currentTimeMillis();
        Message managedMessage = realm.b(message);
        a_2.a("Db message copy time %dms", System.currentTimeMillis() - start);

        // Gets the value returned by the write, not the incoming object, so the conversation's
        // last message points at that returned instance.
        updateConversationLastMessage(realm, managedMessage);
        // Measured from the same start as the first log, so this figure includes the conversation
        // update.
        a_2.a("DB transaction time %dms", System.currentTimeMillis() - start);

    }

    //messages whose temp id is still being sent are skipped
    private void persistIncomingMessage(final Message message) {

        // HashSet.contains accepts null, so a message without a temp id is saved unless null was
        // itself added to the set.
        if (!pendingTempIds.contains(message.getTempId())) {
            ad realm = realmProvider.getDefaultRealm();

            realm.a(new ad.a_2() {
                @Override
                public void a(ad realm) {
                    saveMessageRecord(realm, message);
                }
            });

            realm.close();
        }

    }

    /**
     * The last message only moves forward: it is replaced when none is stored or the new timestamp
     * is strictly later. For example, with unread 2, last time 10:05, session date 09:00 and
     * another user's message at 10:08, the last time becomes 10:08 and unread becomes 3. A message
     * at exactly 10:05 changes nothing.
     */
    private void updateConversationLastMessage(ad realm, Message message) {

        Conversation existing = realm.a(Conversation.class).a("id", message.getConversationId()).d();

        //update the conversation timestamp
        if (existing != null) {
            if (existing.getLastMessageTime() == null || message.getTimestamp().after(existing.getLastMessageTime())) {
                a_2.a("Setting message time");
                existing.setLastMessageTime(message.getTimestamp());
                existing.setLastMessage(message);

                //increase the unread count for messages from others that are newer than the session date
                if (!message.getSenderId().equalsIgnoreCase(currentUserId) ) {

                    // getSessionDate() must be non-null; messages timed at or before the session
                    // date update the last message without raising the unread count.
                    if (sessionManager.getSessionDate().before(message.getTimestamp())) {
                        existing.setUnreadCount(existing.getUnreadCount() + 1);
                    }

                }

                realm.b(existing);

            }


            //send the conversation so they can re-sort the conversations list
            //only send the messages that aren't from the current user
            if (existing.getLastMessage() != null && !existing.getLastMessage().getSenderId().equalsIgnoreCase(currentUserId)) {
                conversationsSubject.b(realm.d(existing));

            }

        }
    }

    /**
     * On the computation scheduler it stores a SENDING copy with currentUserId as sender, marks
     * the temp id pending, then calls the API. A reply with a temp id goes to markSent; a null
     * reply or missing temp id goes to markSendFailed, and so does an error, after logging it.
     */
    public void sendTextMessage(String conversationId, String text) {

        final TMessage textMessage = MessageMapper.createTextMessage(conversationId, text);

        io.b.g_2.a(textMessage)
                .b(schedulers.computationScheduler())
                .a(new io.reactivex.functions.Function<TMessage, org.reactivestreams.Publisher<TMessage>>() {
                    @Override
                    public org.reactivestreams.Publisher<TMessage> apply(TMessage message) throws Exception {


                        final Message newMessage = MessageMapper.fromMessageWithFlag(message, true);
                        newMessage.setState(MessageState.SENDING);
                        newMessage.setMine(true);
                        newMessage.setSenderId(currentUserId);

                        MessageBody body = new MessageBody();
                        body.setText(message.message);
                        body.setTempId(message.tempId);

                        ad realm = realmProvider.getDefaultRealm();

                        realm.a(new ad.a_2() {
                            @Override
                            public void a(ad realm) {
                                realm.b(newMessage);
                            }
                        });

                        realm.close();

                        // Added after the local write and before the network call, so a socket
                        // copy of this message arriving later is skipped by
                        // persistIncomingMessage.
                        pendingTempIds.add(newMessage.getTempId());

                        // The stream starts from textMessage, so these fields are the same ones
                        // the apply parameter carries.
                        return messageApi.sendMessage(textMessage.message, textMessage.chatId, textMessage.tempId);

                    }
                })
                .a(new io.reactivex.functions.Consumer<TMessage>() {
                    @Override
                    public void accept(TMessage menuItems) throws Exception {
                        if (menuItems != null && menuItems.tempId != null) {
                            markSent(menuItems);
                        } else {
                            markSendFailed(textMessage);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {

                        a_2.b(t);
                        markSendFailed(textMessage);

                    }
                });

    }

    /**
     * Resends an already stored message, which needs a non-null body. The error path looks the
     * record up by tempId and dereferences the result directly, so a record with that tempId must
     * still be stored.
     */
    public void sendPendingMessage(final Message message) {

        final String conversationId = message.getConversationId();
        final String tempId = message.getTempId();

        // Marked pending before the request, so socket copies with this temp id are skipped from
        // now on.
        pendingTempIds.add(tempId);

        //this message has already been saved, and has a tempId and conversationId,
        //so just get it and pass it back to the service
        final String conversationText = message.getBody().getText();

        ad realm = realmProvider.getDefaultRealm();

        realm.b();
        message.setState(MessageState.SENDING);
        realm.c();
        realm.close();

        messageApi.sendMessage(conversationText, conversationId, tempId)
                .b(schedulers.computationScheduler())
                .a(schedulers.mainThreadScheduler())
                .a(new io.reactivex.functions.Consumer<TMessage>() {
                    @Override
                    public void accept(TMessage menuItems) throws Exception {
                        // A reply without a temp id is treated as failure and handled through
                        // markFailed with the local temp id.
                        if (menuItems != null && menuItems.tempId != null) {
                            markSent(menuItems);
                        } else {
                            markFailed(tempId);
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        a_2.b(t);

                        ad failRealm = realmProvider.getDefaultRealm();
                        failRealm.b();
                        failRealm.a(Message.class).a("tempId", tempId).d()
                                .setState(MessageState.SENDING_FAILED);
                        failRealm.c();
                        failRealm.close();

                    }
                });

    }

    /**
     * Finds the local record by the outgoing message's temp id; when none is found, the failure is
     * only logged.
     */
    private void markSendFailed(final TMessage message) {
        ad realm = realmProvider.getDefaultRealm();

        realm.a(new ad.a_2() {
            @Override
            public void a(ad realm) {
                Message existing = realm.a(Message.class).a("tempId", message.tempId).d();

                a_2.c("On failure :" + message.tempId + " -- " + existing);

                if (existing != null) {
                    existing.setState(MessageState.SENDING_FAILED);
                    realm.b(existing);
                }

            }
        });


        realm.close();
    }

    /**
     * Replaces the local temp record with one built from the server reply, keeping the local text,
     * conversation id and localTime. The record with this tempId must exist and have a body,
     * because its text is read before the body null check.
     */
    private void markSent(final TMessage message) {
        ad realm = realmProvider.getDefaultRealm();
        realm.a(new ad.a_2() {
            @Override
            public void a(ad realm) {

                Message existing = realm.a(Message.class).a("tempId", message.tempId).d();

                Message message1 = MessageMapper.sendTextMessage(message, existing.getBody().getText(), existing.getConversationId());
                message1.setLocalTime(existing.getLocalTime());
                message1.setState(MessageState.SENT);

                // Body and details are treated as exclusive here: when both are set, only the body
                // is deleted with the record.
                if (existing.getBody() != null) {
                    realmProvider.deleteObject(existing.getBody());
                }
                else if (existing.getDetails() != null) {
                    realmProvider.deleteObject(existing.getDetails());
                }

                realmProvider.deleteObject(existing);

                Message returnedMessage = realm.b(message1);
                updateConversationLastMessage(realm,returnedMessage);
            }
        });
        realm.close();
    }

    /**
     * A null existing creates a new temp record holding the local image path and uploads it.
     * Otherwise the existing message is set to SENDING and re-uploaded from its stored details
     * path, which must be non-null. The upload is only started before the store is closed.
     */
    public void sendPhotoMessage(final Message existing, final String imagePath, final int type, String conversationId) {
        final ad realm = realmProvider.getDefaultRealm();

        //not sending an existing message
        if (existing == null) {
            final TMediaMessage mediaMessage = MessageMapper.createMediaMessage(conversationId, type);

            final Message tempMessage = MessageMapper.fromMediaMessage(mediaMessage, false);
            tempMessage.setMine(true);
            tempMessage.setSenderId(currentUserId);
            // The temp id doubles as the record id until onPhotoUploaded deletes this record and
            // stores the server version.
            tempMessage.setId(tempMessage.getTempId());

            MessageDetails details = new MessageDetails();
            details.setTempId(mediaMessage.tempId);
            details.setPath(imagePath);

            tempMessage.setDetails(details);

            realm.a(new ad.a_2() {
                @Override
                public void a(ad realm) {
                    realm.b(tempMessage);
                }
            });

            uploadPhoto(imagePath, type, tempMessage);
        }
        else
        {

            realm.a(new ad.a_2() {
                @Override
                public void a(ad realm) {
                    existing.setState(MessageState.SENDING);
                }
            });

            uploadPhoto(existing.getDetails().getPath(), type, existing);
        }

        realm.close();
    }

    /*
    Uploads the photo and replaces the temporary message when the upload succeeds,
    or marks it as failed otherwise.
     */
    private void uploadPhoto(final String imagePath, final int type, final Message tempMessage) {

        final String tempId = tempMessage.getTempId();
        getPendingTempIds().add(tempId);

        final String chatId = tempMessage.getConversationId();
        photoUploadApi.createImagePart(imagePath)
            .b(schedulers.computationScheduler())
            .a(new io.reactivex.functions.Function<okhttp3.MultipartBody.Part, io.reactivex.SingleSource<TPhotoMessageResponse>>() {
                @Override
                public io.reactivex.SingleSource<TPhotoMessageResponse> apply(okhttp3.MultipartBody.Part file) throws Exception {


                    // The chat id and temp id go as plain-text parts next to the image part.
                    ab conversation = ab.a(v.a("text/plain"), chatId);
                    ab temp = ab.a(v.a("text/plain"), tempId);
                    return messageApi.sendPhoto(file, conversation, temp);
                }
            })
            .a(new io.reactivex.functions.Consumer<TPhotoMessageResponse>() {
                @Override
                public void accept(TPhotoMessageResponse result) throws Exception {

                    a_2.a("PHOTO: Success");
                    if (tempId.equalsIgnoreCase(result.tempId))
                    onPhotoUploaded(tempId, result);
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {
                @Override
                public void accept(Throwable t) throws Exception {
                    a_2.b(t);
                    a_2.a("PHOTO: Failed");

                    markFailed(tempId);

                }
            });
    }

    /**
     * Deletes the temp record with its details and stores the server message. It carries over the
     * local image path, so the server message must have details whenever the temp record does. If
     * no temp record is found, the server message is still stored and the conversation updated.
     */
    public void onPhotoUploaded(final String tempId, TPhotoMessageResponse s) {

        final Message updatedMessage = MessageMapper.fromPhotoMessageResponse(s);

        ad realm = realmProvider.getDefaultRealm();

        realm.a(new ad.a_2() {
            @Override
            public void a(ad realm) {
                Message tempMessage = realm.a(Message.class).a("tempId", tempId).d();
                a_2.a("PHOTO temp message: tempId %s",tempId);


                if (tempMessage != null ) {

                    if (tempMessage.getDetails() != null) {

                        String tempPhotoId = tempMessage.getDetails().getPath();

                        updatedMessage.getDetails().setPath(tempPhotoId);
                        realmProvider.deleteObject(tempMessage.getDetails());
                    }
                    realmProvider.deleteObject(tempMessage);
                }

                Message managedMessage =  realm.b(updatedMessage);
                updateConversationLastMessage(realm,managedMessage);

            }
        });

        a_2.a("PHOTO final message: tempId %s",updatedMessage.getTempId());

        realm.close();
    }

    /**
     * A temp id with no stored record changes nothing and is only logged.
     */
    public void markFailed(final String tempId) {
        ad realm = realmProvider.getDefaultRealm();
        realm.a(new ad.a_2() {
            @Override
            public void a(ad realm) {


                Message updatedMessage = realm.a(Message.class).a("tempId", tempId).d();

                a_2.c("On failure :" + tempId + " -- " + updatedMessage);

                if (updatedMessage != null) {
                    updatedMessage.setState(MessageState.SENDING_FAILED);
                }

            }
        });

        realm.close();
    }



    /**
     * The new conversation has one user, an id and a creation time but no last message time. The
     * first message saved for it therefore takes the null-time branch in
     * updateConversationLastMessage.
     */
    public void createConversation (final User user, final String conversationID)
    {
        final Conversation conversation = new Conversation();
       final ah<User> users = new ah<>();
        users.add(user);
        conversation.setUsers(users);
        conversation.setId(conversationID);

        // The locale affects only calendar fields; getTime() gives the same instant for any
        // locale.
        Calendar now = Calendar.getInstance(Locale.US);
        conversation.setCreatedAt(now.getTime());

        ad realm = realmProvider.getDefaultRealm();

        realm.a(new ad.a_2() {
            @Override
            public void a(ad realm) {
                realm.b(conversation);
            }
        });


        realm.close();
    }

    /**
     * Handlers and converters only report their event class. The non-static ones hold a reference
     * to this service, while the static nested ones do not.
     */
    private class PresenceModel extends EventHandler<TPresence> {
        @Override
        public Class<TPresence> getEventClass() {
            return TPresence.class;
        }
    }


    private class MessageModel extends MessageConverter<TMessage> {
        @Override
        public Class<TMessage> getEventClass() {
            return TMessage.class;
        }
    }

    private class TempChatModel extends MessageConverter<TTempChat> {
        @Override
        public Class<TTempChat> getEventClass() {
            return TTempChat.class;
        }
    }

    private class MediaMessageModel extends MessageConverter<TMediaMessage> {
        @Override
        public Class<TMediaMessage> getEventClass() {
            return TMediaMessage.class;
        }
    }

    static class DisconnectEvents extends EventHandler<TDisconnect> {

        @Override
        public Class<TDisconnect> getEventClass() {
            return TDisconnect.class;
        }
    }

    static class TempChatEvents extends EventHandler<TTempChat> {

        @Override
        public Class<TTempChat> getEventClass() {
            return TTempChat.class;
        }
    }

    static class MediaMessageEvents extends EventHandler<TMediaMessage> {

        @Override
        public Class<TMediaMessage> getEventClass() {
            return TMediaMessage.class;
        }
    }


    static class MessageEvents extends EventHandler<TMessage> {

        @Override
        public Class<TMessage> getEventClass() {
            return TMessage.class;
        }
    }


    /**
     * Each value string is the key used with registerHandler and registerConverter; PHOTO's key is
     * "photo_message", not its lower-cased name.
     */
    public enum MessageType {

        CHAT("chat"),
        PRESENCE("presence"),
        END_CHAT("end_chat"),
        MESSAGE("message"),
        AUDIO("audio"),
        VIDEO("video"),
        PHOTO("photo_message");

        /**
         * Private, yet subscribeToEvents reads it because the enum is nested in this class.
         */
        private final String value;

        MessageType(String value) {
            this.value = value;
        }

    }


    /**
     * A null id returns false without opening a store.
     */
    public boolean hasConversation(String conversationId) {

        boolean isFound = false;
        if (conversationId != null) {
            ad realm = realmProvider.getDefaultRealm();

            isFound = realm.a(Conversation.class).a("id", conversationId).d() != null;

            realm.close();
        }

        return isFound;
    }

    /**
     * A null id returns false without opening a store.
     */
    public boolean hasMessage(String messageId) {

        boolean isFound = false;
        if (messageId != null) {
            ad realm = realmProvider.getDefaultRealm();

            isFound = realm.a(Message.class).a("id", messageId).d() != null;

            realm.close();
        }

        return isFound;
    }

    /**
     * Returns the live set rather than a copy, so additions or removals by callers change what
     * persistIncomingMessage skips.
     */
    public Set<String> getPendingTempIds() {
        return pendingTempIds;
    }
}
