/*
 * Connects socket message types to chat handling. start() creates one EventHandler per incoming
 * type and registers each with socketConnection under its SocketMessageType string. It subscribes
 * five of them, so trickle ICE, video call start and end, disconnect and temp chat messages reach
 * VideoChatManager. Like and text-chat messages are only exposed through the getters, temp chat is
 * both forwarded and exposed, and start() is the only place the getters' fields are assigned, so
 * it must run first. Outgoing text chat uses sendTextMessage under the same type string.
 */
package com.zaltevia.billing;

import com.zaltevia.core.socket.EventBus;
import com.zaltevia.core.socket.EventHandler;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.entity.chat.TEndVideoCall;
import com.zaltevia.entity.chat.TTrickleIce;
import com.zaltevia.entity.chat.TVideoCall;
import com.zaltevia.entity.socket.TDisconnect;
import com.zaltevia.entity.socket.TMessage;
import com.zaltevia.entity.socket.TProfileMessage;
import com.zaltevia.entity.socket.TTempChat;

import io.reactivex.functions.Consumer;
import io.b.g_2;

public class SocketEventRouter
{
    private final EventBus socketConnection;
    private final VideoChatManager chatHandler;
    private final SchedulerProvider schedulers;

    /**
     * Kept as fields, unlike the trickle ICE, end-call and disconnect handlers, which are locals
     * in start(); videoCallMessage has no getter and is only used inside start().
     */
    private VideoCallMessageType videoCallMessage;
    private TempChatMessageType tempChatMessage;
    private SessionManager.ProfileCache likeMessage;
    private ChatSyncService.MessageEvents textChatMessage;

    public SocketEventRouter(EventBus socketConnection, VideoChatManager chatHandler, SchedulerProvider schedulers)
    {
        this.socketConnection = socketConnection;
        this.chatHandler = chatHandler;
        this.schedulers = schedulers;
    }

    public void start()
    {
        TrickleIceMessageType trickleIceMessage = new TrickleIceMessageType();
        videoCallMessage = new VideoCallMessageType();
        EndVideoCallMessageType endVideoCallMessage = new EndVideoCallMessageType();
        DisconnectMessageType disconnectMessage = new DisconnectMessageType();
        tempChatMessage = new TempChatMessageType();
        likeMessage = new SessionManager.ProfileCache();
        textChatMessage = new ChatSyncService.MessageEvents();

        // Each handler is registered under the string its SocketMessageType carries.
        socketConnection.register(trickleIceMessage, SocketMessageType.TRICKLE_ICE.value);
        socketConnection.register(videoCallMessage, SocketMessageType.START_VIDEO_CALL.value);
        socketConnection.register(endVideoCallMessage, SocketMessageType.END_VIDEO_CALL.value);
        socketConnection.register(disconnectMessage, SocketMessageType.DISCONNECT.value);
        socketConnection.register(tempChatMessage, SocketMessageType.TEMP_CHAT.value);
        socketConnection.register(likeMessage, SocketMessageType.LIKE.value);
        socketConnection.register(textChatMessage, SocketMessageType.TEXT_CHAT.value);

        // The subscriptions are made after every register call above; each of the four chains that
        // reach a handle* method or onTempChat passes schedulers.singleScheduler() before its
        // Consumer.
        trickleIceMessage.getMessages().d()
                .a(schedulers.singleScheduler())
                .a(new Consumer<TTrickleIce>()
                {
                    @Override
                    public void accept(TTrickleIce tTrickleIce) throws Exception
                    {
                        handleTrickleIce(tTrickleIce);
                    }
                });
        videoCallMessage.getMessages().f()
                .a(schedulers.singleScheduler())
                .a(new Consumer<TVideoCall>()
                {
                    @Override
                    public void accept(TVideoCall tVideoCall) throws Exception
                    {
                        handleVideoCall(tVideoCall);
                    }
                });
        endVideoCallMessage.getMessages().f()
                .a(schedulers.singleScheduler())
                .a(new Consumer<TEndVideoCall>()
                {
                    @Override
                    public void accept(TEndVideoCall tEndVideoCall) throws Exception
                    {
                        handleEndVideoCall(tEndVideoCall);
                    }
                });
        // No scheduler is passed here, unlike the other four subscriptions; the TDisconnect goes
        // straight to chatHandler.onDisconnect.
        disconnectMessage.getMessages().d()
                .a(new Consumer<TDisconnect>()
                {
                    @Override
                    public void accept(TDisconnect tDisconnect) throws Exception
                    {
                        chatHandler.onDisconnect(tDisconnect);
                    }
                });
        tempChatMessage.getMessages().f()
                .a(schedulers.singleScheduler())
                .a(new Consumer<TTempChat>()
                {
                    @Override
                    public void accept(TTempChat tTempChat) throws Exception
                    {
                        g.a.a_2.a("On temp chat");
                        // Temp chat is forwarded here and is also available through
                        // getTempChatMessages, which returns the same handler's getMessages().
                        chatHandler.onTempChat(tTempChat);
                    }
                });
    }

