package com.zaltevia.melon.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaltevia.melon.R;
import com.zaltevia.melon.home.AcceptPrivacyActivity;
import com.zaltevia.melon.home.EntranceActivity;
import com.zaltevia.melon.home.MainActivity;
import com.zaltevia.server.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.BeforeClass;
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
    public void creatingTheProfileSavesItOnTheServerAndOpensHome() throws Exception {
        Activity screen = signUp("gus@example.com").get();
        ((EditText) screen.findViewById(R.id.edt_prof_username_input)).setText("gus");
        ((EditText) screen.findViewById(R.id.edt_prof_screen_name_input)).setText("Gus");
        screen.findViewById(R.id.edt_prof_age_input).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        screen.findViewById(R.id.edt_prof_male_toggle).performClick();
        idle();
        screen.findViewById(R.id.edt_prof_update_profile).performClick();

        Intent next = nextStarted(screen);
        assertEquals(AcceptPrivacyActivity.class.getName(), next.getComponent().getClassName());
        Intent home = next.getParcelableExtra("EXTRA_NEXT_INTENT");
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        JsonObject profile = login("gus@example.com");
        assertEquals("gus", profile.get("username").getAsString());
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
        File picture = new File(screen.getCacheDir(), "hal.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        screen.findViewById(R.id.edt_prof_pick_photo).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.extras_gallery).performClick();
        Intent picker = nextStarted(screen);
        // The picker covers the screen; back from it, the screen restarts and gets the picked photo.
        creation.pause().stop().restart();
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        creation.resume();

        JsonObject profile = null;
        for (int i = 0; i < 100 && (profile == null || !profile.has("profile_photo")); i++) {
            idle();
            profile = login("hal@example.com");
        }
        assertTrue(profile.get("profile_photo").getAsString().contains("get_photo"));
        idle();
        assertEquals("hal", username.getText().toString());
        assertEquals("Hal", screenName.getText().toString());
    }

    /** Signs up as the app does; it goes on to create the profile. */
    private static ActivityController<EditProfileActivity> signUp(String email) {
        Activity entrance = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        entrance.findViewById(R.id.sign_up_with_email).performClick();
        idle();
        ((EditText) entrance.findViewById(R.id.email_input)).setText(email);
        ((EditText) entrance.findViewById(R.id.auth_password_input)).setText("secret1");
        entrance.findViewById(R.id.submit).performClick();
        Intent edit = nextStarted(entrance);
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        ActivityController<EditProfileActivity> creation = Robolectric.buildActivity(EditProfileActivity.class, edit).setup();
        idle();
        return creation;
    }

    private static JsonObject login(String email) throws Exception {
        return JsonParser.parseString(new OkHttpClient().newCall(new Request.Builder()
                .url(server.apiUrl() + "api/v1/login").post(new FormBody.Builder()
                        .add("email", email).add("password", "secret1").build()).build())
                .execute().body().string()).getAsJsonObject().getAsJsonObject("profile");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Activity activity) {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }
}
