/*
 * Each settings row click is forwarded unchanged to the presenter, except logout, which first asks
 * for confirmation in a dialog. The presenter answers through the open and share methods here.
 * Entrance, feedback and email update open app screens. The policy, terms and share actions build
 * implicit intents that are launched through a chooser only if some app can handle them; otherwise
 * the screen shows a snackbar.
 */
package com.zaltevia.melon.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltevia.core.View2;
import com.zaltevia.core.mvp.SettingsContract;
import com.zaltevia.core.mvp.SettingsView;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.home.EmailAssociationActivity;
import com.zaltevia.melon.home.EntranceActivity;
import com.zaltevia.melon.settings.FeedbackActivity;

/**
 * Settings rows for logout, invite, email, feedback, policy and terms. SettingsContract decides
 * what each row does and calls back into the SettingsView methods below.
 */
public class SettingsActivity extends BaseActivity implements SettingsView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_screen_title)
    TextView titleText;

    /**
     * The logout view is bound both as a field and as the target of onLogoutClicked.
     */
    @BindView(R.id.logout)
    TextView logout;

    /**
     * Filled once in setupToolbar with the app name followed by a hard-coded version suffix, not a
     * value read from the package.
     */
    @BindView(R.id.version_info)
    TextView versionInfo;

    @Override
    public View2 getModel() {
        return getMvpView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setupToolbar();
    }

    @OnClick
    void onLogoutClicked() {
        // Only the yes button reaches the presenter's logout; no just closes the dialog and
        // nothing else changes.
        new AlertDialog.Builder(this)
                .setMessage(R.string.are_you_sure_logout)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    // No explicit dismiss is needed here because a dialog button closes the
                    // AlertDialog when clicked.
                    public void onClick(DialogInterface dialog, int which) {
                        ((SettingsContract) getPresenter()).logout();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @OnClick
    void onInviteFriendsClicked() {
        ((SettingsContract) getPresenter()).onInviteFriendsClicked();
    }

    @OnClick
    void onUpdateEmailClicked() {
        ((SettingsContract) getPresenter()).onUpdateEmailClicked();
    }

    @OnClick
    void onSendFeedbackClicked() {
        ((SettingsContract) getPresenter()).onSendFeedbackClicked();
    }

    @OnClick
    void onPolicyClicked() {
        ((SettingsContract) getPresenter()).onPolicyClicked();
    }

    @OnClick
    void onTermsClicked() {
        ((SettingsContract) getPresenter()).onTermsClicked();
    }

    private void setupToolbar() {
        // Must run after binding, because the toolbar and text fields are null until
        // ButterKnife.bind.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        titleText.setText(getString(R.string.settings));
        String appName = getString(R.string.app_name);

        versionInfo.setText(appName + " V.1.4.29-orchard (134) ");
    }

    public SettingsView getMvpView() {
        return this;
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        return "SETTINGS_SCREEN";
    }

    @Override
    public void openEntrance() {
        Intent intent = new Intent(this, EntranceActivity.class);
        // setFlags replaces any existing flags; CLEAR_TASK with NEW_TASK removes every screen in
        // the task so the entrance screen becomes the root.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void openFeedback() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    @Override
    public void openUpdateEmail() {
        // The email screen opens on top, so back returns to settings.
        startActivity(new Intent(this, EmailAssociationActivity.class));
    }

    @Override
    public void openPrivacyPolicy() {
        // The URL comes from a string resource. canHandleIntent decides between a chooser titled
        // open_with and a snackbar reporting that the link could not open.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(R.string.link_melon_privacy_policy)));
        if (canHandleIntent(intent)) {
            startActivity(Intent.createChooser(intent, getString(R.string.open_with)));
        } else {
            showSnackbar(getString(R.string.could_not_open_link));
        }
    }

    @Override
    public void openTermsOfService() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Same flow as the privacy policy, using the terms link.
        intent.setData(Uri.parse(getString(R.string.link_melon_terms_of_service)));
        if (canHandleIntent(intent)) {
            startActivity(Intent.createChooser(intent, getString(R.string.open_with)));
        } else {
            showSnackbar(getString(R.string.could_not_open_link));
        }
    }

    @Override
    public void shareApp() {
        // Shares the share_text string as plain text. When no app can receive it, the same
        // could-not-open-link message is shown.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
        intent.setType("text/plain");
        if (canHandleIntent(intent)) {
            startActivity(Intent.createChooser(intent, getString(R.string.open_with)));
        } else {
            showSnackbar(getString(R.string.could_not_open_link));
        }
    }
}