    public g_2<TProfileMessage> getLikeMessages()
    {
        // Reads likeMessage, the SessionManager.ProfileCache registered under "like"; nothing in
        // this class subscribes to it.
        return likeMessage.getMessages();
    }


    public g_2<TTempChat> getTempChatMessages()
    {
        return tempChatMessage.getMessages();
    }

    public g_2<TMessage> getTextChatMessages()
    {
        // Messages from the ChatSyncService.MessageEvents handler registered under "text_chat";
        // nothing in this class subscribes to it.
        return textChatMessage.getMessages();
    }

    /**
     * Private one-line delegates to chatHandler, called from the subscriptions in start().
     */
    private void handleEndVideoCall(TEndVideoCall message)
    {
        chatHandler.onEndVideoCall(message);
    }

    private void handleVideoCall(TVideoCall message)
    {
        chatHandler.onVideoCall(message);
    }

    private void handleTrickleIce(TTrickleIce message)
    {
        chatHandler.onTrickleIce(message);
    }

    public void sendTextMessage(TMessage message)
    {
        // Sends under the same "text_chat" string that incoming text messages are registered
        // under.
        socketConnection.send(SocketMessageType.TEXT_CHAT.value, message);
    }

    /**
     * The value strings are the type keys passed to register and send; changing one breaks the
     * match with messages that carry the old string.
     */
    public enum SocketMessageType
    {
        TRICKLE_ICE("trickle_ice"),
        START_VIDEO_CALL("start_video_call"),
        START_VIDEO_CALL_HISTORY("start_video_call_from_history"),
        TEMP_CHAT("tempchat"),
        DISCONNECT("disconnect"),
        LIKE("like"),
        TEXT_CHAT("text_chat"),
        END_VIDEO_CALL("end_video_call");

        public final String value;

        SocketMessageType(String value)
        {
            this.value = value;
        }
    }

    /**
     * Each nested handler only names its message class; four are package-private, while
     * TempChatMessageType is public.
     */
    static class TrickleIceMessageType extends EventHandler<TTrickleIce>
    {
        @Override
        public Class<TTrickleIce> getMessageClass()
        {
            return TTrickleIce.class;
        }
    }

    static class VideoCallMessageType extends EventHandler<TVideoCall>
    {
        @Override
        public Class<TVideoCall> getMessageClass()
        {
            return TVideoCall.class;
        }
    }

    static class EndVideoCallMessageType extends EventHandler<TEndVideoCall>
    {
        @Override
        public Class<TEndVideoCall> getMessageClass()
        {
            return TEndVideoCall.class;
        }
    }

    static class DisconnectMessageType extends EventHandler<TDisconnect>
    {
        @Override
        public Class<TDisconnect> getMessageClass()
        {
            return TDisconnect.class;
        }
    }

    public static class TempChatMessageType extends EventHandler<TTempChat>
    {
        @Override
        public Class<TTempChat> getMessageClass()
        {
            return TTempChat.class;
        }
    }
}
