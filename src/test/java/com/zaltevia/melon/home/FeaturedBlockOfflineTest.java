package com.zaltevia.melon.home;

import static com.zaltevia.melon.TestBench.click;
import static com.zaltevia.melon.TestBench.runFor;
import static com.zaltevia.melon.TestBench.until;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zaltevia.invite.PositionPresenter;
import com.zaltevia.melon.R;
import com.zaltevia.melon.TestBench;
import com.zaltevia.melon.profile.StoreActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Reporting a featured user while the server is gone: it stops the server, so it has a class of its own. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedBlockOfflineTest {

    @ClassRule
    public static final TestBench server = new TestBench();

    @Test
    public void aReportTheServerNeverGetsIsToldToTheUser() throws Exception {
        server.user("Bob");
        server.user("Ann").signInByLink();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The main screen fetches the featured users that the featured screen shows.
        Robolectric.buildActivity(MainActivity.class).setup();
        StoreActivity featured = Robolectric.buildActivity(StoreActivity.class,
                new Intent().putExtras(PositionPresenter.createArguments(0))).setup().get();
        until(() -> featured.findViewById(R.id.report_button) != null
                && ((TextView) featured.findViewById(R.id.metadata_age)).getText().length() > 0);
        runFor(500); // the carousel lays its cards out once it has its width

        Dialog before = ShadowDialog.getLatestDialog();
        server.stop();
        click(featured.findViewById(R.id.report_button));
        // The report did not reach the server: an alert tells the user so.
        until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }
}
