// Replaces the app's server (with ApiServer): accounts, profiles, photos, chats, messages, the random video chat queue, calls and coins, all held in memory.
package com.zaltevia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.WebSocket;

/**
 * The server's state and what each call does to it. Every public method runs under this object's
 * lock. A refused call throws {@link Refused} with the HTTP status and the return_code of the
 * error body; 505 is "not enough tokens or region not subscribed", as the app reads it.
 */
class Backend {

    static final class Refused extends RuntimeException {
        final int status;
        final int code;

        Refused(int status, int code) {
            super("refused " + code);
            this.status = status;
            this.code = code;
        }
    }

    static final class User {
        String id, email, password, username, screenname, gender, location, language, about, facebookToken;
        String photo, photoIcon, resetCode;
        Date birthdate;
        int tokens;
        boolean subscribed;
        final Set<String> likedBy = new HashSet<>(), blocked = new HashSet<>();
        final Map<String, String> fcmTokens = new HashMap<>();
    }

    static final class Chat {
        String id, queueId;
        boolean special, random, active = true;
        Date createdAt;
        final List<User> members = new ArrayList<>();
        Session session;
        /** Per member: whether that member sends the WebRTC offer of a random match. */
        final Set<String> initiators = new HashSet<>();
    }

    static final class Session {
        String id, requester, answerer, offerer;
    }

    static final class Message {
        String id, chatId, userId, tempId, text;
        Date createdAt;
        boolean photo;
    }

    static final class Waiting {
        User user;
        String zone, gender;
    }

    static final class Photo {
        final byte[] bytes;
        final String type;

        Photo(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    private final AtomicLong ids = new AtomicLong();
    private final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Chat> chats = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, Waiting> queue = new LinkedHashMap<>();
    final Map<String, Photo> photos = new HashMap<>();
    final Map<String, Photo> moderationImages = new LinkedHashMap<>();
    final List<String[]> reports = new ArrayList<>();
    private final List<String[]> feedback = new ArrayList<>();
    private final List<String> refusedPurchases = new ArrayList<>();
    final List<JsonElement> analyticsEvents = new ArrayList<>();
    private final Map<String, Set<WebSocket>> sockets = new HashMap<>();
    final JsonObject announcement = defaultAnnouncement();
    private final User team;
    /** The server's own URL, for the photo links it hands out. */
    String baseUrl = "";

    Backend() {
        team = newUser();
        team.screenname = "Team";
        team.username = "team";
    }

    // ---- accounts

    synchronized JsonObject createAccount(String email, String password) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+") || password == null || password.isEmpty()) {
            throw new Refused(400, 400);
        }
        if (byEmail(email) != null) {
            throw new Refused(409, 409);
        }
        User user = newUser();
        user.email = email;
        user.password = password;
        return newAccount(user);
    }

    /** A Facebook token is its own account key: a new one makes an account with no e-mail and no password. */
    synchronized JsonObject loginWithFacebook(String facebookToken) {
        if (facebookToken == null || facebookToken.isEmpty()) {
            throw new Refused(401, 401);
        }
        for (User user : users.values()) {
            if (facebookToken.equals(user.facebookToken)) {
                return loginResponse(user, false, teamChat(user));
            }
        }
        User user = newUser();
        user.facebookToken = facebookToken;
        return newAccount(user);
    }

    private JsonObject newAccount(User user) {
        Chat teamChat = newChat(user, team);
        teamChat.special = true;
        return loginResponse(user, true, teamChat);
    }

    private Chat teamChat(User user) {
        Chat teamChat = null;
        for (Chat chat : chats.values()) {
            if (chat.special && chat.members.contains(user)) {
                teamChat = chat;
            }
        }
        return teamChat;
    }

    /** login is a user name or an e-mail, as the log-in form takes it. */
    synchronized JsonObject login(String login, String password) {
        User user = login == null ? null : byLogin(login);
        if (user == null || password == null || !password.equals(user.password)) {
            throw new Refused(401, 401);
        }
        return loginResponse(user, false, teamChat(user));
    }

