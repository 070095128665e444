/*
 * Drives the entrance screen's e-mail forms against the test bench. TestBench helpers open the
 * entrance on a chosen form, fill in and submit it, and return the activity started next. Accounts
 * are registered once for the class, so every test shares them and the bench's server state. The
 * tests cover where a log-in lands, a rejected password, account creation, e-mail checks made
 * before submitting, and the links between the forms.
 */
package com.zaltevia.melon.home;

import static com.zaltevia.melon.TestBench.click;
import static com.zaltevia.melon.TestBench.entrance;
import static com.zaltevia.melon.TestBench.idle;
import static com.zaltevia.melon.TestBench.logIn;
import static com.zaltevia.melon.TestBench.nextStarted;
import static com.zaltevia.melon.TestBench.submit;
import static com.zaltevia.melon.TestBench.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.zaltevia.melon.R;
import com.zaltevia.melon.TestBench;
import com.zaltevia.melon.profile.EditProfileActivity;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** E-mail log-in and account creation from the entrance screen, against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class AuthFragmentTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    @BeforeClass
    public static void accounts() {
        // bob has no birthdate, so his log-in goes to the profile editor; dana has a birthdate and
        // a username, so she can log in by name.
        server.account("bob@example.com");
        server.account("dana@example.com", "birthdate", "1990-05-01T00:00:00.000Z", "username", "dana");
    }

    @Test
    public void logInByUserNameWithACompleteProfileOpensTheMainScreen() {
        // dana logs in by username, not by e-mail; the first screen is privacy acceptance, which
        // carries the screen to open afterwards in EXTRA_NEXT_INTENT.
        Intent privacy = logIn("dana", "secret1");
        assertEquals(AcceptPrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        Intent main = privacy.getParcelableExtra("EXTRA_NEXT_INTENT");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void logInWithoutABirthdateOpensTheProfileEditor() {
        assertEquals(EditProfileActivity.class.getName(), logIn("bob@example.com", "secret1").getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordStaysOnTheScreenWithTheFieldsReset() {
        EntranceActivity entrance = entrance(R.id.login);
        submit(entrance, "dana@example.com", "wrong-one");
        EditText password = entrance.findViewById(R.id.auth_password_input);
        // The password field empties once the rejection comes back, so the test waits for that
        // before asserting that nothing was started.
        until(() -> password.length() == 0);
        assertEquals(0, password.length());
        assertNull(shadowOf(entrance).getNextStartedActivity());
    }

    @Test
    public void creatingAnAccountOpensTheProfileEditor() {
        EntranceActivity entrance = entrance(R.id.sign_up_with_email);
        // carl is not registered in accounts(), so this creates a new account, which has no
        // birthdate and lands on the profile editor.
        submit(entrance, "carl@example.com", "secret1");
        assertEquals(EditProfileActivity.class.getName(), nextStarted(entrance).getComponent().getClassName());
    }

    @Test
    public void anInvalidEmailIsRefusedBeforeAnyRequest() throws Exception {
        EntranceActivity entrance = entrance(R.id.sign_up_with_email);
        // The address has no at sign, so the form shows an error; idle() lets queued work run, and
        // no started activity afterwards shows the submission went no further.
        submit(entrance, "erin.example.com", "secret1");
        TextInputLayout email = entrance.findViewById(R.id.til_email);
        assertNotNull(email.getError());
        idle();
        assertNull(shadowOf(entrance).getNextStartedActivity());
    }

    @Test
    public void createAccountLinksToLogInWhichLinksToThePasswordReset() {
        EntranceActivity entrance = entrance(R.id.sign_up_with_email);
        // The login link adds the log-in form over the sign-up form, so the top form is looked up
        // again rather than reused.
        click(topForm(entrance).findViewById(R.id.login));
        android.view.View top = topForm(entrance);
        assertEquals(entrance.getString(R.string.auth_login),
                ((android.widget.TextView) top.findViewById(R.id.auth_title)).getText().toString());
        top.findViewById(R.id.auth_forgot_password).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(),
                shadowOf(entrance).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each form is added over the last one. */
    private static android.view.View topForm(EntranceActivity entrance) {
        java.util.List<android.support.v4.app.Fragment> shown = entrance.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken as the one shown; an empty list would
        // throw here.
        return shown.get(shown.size() - 1).getView();
    }
}
