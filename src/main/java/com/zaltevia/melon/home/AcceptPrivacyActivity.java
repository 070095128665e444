package com.zaltevia.melon.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.zaltevia.core.screens.SyncPresenter;
import com.zaltevia.core.screens.SyncView;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.ActivityComponent;

/**
 * Asks the user to accept the privacy policy before the screen wrapped by createIntent opens.
 * Once the acceptance is stored (or was stored before), the wrapped intent starts and this screen
 * finishes.
 */
public class AcceptPrivacyActivity extends BaseActivity<SyncPresenter, SyncView> implements SyncView {
    private static final String EXTRA_NEXT_INTENT = "EXTRA_NEXT_INTENT";

    /**
     * @param next the screen to open once the privacy policy is accepted.
     */
    public static Intent createIntent(Context context, Intent next) {
        Intent intent = new Intent(context, AcceptPrivacyActivity.class);
        intent.putExtra(EXTRA_NEXT_INTENT, next);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_privacy);
        ButterKnife.bind(this);
        findViewById(R.id.accept_privacy).setOnClickListener(v -> getPresenter().acceptPrivacy());
        findViewById(R.id.privacy_policy).setOnClickListener(v -> onPrivacyPolicyClicked());
    }

    private void onPrivacyPolicyClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_melon_privacy_policy)));
        if (canHandleIntent(intent)) {
            startActivity(Intent.createChooser(intent, getString(R.string.open_with)));
        } else {
            showErrorMessage(R.string.could_not_open_link);
        }
    }

    @Override
    public void openNextScreen() {
        Intent next = getIntent().getParcelableExtra(EXTRA_NEXT_INTENT);
        if (next != null) {
            startActivity(next);
        }
        finish();
    }

    @Override
    public SyncView getModel() {
        return this;
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        return "ACCEPT_PRIVACY_SCREEN";
    }
}
