package com.zaltevia.melon.home;

import static com.zaltevia.melon.home.SplashActivityTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.zaltevia.melon.R;
import com.zaltevia.melon.profile.EditProfileActivity;
import com.zaltevia.server.ApiServer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** E-mail log-in and account creation from the entrance screen, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AuthFragmentTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer().start().pointAppHere();
        post(server, "create_account", null, "email", "bob@example.com", "password", "secret1");
        String token = post(server, "create_account", null, "email", "dana@example.com", "password", "secret1");
        post(server, "update_profile", token, "birthdate", "1990-05-01T00:00:00.000Z", "username", "dana");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void logInByUserNameWithACompleteProfileOpensTheMainScreen() {
        ActivityController<EntranceActivity> entrance = open(R.id.login);
        submit(entrance, "dana", "secret1");
        Intent privacy = nextStarted(entrance);
        assertEquals(AcceptPrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        Intent main = privacy.getParcelableExtra("EXTRA_NEXT_INTENT");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void logInWithoutABirthdateOpensTheProfileEditor() {
        ActivityController<EntranceActivity> entrance = open(R.id.login);
        submit(entrance, "bob@example.com", "secret1");
        assertEquals(EditProfileActivity.class.getName(), nextStarted(entrance).getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordStaysOnTheScreenWithTheFieldsReset() {
        ActivityController<EntranceActivity> entrance = open(R.id.login);
        submit(entrance, "dana@example.com", "wrong-one");
        EditText password = entrance.get().findViewById(R.id.auth_password_input);
        for (int i = 0; i < 100 && password.length() > 0; i++) {
            idle();
        }
        assertEquals(0, password.length());
        assertNull(shadowOf(entrance.get()).getNextStartedActivity());
    }

    @Test
    public void creatingAnAccountOpensTheProfileEditor() {
        ActivityController<EntranceActivity> entrance = open(R.id.sign_up_with_email);
        submit(entrance, "carl@example.com", "secret1");
        assertEquals(EditProfileActivity.class.getName(), nextStarted(entrance).getComponent().getClassName());
    }

    @Test
    public void anInvalidEmailIsRefusedBeforeAnyRequest() throws Exception {
        ActivityController<EntranceActivity> entrance = open(R.id.sign_up_with_email);
        submit(entrance, "erin.example.com", "secret1");
        TextInputLayout email = entrance.get().findViewById(R.id.til_email);
        assertNotNull(email.getError());
        idle();
        assertNull(shadowOf(entrance.get()).getNextStartedActivity());
    }

    @Test
    public void createAccountLinksToLogInWhichLinksToThePasswordReset() {
        ActivityController<EntranceActivity> entrance = open(R.id.sign_up_with_email);
        topForm(entrance).findViewById(R.id.login).performClick();
        idle();
        android.view.View top = topForm(entrance);
        assertEquals(entrance.get().getString(R.string.auth_login),
                ((android.widget.TextView) top.findViewById(R.id.auth_title)).getText().toString());
        top.findViewById(R.id.auth_forgot_password).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(),
                shadowOf(entrance.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each form is added over the last one. */
    private static android.view.View topForm(ActivityController<EntranceActivity> entrance) {
        java.util.List<android.support.v4.app.Fragment> shown = entrance.get().getSupportFragmentManager().getFragments();
        return shown.get(shown.size() - 1).getView();
    }

    private static ActivityController<EntranceActivity> open(int button) {
        ActivityController<EntranceActivity> entrance = Robolectric.buildActivity(EntranceActivity.class).setup();
        entrance.get().findViewById(button).performClick();
        idle();
        return entrance;
    }

    private static void submit(ActivityController<EntranceActivity> entrance, String email, String password) {
        ((EditText) entrance.get().findViewById(R.id.email_input)).setText(email);
        ((EditText) entrance.get().findViewById(R.id.auth_password_input)).setText(password);
        entrance.get().findViewById(R.id.submit).performClick();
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

    /** Logs in through the entrance screen, as a user would; returns the intent the app goes on with. */
    static Intent logIn(String email, String password) {
        ActivityController<EntranceActivity> entrance = open(R.id.login);
        submit(entrance, email, password);
        Intent next = nextStarted(entrance);
        assertNotNull(next);
        return next;
    }

    static String post(ApiServer server, String path, String token, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server.apiUrl() + "api/v1/" + path).post(body.build());
        if (token != null) {
            request.header("X-User-Token", token);
        }
        String answer = new OkHttpClient().newCall(request.build()).execute().body().string();
        return answer.contains("login_token")
                ? com.google.gson.JsonParser.parseString(answer).getAsJsonObject().get("login_token").getAsString()
                : answer;
    }
}
