/*
 * Raises the announcement's minimum Android version, opens the main screen after log-in, and
 * accepts the forced-update alert. It then checks the snackbar shown when the update link cannot
 * be opened. The announcement is set in the class setup because the app reads it as it starts.
 */
package com.zaltevia.melon.home;

import static com.zaltevia.melon.TestBench.idle;
import static com.zaltevia.melon.TestBench.logIn;
import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.zaltevia.melon.TestBench;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen when the server asks for a newer app version than this one. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    /** The app reads the announcement as it starts, before a test's own steps, so it is set here. */
    @BeforeClass
    public static void aNewerVersionIsRequired() {
        server.account("ivy@example.com", "birthdate", "1991-02-03T00:00:00.000Z");
        // The minimum sits under android_version; the test relies on 1_000_000 exceeding this
        // build's version so that the alert appears.
        server.announcement().getAsJsonObject("android_version").addProperty("minimum", 1_000_000);
    }

    @Test
    public void theForcedUpdateSaysWhenNoStoreCanOpenTheLink() throws Exception {
        // The log-in yields the privacy screen's intent, and the main screen's intent rides inside
        // it.
        Intent main = logIn("ivy@example.com", "secret1").getParcelableExtra("EXTRA_NEXT_INTENT");
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The snackbar's text view is found by the design library's own id inside the window's
        // decor view.
        TextView message = screen.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Could not open the link.", message.getText().toString());
    }
}
