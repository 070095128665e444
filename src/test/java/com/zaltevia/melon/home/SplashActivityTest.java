package com.zaltevia.melon.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.zaltevia.server.ApiServer;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: the manifest's Application and launcher activity, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start().pointAppHere();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void withoutATokenTheSplashOpensTheEntranceWhichOffersEmailSignUp() {
        // Until the server's settings say otherwise (they may come after the entrance shows), sign-up is offered.
        server.announcement().remove("android_show_email_signup");
        server.announcement().remove("android_show_facebook_signup");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted(splash);
        assertEquals(EntranceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class, next).setup().get();
        android.view.View email = entrance.findViewById(com.zaltevia.melon.R.id.sign_up_with_email);
        assertEquals(android.view.View.VISIBLE, email.getVisibility());
        email.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(entrance.getString(com.zaltevia.melon.R.string.auth_create_account),
                ((android.widget.TextView) entrance.findViewById(com.zaltevia.melon.R.id.auth_title)).getText().toString());
    }

    @Test
    public void aDeepLinkWithATokenOpensTheMainScreenOnceTheProfileIsLoaded() throws Exception {
        String token = signUpWithBirthdate();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("melon://login?token=" + token));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link).setup();

        // A fresh install has not accepted the privacy policy: its screen comes first, wrapping Main.
        Intent privacy = nextStarted(splash);
        assertEquals(AcceptPrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        ActivityController<AcceptPrivacyActivity> accept =
                Robolectric.buildActivity(AcceptPrivacyActivity.class, privacy).setup();
        accept.get().findViewById(com.zaltevia.melon.R.id.accept_privacy).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(accept).getComponent().getClassName());
    }

    private static String signUpWithBirthdate() throws Exception {
        OkHttpClient http = new OkHttpClient();
        Response created = http.newCall(new Request.Builder().url(server.apiUrl() + "api/v1/create_account")
                .post(new FormBody.Builder().add("email", "ann@example.com").add("password", "secret1").build())
                .build()).execute();
        String token = new JsonParser().parse(created.body().string()).getAsJsonObject()
                .get("login_token").getAsString();
        http.newCall(new Request.Builder().url(server.apiUrl() + "api/v1/update_profile")
                .header("X-User-Token", token)
                .post(new FormBody.Builder().add("birthdate", "1990-05-01T00:00:00.000Z").build())
                .build()).execute().close();
        return token;
    }

    /** The app's timers and server calls run on Rx threads: wait for them, running the main looper. */
    static Intent nextStarted(ActivityController<?> controller) {
        long end = System.currentTimeMillis() + 10_000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(controller.get()).getNextStartedActivity();
            if (next == null) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return next;
    }
}
