package com.zaltevia.melon.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.zaltevia.melon.R;
import com.zaltevia.melon.profile.ProfileActivity;
import com.zaltevia.melon.profile.Session;
import com.zaltevia.server.ApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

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
    public void theFormIsPrefilledFromTheProfileAndFeedbackReachesTheServer() throws Exception {
        Session.signIn(server, "ann");
        // The form is filled from the stored profile, which the profile screen has stored by then.
        TextView shown = Robolectric.buildActivity(ProfileActivity.class).setup().get()
                .findViewById(R.id.profile_display_name_text);
        Session.until(() -> "Ann".contentEquals(shown.getText()));
        ActivityController<FeedbackActivity> feedback = Robolectric.buildActivity(FeedbackActivity.class).setup();
        EditText email = feedback.get().findViewById(R.id.feedback_email_input);
        Session.until(() -> "ann@example.com".contentEquals(email.getText()));
        assertEquals("Ann", ((EditText) feedback.get().findViewById(R.id.feedback_name_input)).getText().toString());
        email.setText("reply@example.com");
        ((EditText) feedback.get().findViewById(R.id.feedback_input)).setText("Love it");
        Session.click(feedback.get().findViewById(R.id.feedback_send));
        Session.until(() -> feedback.get().isFinishing());
        assertTrue(feedback.get().isFinishing());
        assertEquals(1, server.feedback().size());
        assertEquals("Love it", server.feedback().get(0)[1]);
        assertEquals("reply@example.com", server.feedback().get(0)[2]);
    }

    @Test
    public void anInvalidAddressIsFlaggedAndNothingIsSent() throws Exception {
        Session.signIn(server, "bo");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText email = feedback.findViewById(R.id.feedback_email_input);
        email.setText("not-an-address");
        ((EditText) feedback.findViewById(R.id.feedback_input)).setText("Hello");
        int before = server.feedback().size();
        Session.click(feedback.findViewById(R.id.feedback_send));
        Session.until(() -> false, 300);
        assertEquals(feedback.getString(R.string.error_invalid_email), String.valueOf(email.getError()));
        assertEquals(before, server.feedback().size());
        assertFalse(feedback.isFinishing());
    }
}
