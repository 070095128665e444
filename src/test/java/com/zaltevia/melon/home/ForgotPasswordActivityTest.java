package com.zaltevia.melon.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltevia.melon.R;
import com.zaltevia.server.ApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Password reset by e-mail or username, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start().pointAppHere();
        AuthFragmentTest.post(server, "create_account", null, "email", "fay@example.com", "password", "secret1");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void aResetShowsTheAddressTheLinkWentToAndResetAgainClearsTheField() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        View submit = screen.findViewById(R.id.submit_username);
        EditText input = screen.findViewById(R.id.email_input);
        assertFalse(submit.isEnabled());
        input.setText("fay@example.com");
        assertTrue(submit.isEnabled());
        submit.performClick();
        View success = screen.findViewById(R.id.success_container);
        for (int i = 0; i < 100 && success.getVisibility() != View.VISIBLE; i++) {
            idle();
        }
        assertEquals(View.GONE, screen.findViewById(R.id.input_container).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.success_text)).getText().toString().contains("fay@example.com"));

        screen.findViewById(R.id.reset_again).performClick();
        idle(); // ButterKnife's click debounce is lifted by a posted task
        assertEquals(View.VISIBLE, screen.findViewById(R.id.input_container).getVisibility());
        assertEquals(0, input.length());
    }

    @Test
    public void anUnknownAccountLeavesTheInputShown() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.email_input)).setText("nobody@example.com");
        screen.findViewById(R.id.submit_username).performClick();
        for (int i = 0; i < 20; i++) {
            idle();
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.input_container).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.success_container).getVisibility());
    }

    @Test
    public void theLoginLinkOpensTheEntranceOnTheLoginForm() {
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        screen.findViewById(R.id.login).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EntranceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_SHOW_AUTH_SCENE", false));
        assertTrue(next.getBooleanExtra("EXTRA_IS_LOGIN", false));
        assertTrue(screen.isFinishing());
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class, next).setup().get();
        idle();
        assertEquals(screen.getString(R.string.auth_login),
                ((TextView) entrance.findViewById(R.id.auth_title)).getText().toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
