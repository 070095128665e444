package com.zaltevia.melon.profile;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltevia.server.ApiServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.RuntimeEnvironment;

/** A signed-in user: an account made on the server replacement, its token stored where the app keeps it. */
public final class Session {

    public final String token;
    public final String userId;

    private Session(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static Session signIn(ApiServer server, String name) throws Exception {
        OkHttpClient http = new OkHttpClient();
        JsonObject created = new JsonParser().parse(http.newCall(new Request.Builder()
                .url(server.apiUrl() + "api/v1/create_account")
                .post(new FormBody.Builder().add("email", name + "@example.com").add("password", "secret1").build())
                .build()).execute().body().string()).getAsJsonObject();
        String token = created.get("login_token").getAsString();
        http.newCall(new Request.Builder().url(server.apiUrl() + "api/v1/update_profile")
                .header("X-User-Token", token)
                .post(new FormBody.Builder().add("birthdate", "1990-05-01T00:00:00.000Z")
                        .add("screenname", Character.toUpperCase(name.charAt(0)) + name.substring(1))
                        .add("gender", "F").build())
                .build()).execute().close();
        RuntimeEnvironment.getApplication().getSharedPreferences("network-pref", Context.MODE_PRIVATE)
                .edit().putString("user_token", token).commit();
        return new Session(token, created.get("user_id").getAsString());
    }

    /** A click, then the main looper runs: the click debouncer re-enables itself through a posted task. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while Rx threads and the socket work, until the condition holds (10 s unless told). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        until(condition, 10_000);
    }

    public static void until(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }
}
