/*
 * Logs in a bench account, adds a new e-mail and password through EmailAssociationActivity, and
 * asks the server whether the pair works. A second test checks that bad input marks both fields
 * and keeps the screen open. Each test uses its own account, because a successful association
 * changes the account the server holds.
 */
package com.zaltevia.melon.home;

import static com.zaltevia.melon.TestBench.idle;
import static com.zaltevia.melon.TestBench.logIn;
import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.zaltevia.melon.R;
import com.zaltevia.melon.TestBench;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding an e-mail and password to the account: the server takes them for later log-ins. */
@RunWith(RobolectricTestRunner.class)
public class EmailAssociationActivityTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    @BeforeClass
    public static void accounts() {
        server.account("lou@example.com");
        server.account("max@example.com");
    }

    @Test
    public void theNewCredentialsLogInAfterwards() throws Exception {
        // This log-in leaves the app signed in as lou, so the association applies to lou's
        // account.
        logIn("lou@example.com", "secret1");
        EmailAssociationActivity screen = Robolectric.buildActivity(EmailAssociationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.email_input)).setText("lou@example.org");
        ((EditText) screen.findViewById(R.id.auth_password_input)).setText("secret2");
        screen.findViewById(R.id.submit).performClick();
        until(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // The bench is asked directly, with no user token, to log in with the new pair; a
        // login_token in the reply shows the server stored it.
        assertTrue(server.post(null, "login", "email", "lou@example.org", "password", "secret2").has("login_token"));
    }

    @Test
    public void invalidInputShowsBothErrorsAndStays() {
        logIn("max@example.com", "secret1");
        EmailAssociationActivity screen = Robolectric.buildActivity(EmailAssociationActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.email_input)).setText("max");
        screen.findViewById(R.id.submit).performClick();
        idle();
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.til_email)).getError());
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.til_password)).getError());
        assertFalse(screen.isFinishing());
    }
}
