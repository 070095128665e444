package com.zaltevia.melon.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.zaltevia.melon.R;
import com.zaltevia.server.ApiServer;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding an e-mail and password to the account: the server takes them for later log-ins. */
@RunWith(RobolectricTestRunner.class)
public class EmailAssociationActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start().pointAppHere();
        AuthFragmentTest.post(server, "create_account", null, "email", "lou@example.com", "password", "secret1");
        AuthFragmentTest.post(server, "create_account", null, "email", "max@example.com", "password", "secret1");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void theNewCredentialsLogInAfterwards() throws Exception {
        AuthFragmentTest.logIn("lou@example.com", "secret1");
        EmailAssociationActivity screen = Robolectric.buildActivity(EmailAssociationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.email_input)).setText("lou@example.org");
        ((EditText) screen.findViewById(R.id.auth_password_input)).setText("secret2");
        screen.findViewById(R.id.submit).performClick();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(screen.isFinishing());
        // post hands back the token of a successful log-in, the raw answer of a refusal.
        assertFalse(AuthFragmentTest.post(server, "login", null, "email", "lou@example.org", "password", "secret2")
                .startsWith("{"));
    }

    @Test
    public void invalidInputShowsBothErrorsAndStays() {
        AuthFragmentTest.logIn("max@example.com", "secret1");
        EmailAssociationActivity screen = Robolectric.buildActivity(EmailAssociationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.email_input)).setText("max");
        screen.findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.til_email)).getError());
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.til_password)).getError());
        assertFalse(screen.isFinishing());
    }
}
