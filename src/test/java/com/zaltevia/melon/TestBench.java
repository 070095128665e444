package com.zaltevia.melon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.vending.billing.UnpaidBillingService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltevia.melon.home.EntranceActivity;
import com.zaltevia.melon.home.SplashActivity;
import com.zaltevia.server.ApiServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the job tests share. As a test class's {@code @ClassRule}, the server replacement: started,
 * with the app pointed at it, before the class's tests and stopped after them. Accounts made on it
 * over HTTP, as another client would. The user's steps on the app, which run the main looper while
 * the app's Rx threads and socket work.
 */
public class TestBench extends ApiServer implements TestRule {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private int users;

    @Override
    public Statement apply(Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                start().pointAppHere();
                try {
                    base.evaluate();
                } finally {
                    stop();
                }
            }
        };
    }

    /** A new account with the password secret1, its profile updated with the given fields, if any. */
    public Account account(String email, String... profile) {
        return signUp(email, null, profile);
    }

    /** A new account with a whole profile: the screen name, a user name (the name and a number), a birthdate. */
    public Account user(String name) {
        String username = name.toLowerCase() + ++users;
        return signUp(username + "@example.com", username, "birthdate", "1990-05-01T00:00:00.000Z",
                "username", username, "screenname", name, "gender", "F");
    }

    private Account signUp(String email, String username, String... profile) {
        Account account = new Account(post(null, "create_account", "email", email, "password", "secret1"),
                email, username);
        if (profile.length > 0) {
            account.call("update_profile", profile);
        }
        return account;
    }

    /** A form sent to api/v1/path as the user of the token (none if null); the answer, a refusal's too. */
    public JsonObject post(String token, String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(apiUrl() + "api/v1/" + path).post(form.build());
        if (token != null) {
            request.header("X-User-Token", token);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** An account on this server. */
    public final class Account {

        public final String token;
        public final String userId;
        public final String email;
        public final String username;

        private Account(JsonObject login, String email, String username) {
            this.token = login.get("login_token").getAsString();
            this.userId = login.get("user_id").getAsString();
            this.email = email;
            this.username = username;
        }

        public JsonObject call(String path, String... fields) {
            return post(token, path, fields);
        }

        /** This account opens a chat with another by its user name; the chat's id. */
        public String chatWith(Account other) {
            return call("add_by_username", "username", other.username).getAsJsonObject("chat").get("chat_id").getAsString();
        }

        /**
         * This account's own socket, as its own client opens it, once the server has sent it its
         * "init"; each text it hears goes to heard.
         */
        public WebSocket openSocket(List<String> heard) {
            WebSocket socket = HTTP.newWebSocket(new Request.Builder().url(socketUrl() + token).build(),
                    new WebSocketListener() {
                        @Override
                        public void onMessage(WebSocket socket, String text) {
                            heard.add(text);
                        }
                    });
            until(() -> heard.toString().contains("\"init\""));
            return socket;
        }

        /** The app holds this account's token where it keeps it, as after a sign-in. */
        public Account signIn() {
            RuntimeEnvironment.getApplication().getSharedPreferences("network-pref", Context.MODE_PRIVATE)
                    .edit().putString("user_token", token).commit();
            return this;
        }

        /**
         * The app signs in with this account's token through its deep link; the user then leaves it
         * before the privacy screen, once its socket is open, and stays away until the socket has
         * closed. The next screen started brings it to the foreground, where the socket connects
         * with the stored token.
         */
        public void signInByLink() {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("melon://login?token=" + token));
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link).setup();
            nextStarted(splash.get());
            until(() -> online(userId));
            splash.pause().stop().destroy();
            until(() -> !online(userId));
        }
    }

    /**
     * The unpaid billing stand-in, installed as the Play Store's (com.android.vending) billing service,
     * as a phone has one, with the app's listing: the products that the server's announcement names.
     * It counts consume calls.
     */
    public static UnpaidBillingService installStore(AtomicInteger consumed) {
        Application app = RuntimeEnvironment.getApplication();
        UnpaidBillingService store = new UnpaidBillingService() {
            @Override
            public int b(int apiVersion, String packageName, String purchaseToken) {
                consumed.incrementAndGet();
                return super.b(apiVersion, packageName, purchaseToken);
            }
        };
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "BillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), info);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", "BillingService"), store);
        list(store, "tokens_100", "inapp", "100 Tokens", "$0.99", 990_000);
        list(store, "tokens_500", "inapp", "500 Tokens", "$3.99", 3_990_000);
        list(store, "tokens_1000", "inapp", "1000 Tokens", "$6.99", 6_990_000);
        list(store, "tokens_1000_discount", "inapp", "1000 Tokens", "$2.09", 2_090_000);
        list(store, "geofilter_weekly", "subs", "Region filter, weekly", "$1.99", 1_990_000);
        list(store, "geofilter_monthly", "subs", "Region filter, monthly", "$4.99", 4_990_000);
        return store;
    }

    private static void list(UnpaidBillingService store, String sku, String type, String title, String price, long micros) {
        store.putSkuDetails(sku, "{\"productId\":\"" + sku + "\",\"type\":\"" + type + "\",\"title\":\"" + title
                + "\",\"description\":\"" + title + "\",\"price\":\"" + price + "\",\"price_amount_micros\":" + micros
                + ",\"price_currency_code\":\"USD\"}");
    }

    /** The entrance screen, as a user opens the form behind the button on it. */
    public static EntranceActivity entrance(int button) {
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        click(entrance.findViewById(button));
        return entrance;
    }

    /** Types the e-mail (or user name) and password into the entrance form, and submits it. */
    public static void submit(Activity entrance, String email, String password) {
        ((EditText) entrance.findViewById(R.id.email_input)).setText(email);
        ((EditText) entrance.findViewById(R.id.auth_password_input)).setText(password);
        entrance.findViewById(R.id.submit).performClick();
    }

    /** Logs in through the entrance screen, as a user would; the intent the app goes on with. */
    public static Intent logIn(String email, String password) {
        Activity entrance = entrance(R.id.login);
        submit(entrance, email, password);
        return nextStarted(entrance);
    }

    /** The next screen the activity starts, once the app has started one. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A click, then the main looper runs: the click debouncer re-enables itself through a posted task. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app works on for that long. */
    public static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        until(() -> System.currentTimeMillis() > end);
    }

    /** The app works on until the condition holds; after 10 s the test fails. */
    public static void until(Callable<Boolean> condition) {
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
        idle();
    }
}
