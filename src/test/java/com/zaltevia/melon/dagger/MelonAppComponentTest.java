/*
 * Checks under Robolectric that rotating ForgotPasswordActivity replaces the activity instance but
 * hands the new one the same presenter, while a separately built activity gets a presenter of its
 * own. The class rule brings up the test bench before the test runs.
 */
package com.zaltevia.melon.dagger;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.res.Configuration;

import com.zaltevia.melon.TestBench;
import com.zaltevia.melon.home.ForgotPasswordActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A screen's presenter lives as long as its ActivityComponent, which the app keeps across a rotation. */
@RunWith(RobolectricTestRunner.class)
public class MelonAppComponentTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    @Test
    public void aRotatedScreenKeepsItsPresenterAnotherScreenGetsANewOne() {
        // setup() takes the activity through create, start and resume, so the presenter exists
        // before the rotation.
        ActivityController<ForgotPasswordActivity> screen = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        ForgotPasswordActivity before = screen.get();
        Configuration landscape = new Configuration(before.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The orientation is the only field changed; the assertNotSame below checks that this
        // change replaced the instance, while the old one stays in before.
        screen.configurationChange(landscape);
        assertNotSame(before, screen.get());
        assertSame(before.getPresenter(), screen.get().getPresenter());

        // A new controller is a second screen, not a recreation, so its presenter has to differ.
        ForgotPasswordActivity other = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        assertNotSame(before.getPresenter(), other.getPresenter());
    }
}
