/*
 * Covers FacebookInviteActivity in two entry paths, controlling the Facebook session through
 * AccessToken.setCurrentAccessToken and GraphRequest.setMe. A Facebook sign-up from the entrance
 * goes through the privacy screen to the invite screen and then to profile creation. A second
 * login_with_facebook with the same token must then find the imported profile. Launched directly
 * for a signed-in bench user, the screen shows an empty list with select-all checked and moves on
 * to MainActivity. In both paths, tapping Invite with nobody picked opens a popup whose positive
 * button finishes the screen and starts exactly one activity.
 */
package com.zaltevia.melon.profile;

import static com.zaltevia.melon.TestBench.click;
import static com.zaltevia.melon.TestBench.nextStarted;
import static com.zaltevia.melon.TestBench.runFor;
import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.belvorix.android.facebook.model.FriendsListOptions;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.google.gson.JsonObject;
import com.zaltevia.invite.FacebookInvitePresenter;
import com.zaltevia.melon.R;
import com.zaltevia.melon.TestBench;
import com.zaltevia.melon.home.AcceptPrivacyActivity;
import com.zaltevia.melon.home.EntranceActivity;
import com.zaltevia.melon.home.MainActivity;

import java.util.Date;

import org.json.JSONObject;
import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FacebookInviteActivityTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    /** The Facebook stand-ins stay signed out unless a test's own call signs in. */
    @After
    public void signOutOfFacebook() {
        AccessToken.setCurrentAccessToken(null);
        GraphRequest.setMe(null);
    }

    @Test
    public void facebookSignUpImportsTheProfileThenGoesThroughTheInviteScreenToProfileCreation() throws Exception {
        // An expiry of Long.MAX_VALUE keeps the token from counting as expired; fb-fay is the
        // token used again for the second login.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-fay", "4711", "10001", new Date(Long.MAX_VALUE)));
        // The me answer supplies name, email, gender, age range and a picture URL on the bench;
        // the last asserts expect these in the stored profile, with female becoming F.
        GraphRequest.setMe(new JSONObject("{\"name\": \"Fay Fox\", \"email\": \"fay@example.com\", \"gender\": \"female\","
                + " \"age_range\": {\"min\": 21}, \"picture\": {\"data\": {\"url\": \"" + server.apiUrl() + "fay.jpg\"}}}"));
        EntranceActivity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        click(entrance.findViewById(R.id.sign_up_with_facebook));

        // A fresh install accepts the privacy policy first, then the invite screen opens.
        Intent privacy = nextStarted(entrance);
        assertEquals(AcceptPrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        AcceptPrivacyActivity accept = Robolectric.buildActivity(AcceptPrivacyActivity.class, privacy).setup().get();
        click(accept.findViewById(R.id.accept_privacy));
        // For this sign-up, the privacy screen's next activity is the invite screen, not Main as
        // in a token login.
        Intent next = shadowOf(accept).getNextStartedActivity();
        assertEquals(FacebookInviteActivity.class.getName(), next.getComponent().getClassName());

        // No friends to pick: Invite offers the popup, whose Invite goes on, once, to profile creation.
        FacebookInviteActivity invite = Robolectric.buildActivity(FacebookInviteActivity.class, next).setup().get();
        // runFor(300) lets time pass after setup so the friend list has loaded, empty here, before
        // Invite is tapped.
        runFor(300);
        click(invite.findViewById(R.id.invite_button));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits for the screen to finish before reading what it started; the later null
        // from getNextStartedActivity shows that only one activity was started.
        until(invite::isFinishing);
        Intent edit = shadowOf(invite).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        assertNull(shadowOf(invite).getNextStartedActivity());

        // The same Facebook token logs in to the same account, which holds the imported profile.
        JsonObject again = server.post(null, "login_with_facebook", "facebook_token", "fb-fay");
        assertEquals(false, again.get("new_account").getAsBoolean());
        JsonObject profile = again.getAsJsonObject("profile");
        assertEquals("Fay Fox", profile.get("screenname").getAsString());
        assertEquals("F", profile.get("gender").getAsString());
        assertEquals("fay@example.com", profile.get("email").getAsString());
        // The photo is stored as the picture URL from the me answer itself.
        assertEquals(server.apiUrl() + "fay.jpg", profile.get("profile_photo").getAsString());
    }

    @Test
    public void signedOutOfFacebookTheListIsEmptyAndInvitingGoesOnThroughThePopupToTheMainScreen()
            throws Exception {
        server.user("Ivy").signIn();
        // The launch Intent carries only the extras that createArguments builds; with no Facebook
        // token set, the list loads no one.
        Intent launch = new Intent().putExtras(
                FacebookInvitePresenter.createArguments(new FriendsListOptions(true, true, true), false));
        ActivityController<FacebookInviteActivity> invite =
                Robolectric.buildActivity(FacebookInviteActivity.class, launch).setup();
        FacebookInviteActivity activity = invite.get();
        runFor(300);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.invite_recycler_view)).getAdapter().getItemCount());
        assertTrue(((CompoundButton) activity.findViewById(R.id.select_all)).isChecked());

        // Nobody to invite: the popup offers to invite everyone, then the screen moves on, once.
        click(activity.findViewById(R.id.invite_button));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Launched this way for an existing user, the screen moves on to MainActivity rather than
        // to profile creation.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
