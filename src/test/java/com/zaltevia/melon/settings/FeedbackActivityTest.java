package com.zaltevia.melon.settings;

import static com.zaltevia.melon.TestBench.click;
import static com.zaltevia.melon.TestBench.runFor;
import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.zaltevia.melon.R;
import com.zaltevia.melon.TestBench;
import com.zaltevia.melon.profile.ProfileActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    @Test
    public void theFormIsPrefilledFromTheProfileAndFeedbackReachesTheServer() throws Exception {
        TestBench.Account ann = server.user("Ann").signIn();
        // The form is filled from the stored profile, which the profile screen has stored by then.
        TextView shown = Robolectric.buildActivity(ProfileActivity.class).setup().get()
                .findViewById(R.id.profile_display_name_text);
        until(() -> "Ann".contentEquals(shown.getText()));
        ActivityController<FeedbackActivity> feedback = Robolectric.buildActivity(FeedbackActivity.class).setup();
        EditText email = feedback.get().findViewById(R.id.feedback_email_input);
        until(() -> ann.email.contentEquals(email.getText()));
        assertEquals("Ann", ((EditText) feedback.get().findViewById(R.id.feedback_name_input)).getText().toString());
        email.setText("reply@example.com");
        ((EditText) feedback.get().findViewById(R.id.feedback_input)).setText("Love it");
        click(feedback.get().findViewById(R.id.feedback_send));
        until(() -> feedback.get().isFinishing());
        assertTrue(feedback.get().isFinishing());
        assertEquals(1, server.feedback().size());
        assertEquals("Love it", server.feedback().get(0)[1]);
        assertEquals("reply@example.com", server.feedback().get(0)[2]);
    }

    @Test
    public void anInvalidAddressIsFlaggedAndNothingIsSent() throws Exception {
        server.user("Bo").signIn();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText email = feedback.findViewById(R.id.feedback_email_input);
        email.setText("not-an-address");
        ((EditText) feedback.findViewById(R.id.feedback_input)).setText("Hello");
        int before = server.feedback().size();
        click(feedback.findViewById(R.id.feedback_send));
        runFor(300);
        assertEquals(feedback.getString(R.string.error_invalid_email), String.valueOf(email.getError()));
        assertEquals(before, server.feedback().size());
        assertFalse(feedback.isFinishing());
    }
}