    /** Adds an e-mail login to the caller's account. */
    synchronized void forcedEmailLogin(User user, String email, String password) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+") || password == null || password.isEmpty()) {
            throw new Refused(400, 400);
        }
        User owner = byEmail(email);
        if (owner != null && owner != user) {
            throw new Refused(409, 409);
        }
        user.email = email;
        user.password = password;
        send(user, "email_presence", obj("email_present", true, "email_required", false));
    }

    /** login is a user name or an e-mail; the reset code would go out by e-mail. */
    synchronized JsonObject resetPassword(String login) {
        User user = byLogin(login);
        if (user == null || user.email == null) {
            throw new Refused(404, 404);
        }
        user.resetCode = newToken();
        return obj("email", user.email);
    }

    synchronized User userByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    // ---- profiles

    synchronized JsonObject updateProfile(User user, Map<String, String> fields) {
        String username = fields.get("username");
        if (username != null) {
            User owner = byUsername(username);
            if (owner != null && owner != user) {
                throw new Refused(409, 409);
            }
        }
        String gender = fields.get("gender");
        if (gender != null && !gender.equals("M") && !gender.equals("F")) {
            throw new Refused(400, 400);
        }
        String email = fields.get("email");
        if (email != null) {
            User owner = byEmail(email);
            if (owner != null && owner != user) {
                throw new Refused(409, 409);
            }
        }
        Date birthdate = user.birthdate;
        String birth = fields.get("birthdate");
        if (birth != null) {
            try {
                birthdate = birth.isEmpty() ? null : format().parse(birth);
            } catch (ParseException e) {
                throw new Refused(400, 400);
            }
        }
        user.birthdate = birthdate;
        if (username != null) user.username = username;
        if (gender != null) user.gender = gender;
        if (email != null) user.email = email;
        if (fields.containsKey("language")) user.language = fields.get("language");
        if (fields.containsKey("about")) user.about = fields.get("about");
        if (fields.containsKey("screenname")) user.screenname = fields.get("screenname");
        if (fields.containsKey("location")) user.location = fields.get("location");
        send(user, "profile", profile(user));
        return user(user, user);
    }

    synchronized JsonObject setPhotoUrl(User user, String url) {
        if (url == null || url.isEmpty()) {
            throw new Refused(400, 400);
        }
        user.photo = url;
        user.photoIcon = url;
        send(user, "profile", profile(user));
        return user(user, user);
    }

    synchronized JsonObject uploadProfilePhoto(User user, Photo photo) {
        if (photo == null || photo.bytes.length == 0) {
            throw new Refused(400, 400);
        }
        String id = "p" + ids.incrementAndGet();
        photos.put(id, photo);
        user.photo = baseUrl + "api/v1/get_photo?size=large&message_id=" + id;
        user.photoIcon = baseUrl + "api/v1/get_photo?size=small&message_id=" + id;
        send(user, "profile", profile(user));
        return user(user, user);
    }

    /** Whether another user already has this user name. */
    synchronized JsonObject checkUsername(User user, String username) {
        User owner = username == null ? null : byUsername(username);
        return obj("exists", owner != null && owner != user);
    }

    synchronized Photo photo(String id) {
        return id == null ? null : photos.get(id);
    }

    synchronized void registerFcmToken(User user, String deviceId, String fcmToken) {
        if (deviceId == null || fcmToken == null) {
            throw new Refused(400, 400);
        }
        user.fcmTokens.put(deviceId, fcmToken);
    }

    synchronized void deleteFcmToken(User user, String deviceId) {
        if (user == null) {
            throw new Refused(401, 401);
        }
        user.fcmTokens.remove(deviceId);
    }

    synchronized Map<String, String> fcmTokens(String userId) {
        return new HashMap<>(users.get(userId).fcmTokens);
    }

    /** Feedback needs text and a valid address to reply to. */
    synchronized void feedback(User user, String text, String email) {
        if (text == null || text.trim().isEmpty() || email == null || !email.matches("[^@\\s]+@[^@\\s]+")) {
            throw new Refused(400, 400);
        }
        feedback.add(new String[]{user.id, text, email});
    }

    synchronized void refusePurchase(String validation) {
        refusedPurchases.add(validation);
    }

    synchronized List<String> refusedPurchases() {
        return new ArrayList<>(refusedPurchases);
    }

    synchronized List<String[]> feedback() {
        return new ArrayList<>(feedback);
    }

    synchronized List<JsonElement> analyticsEvents() {
        return new ArrayList<>(analyticsEvents);
    }

    synchronized JsonObject announcement() {
        return announcement.deepCopy();
    }

    synchronized void analytics(JsonElement batch) {
        if (batch == null || !batch.isJsonObject() || !batch.getAsJsonObject().has("events")) {
            throw new Refused(400, 400);
        }
        for (JsonElement event : batch.getAsJsonObject().getAsJsonArray("events")) {
            analyticsEvents.add(event);
        }
    }

    // ---- coins

    synchronized void grantTokens(String userId, int count) {
        User user = users.get(userId);
        user.tokens += count;
        send(user, "tokens", obj("token_count", user.tokens));
    }

    private void charge(User user, int price) {
        if (user.tokens < price) {
            throw new Refused(402, 505);
        }
        if (price > 0) {
            user.tokens -= price;
            send(user, "tokens", obj("token_count", user.tokens));
        }
    }

    // ---- featured users, search and chats

    /** Everyone but the caller, the team and blocked users, most liked first; cursor is an offset. */
    synchronized JsonObject featuredUsers(User viewer, String cursor) {
        List<User> list = new ArrayList<>();
        for (User user : users.values()) {
            if (user != viewer && user != team && !blockedBetween(user, viewer)) {
                list.add(user);
            }
        }
        list.sort((a, b) -> b.likedBy.size() - a.likedBy.size());
        int from;
        try {
            from = cursor == null ? 0 : Integer.parseInt(cursor);
        } catch (NumberFormatException e) {
            throw new Refused(400, 400);
        }
        int pageSize = 10;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + pageSize); i++) {
            page.add(user(list.get(i), viewer));
        }
        String next = from + pageSize < list.size() ? String.valueOf(from + pageSize) : null;
        return obj("user", page, "cursor", obj("next", next));
    }

    /** contact_featured_user and rematch: an open chat is reused, a new one costs the reconnect price. */
    synchronized JsonObject paidChat(User user, String userId) {
        User other = peerFor(user, users.get(userId));
        Chat chat = lastingChat(user, other);
        if (chat == null) {
            charge(user, announcement.get("android_reconnect_price").getAsInt());
            chat = newChat(user, other);
            send(other, "chat", tempChat(chat, other));
        }
        return chat(chat, user);
    }

    synchronized JsonObject addByUsername(User user, String username) {
        User other = peerFor(user, username == null ? null : byUsername(username));
        Chat chat = lastingChat(user, other);
        if (chat == null) {
            chat = newChat(user, other);
            send(other, "chat", tempChat(chat, other));
        }
        return tempChat(chat, user);
    }

    synchronized JsonObject sendMessage(User user, String chatId, String tempId, String text, Photo photo) {
        Chat chat = memberChat(user, chatId);
        if (!chat.active || chat.random) {
            throw new Refused(410, 410);
        }
        if (photo == null && (text == null || text.isEmpty()) || photo != null && photo.bytes.length == 0) {
            throw new Refused(400, 400);
        }
        Message message = new Message();
        message.id = "m" + ids.incrementAndGet();
        message.chatId = chat.id;
        message.userId = user.id;
        message.tempId = tempId != null ? tempId : message.id;
        message.text = text;
        message.photo = photo != null;
        message.createdAt = new Date();
        messages.add(message);
        if (photo != null) {
            photos.put(message.id, photo);
        }
        for (User member : chat.members) {
            if (!member.blocked.contains(user.id)) {
                send(member, message.photo ? "photo_message" : "message", message(message, member));
            }
        }
        return photo == null ? message(message, user) : obj("message_id", message.id, "chat_id", chat.id,
                "user_id", user.id, "created_at", message.createdAt, "temp_id", message.tempId);
    }

    /** Ends a chat for both users. */
    synchronized void disconnect(User user, String chatId) {
        end(memberChat(user, chatId), user, null);
    }

    synchronized void like(User user, String userId) {
        User other = peerFor(user, users.get(userId));
        if (other.likedBy.add(user.id)) {
            send(other, "like", profile(user));
            send(other, "profile", profile(other));
        }
    }

    synchronized void block(User user, String userId) {
        User other = users.get(userId);
        if (other == null || other == user) {
            throw new Refused(404, 404);
        }
        user.blocked.add(other.id);
        queue.remove(user.id);
        for (Chat chat : new ArrayList<>(chats.values())) {
            if (chat.active && chat.members.contains(user) && chat.members.contains(other)) {
                end(chat, user, null);
            }
        }
    }

    synchronized void report(User user, String userId) {
        if (!users.containsKey(userId)) {
            throw new Refused(404, 404);
        }
        reports.add(new String[]{user.id, userId});
    }

    synchronized void moderationImage(User user, String chatId, Photo photo) {
        memberChat(user, chatId);
        if (photo == null) {
            throw new Refused(400, 400);
        }
        moderationImages.put(chatId + "/" + user.id, photo);
    }

    // ---- random video chat

    /**
     * Queues the user; two queued users match when each one's gender filter (null is anyone) fits
     * the other's gender, their zones are equal or one is open (null), and neither blocked the
     * other. The one who waited longer sends the offer. A gender filter costs the gender filter
     * price per match; a locked region needs the subscription.
     */
    synchronized void enqueue(User user, String zone, String gender) {
        if (gender != null && user.tokens < announcement.get("android_gender_filter_price").getAsInt()) {
            throw new Refused(402, 505);
        }
        if (zone != null) {
            String group = regionGroup(zone);
            if (group == null) {
                throw new Refused(400, 400);
            }
            if (group.equals("locked") && !user.subscribed) {
                throw new Refused(402, 505);
            }
        }
        for (Chat chat : new ArrayList<>(chats.values())) {
            if (chat.random && chat.active && chat.members.contains(user)) {
                end(chat, user, "disconnect");
            }
        }
        Waiting me = new Waiting();
        me.user = user;
        me.zone = zone;
        me.gender = gender;
        queue.remove(user.id);
        for (Waiting other : queue.values()) {
            if (fits(other, me) && fits(me, other)) {
                queue.remove(other.user.id);
                match(other, me);
                return;
            }
        }
        queue.put(user.id, me);
    }

    synchronized void leaveQueue(User user) {
        queue.remove(user.id);
    }

    /** Leaves the random chat before a call started; the peer is told "disconnect". */
    synchronized void leaveRandomChat(User user, String chatId) {
        Chat chat = memberChat(user, chatId);
        if (chat.active) {
            end(chat, user, "disconnect");
        }
    }

    private boolean fits(Waiting seeker, Waiting other) {
        return seeker.user != other.user && !blockedBetween(seeker.user, other.user)
                && (seeker.gender == null || seeker.gender.equalsIgnoreCase(other.user.gender)
                && seeker.user.tokens >= announcement.get("android_gender_filter_price").getAsInt())
                && (seeker.zone == null || other.zone == null || seeker.zone.equalsIgnoreCase(other.zone));
    }

    private void match(Waiting first, Waiting second) {
        for (Waiting waiting : new Waiting[]{first, second}) {
            if (waiting.gender != null) {
                charge(waiting.user, announcement.get("android_gender_filter_price").getAsInt());
            }
        }
        Chat chat = newChat(first.user, second.user);
        chat.random = true;
        chat.initiators.add(first.user.id);
        send(first.user, "tempchat", tempChat(chat, first.user));
        send(second.user, "tempchat", tempChat(chat, second.user));
    }

    // ---- calls

    /**
     * An SDP offer or answer: without a session id a session is opened. The first sender on a
     * session offers ("request" to the peer), the other side answers ("answer").
     */
    synchronized JsonObject startVideoCall(User user, String chatId, String sessionId, String sdp) {
        Chat chat = memberChat(user, chatId);
        if (!chat.active || sdp == null) {
            throw new Refused(410, 410);
        }
        User peer = other(chat, user);
        if (sessionId == null || sessionId.isEmpty() || "null".equals(sessionId)) {
            chat.session = newSession(user, peer);
        } else if (chat.session == null || !chat.session.id.equals(sessionId)) {
            throw new Refused(404, 404);
        }
        Session session = chat.session;
        if (session.offerer == null) {
            session.offerer = user.id;
        }
        String subtype = session.offerer.equals(user.id) ? "request" : "answer";
        send(peer, "start_video_call", obj("chat_id", chat.id, "session_id", session.id, "sdp", sdp,
                "subtype", subtype));
        return obj("session_id", session.id);
    }

    /** Ends the call; a random chat ends with it. The peer is told "end_video_call". */
    synchronized void endVideoCall(User user, String chatId) {
        Chat chat = memberChat(user, chatId);
        if (chat.random) {
            if (chat.active) {
                end(chat, user, "end_video_call");
            }
        } else if (chat.session != null) {
            chat.session = null;
            send(other(chat, user), "end_video_call", obj("chat_id", chat.id));
        }
    }

    /**
     * A direct call from a lasting chat: without session_id the caller opens a session and the
     * peer gets "start_video_call_from_history"; the peer joins with that session_id and the caller
     * gets the same event, on which it sends its offer.
     */
    synchronized JsonObject createSession(User user, Map<String, String> ids) {
        Chat chat = memberChat(user, ids.get("chat_id"));
        if (!chat.active || chat.random || chat.special) {
            throw new Refused(410, 410);
        }
        String sessionId = ids.get("session_id");
        if (sessionId == null) {
            chat.session = newSession(user, other(chat, user));
        } else if (chat.session == null || !chat.session.id.equals(sessionId)) {
            throw new Refused(404, 404);
        }
        Session session = chat.session;
        JsonObject event = obj("chat_id", chat.id, "session_id", session.id, "requester_id", session.requester,
                "answerer_id", session.answerer);
        if (sessionId == null) {
            send(users.get(session.answerer), "start_video_call_from_history", event);
        } else if (user.id.equals(session.answerer)) {
            send(users.get(session.requester), "start_video_call_from_history", event);
        }
        return obj("session_id", session.id);
    }

    // ---- the socket

    /** A socket opened: the user's profile, then the "init" batch with the chats, messages since `since` and own state, the profile too. */
    synchronized void connected(User user, String token, WebSocket socket, Date since) {
        Set<WebSocket> open = sockets.get(user.id);
        if (open == null) {
            sockets.put(user.id, open = new HashSet<>());
        }
        boolean first = open.isEmpty();
        open.add(socket);
        JsonArray updates = new JsonArray();
        Set<String> chatIds = new HashSet<>();
        for (Chat chat : chats.values()) {
            if (chat.active && !chat.random && chat.members.contains(user)) {
                chatIds.add(chat.id);
                updates.add(envelope("chat", tempChat(chat, user)));
            }
        }
        for (Message message : messages) {
            if (chatIds.contains(message.chatId) && (since == null || message.createdAt.after(since))) {
                updates.add(envelope(message.photo ? "photo_message" : "message", message(message, user)));
            }
        }
        updates.add(envelope("email_presence", obj("email_present", user.email != null, "email_required", user.email == null)));
        updates.add(envelope("tokens", obj("token_count", user.tokens)));
        updates.add(envelope("subscription_status", obj("status", user.subscribed)));
        JsonObject profileEvent = envelope("profile", profile(user));
        updates.add(profileEvent);
        // The user's own profile also goes first, on its own: the app learns who it is before it stores the
        // batch. The batch's copy reaches a screen that starts listening only after the socket opened.
        socket.send(profileEvent.toString());
        socket.send(envelope("init", obj("token", token, "return_code", 0, "init_ts", new Date(),
                "updates", updates)).toString());
        if (first) {
            presence(user, true);
        }
    }

    /** The last socket of a user closed: it leaves the queue and its random chats end. */
    synchronized void disconnected(User user, WebSocket socket) {
        Set<WebSocket> open = sockets.get(user.id);
        if (open == null || !open.remove(socket) || !open.isEmpty()) {
            return;
        }
        queue.remove(user.id);
        for (Chat chat : new ArrayList<>(chats.values())) {
            if (chat.random && chat.active && chat.members.contains(user)) {
                end(chat, user, "disconnect");
            }
        }
        presence(user, false);
    }

    /** "text_chat" (text in a video chat, not stored) and "trickle_ice" go to the peer. */
    synchronized void onSocketMessage(User user, String text) {
        JsonObject message = new JsonParser().parse(text).getAsJsonObject();
        String type = message.get("type").getAsString();
        JsonObject data = message.getAsJsonObject("data");
        Chat chat = chats.get(string(data, "chat_id"));
        if (chat == null || !chat.active || !chat.members.contains(user)) {
            return;
        }
        if (type.equals("trickle_ice")) {
            send(other(chat, user), type, data);
        } else if (type.equals("text_chat") && string(data, "message") != null) {
            String id = "m" + ids.incrementAndGet();
            String tempId = string(data, "temp_id");
            send(other(chat, user), type, obj("type", "message", "message_id", id, "chat_id", chat.id,
                    "user_id", user.id, "created_at", new Date(), "temp_id", tempId != null ? tempId : id,
                    "message", string(data, "message")));
        }
    }

    synchronized void closeAll() {
        for (Set<WebSocket> open : sockets.values()) {
            for (WebSocket socket : open) {
                socket.close(1001, null);
            }
        }
        sockets.clear();
    }

    private void presence(User user, boolean online) {
        for (Chat chat : chats.values()) {
            if (chat.active && !chat.random && chat.members.contains(user)) {
                send(other(chat, user), "presence", obj("user_id", user.id, "online", online));
            }
        }
    }

    private void send(User user, String type, JsonObject data) {
        Set<WebSocket> open = user == null ? null : sockets.get(user.id);
        if (open != null) {
            String text = envelope(type, data).toString();
            for (WebSocket socket : open) {
                socket.send(text);
            }
        }
    }

    // ---- helpers

    private User newUser() {
        User user = new User();
        user.id = "u" + ids.incrementAndGet();
        users.put(user.id, user);
        return user;
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        return token.toString();
    }

    private JsonObject loginResponse(User user, boolean created, Chat teamChat) {
        String token = newToken();
        tokens.put(token, user);
        return obj("return_code", 0, "user_id", user.id, "login_token", token, "new_account", created,
                "melon_chat", teamChat == null ? null : obj("chat_id", teamChat.id), "profile", user(user, user));
    }

    private User byEmail(String email) {
        for (User user : users.values()) {
            if (email.equalsIgnoreCase(user.email)) {
                return user;
            }
        }
        return null;
    }

    /** The account a log-in form names: by e-mail, else by user name. */
    private User byLogin(String login) {
        User user = byEmail(login);
        return user != null ? user : byUsername(login);
    }

    private User byUsername(String username) {
        for (User user : users.values()) {
            if (user != team && username.equalsIgnoreCase(user.username)) {
                return user;
            }
        }
        return null;
    }

    private boolean blockedBetween(User a, User b) {
        return a.blocked.contains(b.id) || b.blocked.contains(a.id);
    }

    /** Another real user the caller may reach. */
    private User peerFor(User user, User other) {
        if (other == null || other == team || blockedBetween(user, other)) {
            throw new Refused(404, 404);
        }
        if (other == user) {
            throw new Refused(400, 400);
        }
        return other;
    }

    private Chat newChat(User a, User b) {
        Chat chat = new Chat();
        chat.id = "c" + ids.incrementAndGet();
        chat.queueId = "q" + chat.id;
        chat.createdAt = new Date();
        chat.members.add(a);
        chat.members.add(b);
        chats.put(chat.id, chat);
        return chat;
    }

    private Session newSession(User requester, User answerer) {
        Session session = new Session();
        session.id = "s" + ids.incrementAndGet();
        session.requester = requester.id;
        session.answerer = answerer.id;
        return session;
    }

    private Chat lastingChat(User a, User b) {
        for (Chat chat : chats.values()) {
            if (chat.active && !chat.random && chat.members.contains(a) && chat.members.contains(b)) {
                return chat;
            }
        }
        return null;
    }

    private Chat memberChat(User user, String chatId) {
        Chat chat = chatId == null ? null : chats.get(chatId);
        if (chat == null || !chat.members.contains(user)) {
            throw new Refused(404, 404);
        }
        return chat;
    }

    private static User other(Chat chat, User user) {
        return chat.members.get(0) == user ? chat.members.get(1) : chat.members.get(0);
    }

    /**
     * Ends a chat. The peer is told `type`, or for a lasting chat "end_chat" (and "disconnect" if
     * a call was running); a random chat's peer gets "disconnect".
     */
    private void end(Chat chat, User by, String type) {
        chat.active = false;
        User peer = other(chat, by);
        JsonObject data = obj("chat_id", chat.id);
        if (type != null) {
            send(peer, type, data);
        } else if (chat.random) {
            send(peer, "disconnect", data);
        } else {
            send(peer, "end_chat", data);
            if (chat.session != null) {
                send(peer, "disconnect", data);
            }
        }
        chat.session = null;
    }

    private String regionGroup(String code) {
        JsonObject regions = announcement.getAsJsonObject("geofilter_data");
        for (Map.Entry<String, JsonElement> group : regions.entrySet()) {
            for (JsonElement region : group.getValue().getAsJsonArray()) {
                if (code.equalsIgnoreCase(region.getAsJsonObject().get("region_code").getAsString())) {
                    return group.getKey();
                }
            }
        }
        return null;
    }

    // ---- the JSON shapes

    /** A user as `viewer` sees it; liked_other_user is whether this user liked the viewer. */
    private JsonObject user(User user, User viewer) {
        return obj("user_id", user.id, "username", user.username, "email", user == viewer ? user.email : null,
                "gender", user.gender, "location", user.location, "language", user.language, "about", user.about,
                "birthdate", user.birthdate, "profile_photo", user.photo, "profile_photo_icon", user.photoIcon,
                "screenname", user.screenname, "liked_other_user", viewer.likedBy.contains(user.id),
                "likes", user.likedBy.size());
    }

    private static JsonObject profile(User user) {
        return obj("user_id", user.id, "username", user.username, "email", user.email, "gender", user.gender,
                "screenname", user.screenname, "location", user.location, "about", user.about,
                "profile_photo", user.photo, "birthdate", user.birthdate, "likes", user.likedBy.size());
    }

    synchronized boolean online(String userId) {
        Set<WebSocket> open = sockets.get(userId);
        return open != null && !open.isEmpty();
    }

    private JsonObject chat(Chat chat, User viewer) {
        boolean online = other(chat, viewer) == team || online(other(chat, viewer).id);
        return obj("chat_id", chat.id, "is_special", chat.special, "last_read", chat.createdAt,
                "queue_id", chat.queueId, "created_at", chat.createdAt, "status", online ? "online" : "offline",
                "temp_id", chat.id, "should_initiate", chat.initiators.contains(viewer.id));
    }

    /** A chat with its participants other than the viewer. */
    private JsonObject tempChat(Chat chat, User viewer) {
        JsonArray others = new JsonArray();
        others.add(user(other(chat, viewer), viewer));
        return obj("chat", chat(chat, viewer), "users", others);
    }

    private static JsonObject message(Message message, User viewer) {
        if (!message.photo) {
            return obj("type", "message", "message_id", message.id, "chat_id", message.chatId, "user_id",
                    message.userId, "created_at", message.createdAt, "temp_id", message.tempId, "message",
                    message.text);
        }
        return obj("type", "photo", "message_id", message.id, "chat_id", message.chatId, "user_id", message.userId,
                "temp_id", message.tempId, "is_me", message.userId.equals(viewer.id), "created_at",
                message.createdAt, "ts", message.createdAt, "delivered_at", message.createdAt, "seen_at",
                message.createdAt, "photo_id", message.id, "timeout", 0);
    }

    static JsonObject envelope(String type, JsonElement data) {
        return obj("type", type, "data", data);
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static SimpleDateFormat format() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** A JSON object from key, value pairs; null values are left out, dates are written as the app reads them. */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            String key = (String) pairs[i];
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) {
                object.add(key, (JsonElement) value);
            } else if (value instanceof Date) {
                object.addProperty(key, format().format((Date) value));
            } else if (value instanceof Number) {
                object.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty(key, (Boolean) value);
            } else if (value != null) {
                object.addProperty(key, value.toString());
            }
        }
        return object;
    }

    private static JsonArray regions(Object... entries) {
        JsonArray array = new JsonArray();
        for (int i = 0; i < entries.length; i += 3) {
            array.add(obj("region_code", entries[i], "region_name", entries[i + 1], "region_group_id", entries[i + 2]));
        }
        return array;
    }

    private static JsonArray packages(String... keys) {
        JsonArray array = new JsonArray();
        for (String key : keys) {
            array.add(obj("key", key));
        }
        return array;
    }

    /**
     * The server's settings as get_announcements gives them: prices, regions (open and default to
     * all, locked to subscribers), store packages and feature switches. Prompts are off; a test or
     * the start command may change any value through ApiServer.announcement().
     */
    private static JsonObject defaultAnnouncement() {
        return obj("android_show_gender_filter", true, "android_gender_filter_price", 10,
                "android_reconnect_price", 20, "android_show_email_signup", true,
                "android_show_facebook_signup", true, "android_enable_geo_filter", true,
                "android_enable_direct_video_call", true, "android_enable_photo_message", true,
                "android_enable_reply_in_melon_chat", true, "android_video_call_messaging_enabled", true,
                "android_show_token_value", true, "android_video_chat_skip_time", 0,
                "android_review_popup_match_count", 5,
                "android_refresh_featured_users_after_ms", 600000, "android_featured_users_state", 0,
                "android_token_packages", packages("tokens_100", "tokens_500", "tokens_1000"),
                "android_token_discount_package", obj("key", "tokens_1000_discount"),
                "country_code", "US", "country_name", "United States",
                "team_chat", obj("team_chat_string", "Team"),
                "android_version", obj("minimum", 1, "recommended", 1),
                "android_filter_subscription_package", obj(
                        "android_geofilter_monthly_subscription_identifier", "geofilter_monthly",
                        "android_geofilter_weekly_subscription_identifier", "geofilter_weekly"),
                "geofilter_data", obj(
                        "open", regions("WW", "Worldwide", 0),
                        "default", regions("NA", "North America", 1, "EU", "Europe", 1),
                        "locked", regions("AS", "Asia", 2, "SA", "South America", 2)));
    }
}
