package com.zaltevia.melon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;

import com.belvorix.android.facebook.model.FriendsListOptions;
import com.zaltevia.invite.FacebookInvitePresenter;
import com.zaltevia.melon.R;
import com.zaltevia.melon.home.MainActivity;
import com.zaltevia.server.ApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FacebookInviteActivityTest {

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
    public void signedOutOfFacebookTheListIsEmptyAndInvitingGoesOnThroughThePopupToTheMainScreen()
            throws Exception {
        Session.signIn(server, "ivy");
        Intent launch = new Intent().putExtras(
                FacebookInvitePresenter.createArguments(new FriendsListOptions(true, true, true), false));
        ActivityController<FacebookInviteActivity> invite =
                Robolectric.buildActivity(FacebookInviteActivity.class, launch).setup();
        FacebookInviteActivity activity = invite.get();
        Session.until(() -> false, 300);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.invite_recycler_view)).getAdapter().getItemCount());
        assertTrue(((CompoundButton) activity.findViewById(R.id.select_all)).isChecked());

        // Nobody to invite: the popup offers to invite everyone, then the screen moves on.
        Session.click(activity.findViewById(R.id.invite_button));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Session.until(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
