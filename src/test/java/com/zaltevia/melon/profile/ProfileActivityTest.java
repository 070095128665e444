/*
 * Checks ProfileActivity for a signed-in bench user. It must show the display name and coin
 * balance from the server. A location saved through the server API while the screen is open must
 * appear without reopening it. The settings menu item, the edit text and the buy button must start
 * SettingsActivity, EditProfileActivity in edit mode and StoreActivity. Values arrive later, so
 * each check first waits with until on the view text.
 */
package com.zaltevia.melon.profile;

import static com.zaltevia.melon.TestBench.click;
import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import com.zaltevia.melon.R;
import com.zaltevia.melon.TestBench;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    @Test
    public void showsTheSignedInProfileAndCoinBalance() throws Exception {
        TestBench.Account zoe = server.user("Zoe").signIn();
        // The 42 granted coins must appear as the string 42 in the coins text.
        server.grantTokens(zoe.userId, 42);
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        TextView name = profile.get().findViewById(R.id.profile_display_name_text);
        TextView coins = profile.get().findViewById(R.id.profile_coins_count_text);
        // Both texts are waited on together, so neither assert sees a half-filled screen.
        until(() -> "Zoe".contentEquals(name.getText()) && "42".contentEquals(coins.getText()));
        assertEquals("Zoe", name.getText().toString());
        assertEquals("42", coins.getText().toString());
    }

    @Test
    public void aLocationSavedWhileTheProfileIsOpenShowsThere() throws Exception {
        TestBench.Account lea = server.user("Lea").signIn();
        ActivityController<ProfileActivity> profile = Robolectric.buildActivity(ProfileActivity.class).setup();
        TextView name = profile.get().findViewById(R.id.profile_display_name_text);
        TextView location = profile.get().findViewById(R.id.metadata_location);
        // Waiting for server.online as well as the name means Lea's session is live before the
        // update is sent, so the change has to reach the open screen.
        until(() -> "Lea".contentEquals(name.getText()) && server.online(lea.userId));
        // With no location saved yet, the location row is hidden.
        assertEquals(View.GONE, location.getVisibility());
        // The update goes through Lea's own API call and not through the screen, so the screen
        // must pick it up while it is open.
        lea.call("update_profile", "location", "Lyon");
        until(() -> location.getVisibility() == View.VISIBLE && "Lyon".contentEquals(location.getText()));
    }

    @Test
    public void theMenuAndButtonsOpenSettingsEditingAndTheStore() throws Exception {
        server.user("Max").signIn();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        shadowOf(profile).clickMenuItem(R.id.menu_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        click(profile.findViewById(R.id.profile_edit_text));
        Intent edit = shadowOf(profile).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        // EXTRA_IS_EDIT_PROFILE true marks editing an existing profile, unlike the first-time
        // creation path.
        assertTrue(edit.getExtras().getBoolean("EXTRA_IS_EDIT_PROFILE"));
        click(profile.findViewById(R.id.buy_token));
        assertEquals(StoreActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
