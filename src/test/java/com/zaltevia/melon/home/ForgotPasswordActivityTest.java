/*
 * Exercises ForgotPasswordActivity against the test bench. Submit is enabled only once there is
 * input. A reset for a known address swaps the input for a success panel naming that address, and
 * resetting again brings back an empty input. An unknown account leaves the input shown, and the
 * login link hands over to the entrance on its log-in form. fay is the only registered account.
 */
package com.zaltevia.melon.home;

import static com.zaltevia.melon.TestBench.click;
import static com.zaltevia.melon.TestBench.idle;
import static com.zaltevia.melon.TestBench.runFor;
import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltevia.melon.R;
import com.zaltevia.melon.TestBench;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Password reset by e-mail or username, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    @BeforeClass
    public static void account() {
        server.account("fay@example.com");
    }

    @Test
    public void aResetShowsTheAddressTheLinkWentToAndResetAgainClearsTheField() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        View submit = screen.findViewById(R.id.submit_username);
        EditText input = screen.findViewById(R.id.email_input);
        // With the field empty, submit starts disabled, and typing enables it.
        assertFalse(submit.isEnabled());
        input.setText("fay@example.com");
        assertTrue(submit.isEnabled());
        submit.performClick();
        View success = screen.findViewById(R.id.success_container);
        // The success panel appears only after the server replies, so the test waits for it.
        until(() -> success.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.input_container).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.success_text)).getText().toString().contains("fay@example.com"));

        click(screen.findViewById(R.id.reset_again));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.input_container).getVisibility());
        assertEquals(0, input.length());
    }

    @Test
    public void anUnknownAccountLeavesTheInputShown() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.email_input)).setText("nobody@example.com");
        screen.findViewById(R.id.submit_username).performClick();
        // runFor gives a reply a second to arrive; since nothing should change, there is no
        // condition to wait on.
        runFor(1000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.input_container).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.success_container).getVisibility());
    }

    @Test
    public void theLoginLinkOpensTheEntranceOnTheLoginForm() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        screen.findViewById(R.id.login).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EntranceActivity.class.getName(), next.getComponent().getClassName());
        // The two extras ask the entrance to open straight on the auth forms and to pick log-in
        // over sign-up.
        assertTrue(next.getBooleanExtra("EXTRA_SHOW_AUTH_SCENE", false));
        assertTrue(next.getBooleanExtra("EXTRA_IS_LOGIN", false));
        assertTrue(screen.isFinishing());
        // The started intent is built into a real entrance so its extras take effect; idle() lets
        // the form be added before its title is read.
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class, next).setup().get();
        idle();
        assertEquals(screen.getString(R.string.auth_login),
                ((TextView) entrance.findViewById(R.id.auth_title)).getText().toString());
    }
}
