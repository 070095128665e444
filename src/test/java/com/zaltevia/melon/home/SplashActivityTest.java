package com.zaltevia.melon.home;

import static com.zaltevia.melon.TestBench.click;
import static com.zaltevia.melon.TestBench.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.zaltevia.melon.TestBench;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The start: the manifest's Application and launcher activity, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    @Test
    public void withoutATokenTheSplashOpensTheEntranceWhichOffersEmailSignUp() {
        // Until the server's settings say otherwise (they may come after the entrance shows), sign-up is offered.
        server.announcement().remove("android_show_email_signup");
        // Both sign-up flags are removed rather than set, so the test sees the default when the
        // server announces neither.
        server.announcement().remove("android_show_facebook_signup");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = nextStarted(splash.get());
        assertEquals(EntranceActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish after handing off, so it does not stay in the back stack.
        assertTrue(splash.get().isFinishing());

        // The entrance is built from the very Intent the splash started, so whatever extras it
        // carries reach the entrance.
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class, next).setup().get();
        // The onboarding video plays behind the entrance.
        assertTrue(((android.widget.VideoView) entrance.findViewById(com.zaltevia.melon.R.id.onboarding_video_view)).isPlaying());
        android.view.View email = entrance.findViewById(com.zaltevia.melon.R.id.sign_up_with_email);
        assertEquals(android.view.View.VISIBLE, email.getVisibility());
        // After the click the auth title reads the auth_create_account string, which shows that
        // the email form opened for sign-up and not for login.
        click(email);
        assertEquals(entrance.getString(com.zaltevia.melon.R.string.auth_create_account),
                ((android.widget.TextView) entrance.findViewById(com.zaltevia.melon.R.id.auth_title)).getText().toString());
    }

    @Test
    public void aDeepLinkWithATokenOpensTheMainScreenOnceTheProfileIsLoaded() throws Exception {
        String token = server.account("ann@example.com", "birthdate", "1990-05-01T00:00:00.000Z").token;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("melon://login?token=" + token));
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link).setup();

        // A fresh install has not accepted the privacy policy: its screen comes first, wrapping Main.
        Intent privacy = nextStarted(splash.get());
        assertEquals(AcceptPrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        ActivityController<AcceptPrivacyActivity> accept =
                Robolectric.buildActivity(AcceptPrivacyActivity.class, privacy).setup();
        // Accepting the policy starts the wrapped destination; the class of the next activity
        // started by the privacy screen must be MainActivity.
        accept.get().findViewById(com.zaltevia.melon.R.id.accept_privacy).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(accept.get()).getComponent().getClassName());
    }
}
