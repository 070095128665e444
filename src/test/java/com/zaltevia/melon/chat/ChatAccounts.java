package com.zaltevia.melon.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltevia.melon.home.SplashActivity;
import com.zaltevia.server.ApiServer;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Test side of the chat tests: accounts made by plain HTTP, the app signed in through its own deep link. */
public final class ChatAccounts {

    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final OkHttpClient HTTP = new OkHttpClient();

    public final ApiServer server;
    public final String token;
    public final String userId;
    public final String username;

    private ChatAccounts(ApiServer server, JsonObject login, String username) {
        this.server = server;
        this.token = login.get("login_token").getAsString();
        this.userId = login.get("user_id").getAsString();
        this.username = username;
    }

    /** A new account with a birthdate, a user name and a screen name. */
    public static ChatAccounts create(ApiServer server, String name) throws Exception {
        String username = name.toLowerCase() + COUNT.incrementAndGet();
        JsonObject login = call(server, null, "create_account", "email", username + "@example.com", "password", "secret1");
        ChatAccounts account = new ChatAccounts(server, login, username);
        account.call("update_profile", "birthdate", "1990-05-01T00:00:00.000Z", "username", username, "screenname", name);
        return account;
    }

    /** This account opens a chat with another by its user name; the chat's id. */
    public String chatWith(ChatAccounts other) throws Exception {
        return call("add_by_username", "username", other.username).getAsJsonObject("chat").get("chat_id").getAsString();
    }

    public JsonObject call(String path, String... fields) throws Exception {
        return call(server, token, path, fields);
    }

    private static JsonObject call(ApiServer server, String token, String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.apiUrl() + "api/v1/" + path).post(form.build());
        if (token != null) {
            request.header("X-User-Token", token);
        }
        try (okhttp3.Response response = HTTP.newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * The app signs in with this account's token through its deep link; the user then leaves it
     * (back in the background, its socket closed) before the privacy screen. The next screen
     * started brings it to the foreground, where the socket connects with the stored token.
     */
    public void signInApp() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("melon://login?token=" + token));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link).setup();
        nextStarted(splash.get());
        splash.pause().stop().destroy();
    }

    public static Intent nextStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Runs the main looper while the app's Rx threads and the socket work, until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (!condition.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(30);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
