/*
 * Hosts either a featured-users fragment or a coins fragment in root_view, depending on what a
 * StoreActivityContract presenter asks for. onStart passes the intent extras to the presenter,
 * which then calls showFeaturedUsers or showCoins. The coins fragment can close the whole activity
 * through onDismissRequested.
 */
package com.zaltevia.melon.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zaltevia.core.View2;
import com.zaltevia.core.mvp.StoreActivityContract;
import com.zaltevia.core.mvp.StoreView2;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.home.FeaturedUsersFragment;

/**
 * Acts as both the presenter's view and the host interface the coins fragment calls back into.
 */
public class StoreActivity extends BaseActivity implements StoreView2,
        CoinsFragment.CoinsHost {

    @Override
    public View2 getModel() {
        return getMvpView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout only provides the root_view container; all content comes from the fragments.
        setContentView(R.layout.activity_store);
    }

    @Override
    protected void onStart() {
        // Runs on every start, so the presenter can choose a fragment again each time the screen
        // becomes visible.
        super.onStart();
        ((StoreActivityContract) getPresenter()).restoreState(getIntent().getExtras());
    }

    public StoreView2 getMvpView() {
        return this;
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        // The same screen name is reported whichever fragment is showing.
        return "FEATURED_USERS";
    }

    /**
     * The fragment start and stop hooks need no action in this host.
     */
    @Override
    public void onFragmentStart() {
    }

    @Override
    public void onFragmentStop() {
    }

    @Override
    public void onDismissRequested() {
        // Closes the whole store screen when the fragment asks to be dismissed.
        finish();
    }

    @Override
    public void showFeaturedUsers(int chatItemId) {
        final String tag = FeaturedUsersFragment.class.getName();
        // Looking up the fragment by its class-name tag means repeated calls, such as one on every
        // onStart, do not replace a fragment that is already shown. A fragment with a different
        // tag is swapped out by replace.
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.root_view, FeaturedUsersFragment.newInstance(chatItemId), tag)
                    .commit();
        }
    }

    @Override
    public void showCoins() {
        final String tag = CoinsFragment.class.getName();
        // Same guard for the coins fragment, so it is created only when none with its tag is
        // present.
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.root_view, new CoinsFragment(), tag)
                    .commit();
        }
    }
}
