package com.zaltevia.melon.profile;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zaltevia.melon.R;
import com.zaltevia.server.ApiServer;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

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
    public void showsTheSignedInProfileAndCoinBalance() throws Exception {
        Session session = Session.signIn(server, "zoe");
        server.grantTokens(session.userId, 42);
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        TextView name = profile.get().findViewById(R.id.profile_display_name_text);
        TextView coins = profile.get().findViewById(R.id.profile_coins_count_text);
        Session.until(() -> "Zoe".contentEquals(name.getText()) && "42".contentEquals(coins.getText()));
        assertEquals("Zoe", name.getText().toString());
        assertEquals("42", coins.getText().toString());
    }
}
