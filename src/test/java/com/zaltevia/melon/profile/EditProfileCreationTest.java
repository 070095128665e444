/*
 * Drives a new account from the entrance's email sign-up into EditProfileActivity and checks what
 * profile creation saves, reading the server's copy back through a login post. signUp taps email
 * sign-up, submits credentials, follows the started Intent into a set-up EditProfileActivity and
 * idles. One test fills in username, screen name, birthday and gender, then expects
 * AcceptPrivacyActivity wrapping MainActivity and the saved values. The other picks a gallery
 * photo across an activity restart and expects an uploaded photo URL, with the typed names kept.
 */
package com.zaltevia.melon.profile;

import static com.zaltevia.melon.TestBench.click;
import static com.zaltevia.melon.TestBench.entrance;
import static com.zaltevia.melon.TestBench.idle;
import static com.zaltevia.melon.TestBench.nextStarted;
import static com.zaltevia.melon.TestBench.submit;
import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zaltevia.melon.R;
import com.zaltevia.melon.TestBench;
import com.zaltevia.melon.home.AcceptPrivacyActivity;
import com.zaltevia.melon.home.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A new account creates its profile (username, birthday, gender), which reaches the server, then home opens. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileCreationTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    @Test
    public void creatingTheProfileSavesItOnTheServerAndOpensHome() throws Exception {
        Activity screen = signUp("gus@example.com").get();
        ((EditText) screen.findViewById(R.id.edt_prof_username_input)).setText("gus");
        ((EditText) screen.findViewById(R.id.edt_prof_screen_name_input)).setText("Gus");
        screen.findViewById(R.id.edt_prof_age_input).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May; that is why the birthdate must
        // start with 1990-05-01.
        picker.updateDate(1990, 4, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(screen.findViewById(R.id.edt_prof_male_toggle));
        screen.findViewById(R.id.edt_prof_update_profile).performClick();

        Intent next = nextStarted(screen);
        assertEquals(AcceptPrivacyActivity.class.getName(), next.getComponent().getClassName());
        // The privacy screen carries the real destination in EXTRA_NEXT_INTENT, so Main is read
        // from that extra instead of being started directly.
        Intent home = next.getParcelableExtra("EXTRA_NEXT_INTENT");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Logging in again returns the stored profile, so these asserts check what the server
        // kept, not what the screen shows.
        JsonObject profile = login("gus@example.com");
        assertEquals("gus", profile.get("username").getAsString());
        // The male toggle must be stored as M.
        assertEquals("M", profile.get("gender").getAsString());
        assertTrue(profile.get("birthdate").getAsString().startsWith("1990-05-01"));
    }

    @Test
    public void aPickedPhotoIsUploadedAndTheTypedNamesStay() throws Exception {
        ActivityController<EditProfileActivity> creation = signUp("hal@example.com");
        EditProfileActivity screen = creation.get();
        EditText username = screen.findViewById(R.id.edt_prof_username_input);
        EditText screenName = screen.findViewById(R.id.edt_prof_screen_name_input);
        username.setText("hal");
        screenName.setText("Hal");
        // An 8x8 PNG in the cache directory gives the picker result a real file to read.
        File picture = new File(screen.getCacheDir(), "hal.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Read-storage permission is granted before the gallery is picked, so the flow is not held
        // up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        click(screen.findViewById(R.id.edt_prof_pick_photo));
        // The gallery entry in the photo-source dialog starts the picker Intent that nextStarted
        // captures.
        ShadowDialog.getLatestDialog().findViewById(R.id.extras_gallery).performClick();
        Intent picker = nextStarted(screen);
        // The picker covers the screen; back from it, the screen restarts and gets the picked photo.
        creation.pause().stop().restart();
        // The result is delivered before resume, matching Android's order of onActivityResult
        // before onResume when returning from the picker.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        creation.resume();

        // The upload finishes later, so the test waits until login shows a profile_photo; that URL
        // must point at get_photo.
        until(() -> login("hal@example.com").has("profile_photo"));
        assertTrue(login("hal@example.com").get("profile_photo").getAsString().contains("get_photo"));
        // idle runs pending work after the upload before the names are checked; the fields must
        // still hold what was typed before the restart.
        idle();
        assertEquals("hal", username.getText().toString());
        assertEquals("Hal", screenName.getText().toString());
    }

    /** Signs up as the app does; it goes on to create the profile. */
    private static ActivityController<EditProfileActivity> signUp(String email) {
        Activity entrance = entrance(R.id.sign_up_with_email);
        submit(entrance, email, "secret1");
        Intent edit = nextStarted(entrance);
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        ActivityController<EditProfileActivity> creation = Robolectric.buildActivity(EditProfileActivity.class, edit).setup();
        // idle after setup lets start-up work settle before a test types into the fields.
        idle();
        return creation;
    }

    private static JsonObject login(String email) {
        // Posts login with the shared password secret1 and keeps only the profile object of the
        // answer.
        return server.post(null, "login", "email", email, "password", "secret1").getAsJsonObject("profile");
    }
}
