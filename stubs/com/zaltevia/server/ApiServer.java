// Replaces the app's server: its REST API (api/v1/...) and websocket (websocket/<user token>) on 127.0.0.1, written from the app's calls; the state and work are in Backend.
package com.zaltevia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Start with {@code new ApiServer().start()}; {@link #apiUrl()} is the REST base (also the photo
 * base) and {@link #socketUrl()} the socket base the user token is appended to;
 * {@link #pointAppHere()} sets the app's URL settings to them. Requests carry the user in the
 * X-User-Token header; answers are snake_case JSON, refusals a non-2xx status with
 * {"return_code": N}.
 */
public class ApiServer {

    private final MockWebServer server = new MockWebServer();
    private final Backend backend = new Backend();

    public ApiServer start() throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The server keeps every request it saw; drop them, nothing reads them.
                while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
                }
                return handle(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        backend.baseUrl = apiUrl();
        return this;
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public String socketUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/websocket/";
    }

    /** Points the app's API, socket and photo settings at this server. */
    public ApiServer pointAppHere() {
        System.setProperty("melon.api.url", apiUrl());
        System.setProperty("melon.socket.url", socketUrl());
        System.setProperty("melon.photo.url", apiUrl());
        return this;
    }

    public void stop() throws IOException {
        backend.closeAll();
        server.shutdown();
    }

    /** Coins come only from purchases the server validated, which it never does: a test's own call grants them. */
    public void grantTokens(String userId, int count) {
        backend.grantTokens(userId, count);
    }

    /** The push tokens the server holds for a user, by device id. */
    public Map<String, String> fcmTokens(String userId) {
        return backend.fcmTokens(userId);
    }

    /** Feedback received, each as {user id, feedback, email}. */
    public List<String[]> feedback() {
        return backend.feedback();
    }

    /** The purchase validations the server refused (all of them), as sent. */
    public List<String> refusedPurchases() {
        return backend.refusedPurchases();
    }

    /** Whether the user has a socket open here. */
    public boolean online(String userId) {
        return backend.online(userId);
    }

    /** Closes every open socket from the server's side, as a server going away does. */
    public void closeSockets() {
        backend.closeAll();
    }

    /** The analytics events the app sent, in the order they came. */
    public List<JsonElement> analyticsEvents() {
        return backend.analyticsEvents();
    }

    /** The live settings get_announcements answers with; change them before the app reads them. */
    public JsonObject announcement() {
        return backend.announcement;
    }

    private MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        try {
            if (path.startsWith("/websocket/")) {
                return upgrade(url);
            }
            if (!path.startsWith("/api/v1/")) {
                throw new Backend.Refused(404, 404);
            }
            Map<String, String> fields = new HashMap<>();
            for (String name : url.queryParameterNames()) {
                fields.put(name, url.queryParameter(name));
            }
            Map<String, Backend.Photo> files = new HashMap<>();
            String type = request.getHeader("Content-Type");
            byte[] body = request.getBody().readByteArray();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                readForm(new String(body, StandardCharsets.UTF_8), fields);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                readMultipart(body, type.substring(type.indexOf("boundary=") + 9), fields, files);
            }
            return route(path.substring("/api/v1/".length()), request, fields, files, body);
        } catch (Backend.Refused refused) {
            return json(refused.status, Backend.obj("return_code", refused.code));
        } catch (RuntimeException | ParseException e) {
            return json(400, Backend.obj("return_code", 400));
        }
    }

    private MockResponse route(String name, RecordedRequest request, Map<String, String> fields,
                               Map<String, Backend.Photo> files, byte[] body) throws ParseException {
        switch (name) {
            case "create_account":
                return ok(backend.createAccount(fields.get("email"), fields.get("password")));
            case "login":
                return ok(backend.login(fields.get("email"), fields.get("password")));
            case "login_with_facebook":
                return ok(backend.loginWithFacebook(fields.get("facebook_token")));
            case "reset_password":
                return ok(backend.resetPassword(fields.get("login")));
            case "get_announcements":
                return ok(backend.announcement());
            case "get_photo": {
                Backend.Photo photo = backend.photo(fields.get("message_id"));
                if (photo == null) {
                    throw new Backend.Refused(404, 404);
                }
                return new MockResponse().setHeader("Content-Type", photo.type).setBody(new Buffer().write(photo.bytes));
            }
            case "analytics_event":
                backend.analytics(new JsonParser().parse(new String(body, StandardCharsets.UTF_8)));
                return ok(Backend.obj());
            case "delete_fcm_token":
                backend.deleteFcmToken(backend.userByToken(fields.get("user_token")), fields.get("device_id"));
                return done();
            case "validate_iap":
                // Billing answers unpaid: no purchase is ever valid.
                backend.refusePurchase(new String(body, StandardCharsets.UTF_8));
                throw new Backend.Refused(402, 402);
        }
        Backend.User user = backend.userByToken(request.getHeader("X-User-Token"));
        if (user == null) {
            throw new Backend.Refused(401, 401);
        }
        switch (name) {
            case "forced_email_login":
                backend.forcedEmailLogin(user, fields.get("email"), fields.get("password"));
                return done();
            case "update_profile":
                return ok(backend.updateProfile(user, fields));
            case "update_profile_photo_url":
                return ok(backend.setPhotoUrl(user, fields.get("url")));
            case "upload_profile_photo":
                return ok(backend.uploadProfilePhoto(user, files.get("profile_photo")));
            case "send_feedback":
                backend.feedback(user, fields.get("feedback"), fields.get("email"));
                return done();
            case "check_username":
                return ok(backend.checkUsername(user, fields.get("username")));
            case "register_fcm_token":
                backend.registerFcmToken(user, fields.get("device_id"), fields.get("fcm_token"));
                return done();
            case "get_featured_users":
                return ok(backend.featuredUsers(user, fields.get("cursor")));
            case "contact_featured_user":
            case "rematch":
                return ok(backend.paidChat(user, fields.get("user_id")));
            case "add_by_username":
                return ok(backend.addByUsername(user, fields.get("username")));
            case "send_message":
                return ok(backend.sendMessage(user, fields.get("chat_id"), fields.get("temp_id"), fields.get("message"), null));
            case "send_photo":
                if (files.get("photo") == null) {
                    throw new Backend.Refused(400, 400);
                }
                return ok(backend.sendMessage(user, fields.get("chat_id"), fields.get("temp_id"), null, files.get("photo")));
            case "like_user":
                backend.like(user, fields.get("user_id"));
                return done();
            case "block_user":
                backend.block(user, fields.get("user_id"));
                return done();
            case "report_user":
                backend.report(user, fields.get("user_id"));
                return done();
            case "disconnect":
                backend.disconnect(user, fields.get("chat_id"));
                return done();
            case "enqueue":
                backend.enqueue(user, fields.get("zone"), fields.get("gender"));
                return done();
            case "leave_queue":
                backend.leaveQueue(user);
                return done();
            case "leave_random_chat":
                backend.leaveRandomChat(user, fields.get("chat_id"));
                return done();
            case "start_video_call":
                return ok(backend.startVideoCall(user, fields.get("chat_id"), fields.get("session_id"), fields.get("sdp")));
            case "end_video_call":
                backend.endVideoCall(user, fields.get("chat_id"));
                return done();
            case "create_session":
                return ok(backend.createSession(user, fields));
            case "upload_moderation_image":
                backend.moderationImage(user, fields.get("chat_id"), files.get("photo"));
                return done();
            default:
                throw new Backend.Refused(404, 404);
        }
    }

    /** websocket/<user token>[?timestamp=...]: an unknown token is refused. */
    private MockResponse upgrade(HttpUrl url) throws ParseException {
        final String token = url.pathSegments().get(1);
        final Backend.User user = backend.userByToken(token);
        if (user == null) {
            throw new Backend.Refused(401, 401);
        }
        String timestamp = url.queryParameter("timestamp");
        final Date since = timestamp == null ? null : Backend.format().parse(timestamp);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                backend.connected(user, token, webSocket, since);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                try {
                    backend.onSocketMessage(user, text);
                } catch (JsonSyntaxException | IllegalStateException | NullPointerException | ClassCastException e) {
                    // Not an envelope the server knows: dropped.
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                backend.disconnected(user, webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                backend.disconnected(user, webSocket);
            }
        });
    }

    private static void readForm(String body, Map<String, String> fields) {
        try {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Text parts become fields, parts with a file name become files. */
    private static void readMultipart(byte[] body, String boundary, Map<String, String> fields,
                                      Map<String, Backend.Photo> files) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no leading line break.
        int start = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        if (start < 0) {
            throw new IllegalArgumentException("no parts");
        }
        int at = start + boundary.length() + 2;
        while (at + 1 < body.length && !(body[at] == '-' && body[at + 1] == '-')) {
            int headers = at + 2;
            int content = indexOf(body, headEnd, headers);
            int end = indexOf(body, delimiter, content + 4);
            if (content < 0 || end < 0) {
                throw new IllegalArgumentException("bad part");
            }
            String head = new String(body, headers, content - headers, StandardCharsets.UTF_8);
            String name = null, fileName = null, type = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = param(line, "name");
                    fileName = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            byte[] value = java.util.Arrays.copyOfRange(body, content + 4, end);
            if (name != null && fileName != null) {
                files.put(name, new Backend.Photo(value, type));
            } else if (name != null) {
                fields.put(name, new String(value, StandardCharsets.UTF_8));
            }
            at = end + delimiter.length;
        }
    }

    private static String param(String header, String key) {
        for (String part : header.split(";")) {
            part = part.trim();
            if (part.startsWith(key + "=")) {
                return part.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static MockResponse ok(JsonElement body) {
        return json(200, body);
    }

    /** GenericResponse: 0 means success. */
    private static MockResponse done() {
        return ok(Backend.obj("return_code", 0));
    }

    private static MockResponse json(int status, JsonElement body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=UTF-8").setBody(body.toString());
    }
}
