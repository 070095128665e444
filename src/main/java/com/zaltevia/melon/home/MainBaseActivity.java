/*
 * Hosts the home screen's tabbed content: page 1 shows a cached HomeFragment and page 2 a cached
 * UserHistoryFragment, both swapped into one container. Subclasses map between tab positions and
 * page numbers and decide how a page is shown. User actions are forwarded to the presenter, cast
 * to SubscriptionScreen, and the presenter answers through the SubscriptionView methods, which
 * open screens, show popups, load the avatar and coin balance, and redraw a connection banner.
 * selectedPage is saved and restored across recreation, and onStart re-applies it along with any
 * update prompt and a non-connected banner. A video-chat permission request started by execute is
 * answered through onRequestPermissionsResult and disposed in onStop.
 */
package com.zaltevia.melon.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.zaltevia.core.View2;
import com.zaltevia.core.connection.ConnectionState;
import com.zaltevia.core.mvp.CoinBalance;
import com.zaltevia.core.model.UserProfile;
import com.zaltevia.core.screens.SubscriptionScreen;
import com.zaltevia.core.screens.SubscriptionView;
import com.zaltevia.core.screens.Task;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.PermissionHelper;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.chat.VideoChatActivity;
import com.zaltevia.melon.profile.CoinsFragment;
import com.zaltevia.melon.profile.ProfileActivity;
import com.zaltevia.melon.profile.StoreActivity;
import com.zaltevia.melon.utils.CircleCropTransformation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Concrete subclasses supply the tab-to-page mapping, tab selection, page display and title;
 * selectTab itself handles only pages 1 and 2.
 */
public abstract class MainBaseActivity extends BaseActivity implements SubscriptionView, Task, SubscribeRegionFragment.SubscribeRegionListener, CoinsFragment.CoinsHost {
    static {
        // Runs once when the class loads, before any instance's onCreate, so vector drawables
        // referenced from resources can be inflated through the compat path.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Bound to android.R.id.content, the activity's content frame.
     */
    @BindView(android.R.id.content)
    View rootView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.home_screen_logo)
    ImageView profileIcon;
    @BindView(R.id.coins_count_text)
    TextView coinsView;
    /**
     * The binding looks this container up as optional, so a layout without it leaves the field
     * null.
     */
    @BindView(R.id.home_network_sate_container)
    LinearLayout networkState;
    @BindView(R.id.home_network_state_text)
    TextView networkStateText;

    /**
     * Pixel size used for both width and height of the avatar in showPhoto.
     */
    @BindDimen(R.dimen.avatar_size_small)
    int avatarSize;

    /**
     * updateStatus and analytics2 are null-checked before use, but permissionHelper is not, so it
     * must be assigned before execute runs or a permission result arrives.
     */
    AppPreferences updateStatus;
    AnalyticsTracker analytics2;
    PermissionHelper permissionHelper;
    /**
     * Both fragments are created on first use and then reused, so switching tabs puts the same
     * instance back into the container.
     */
    private HomeFragment homeFragment;

    /**
     * 1 means the home page and 2 the chat list, as handled in selectTab; saved under
     * SELECTED_PAGE and read back in onCreate.
     */
    protected int selectedPage = 1;
    private UserHistoryFragment chatListFragment;
    protected String screenName;
    /**
     * Holds the permission request started by execute; onStop disposes it.
     */
    private Disposable subscription;
    /**
     * Holds the delayed hide of the connected banner so a later state change can cancel it.
     */
    private Disposable connectedBannerTimer;


    @Override
    public View2 getModel() {
        return getMainView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView, because views such as toolbar and tab_layout are
        // looked up in the inflated layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // configureActionBar reads getSupportActionBar, so the toolbar has to be set as the action
        // bar first.
        configureActionBar();
        // On first launch selectedPage keeps its default of 1; after recreation the saved value is
        // used, and getInt gives 0 if the key is missing.
        if (savedInstanceState != null) {
            selectedPage = savedInstanceState.getInt("SELECTED_PAGE");
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The subclass translates the tab position into a page number before showPage
                // runs, so positions and pages need not match.
                showPage(tabPositionToPage(tab.getPosition()));

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }


        });

        // Runs after the listener is registered, so a tab selected here can reach onTabSelected
        // and show that page.
        setSelectedTab(selectedPage);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Prompts appear only when an announcement exists; a newer version takes precedence and
        // shows the force prompt instead of the optional one.
        if (updateStatus != null && updateStatus.getAnnouncement() != null) {
            if (updateStatus.hasNewerVersion()) {
                showForceUpdateDialog();
            } else if (updateStatus.shouldShowUpdateDialog()) {
                showUpdateDialog();
            }
        }
        // A null state or CONNECTED leaves the banner as it is; CONNECTING or DISCONNECTED redraws
        // it on every start.
        if (((SubscriptionScreen) getPresenter()).getConnectionState() != null && ((SubscriptionScreen) getPresenter()).getConnectionState() != ConnectionState.CONNECTED) {
            handleConnectionState(((SubscriptionScreen) getPresenter()).getConnectionState());
        }
        // Runs on every start, including a return from another activity, so the stored page is
        // shown again.
        showPage(selectedPage);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back.
        outState.putInt("SELECTED_PAGE", selectedPage);
    }

    /**
     * OK hands off to the presenter's openStoreListing. Cancel only dismisses, so the user stays here.
     */
    private void showUpdateDialog() {
        new android.support.v7.app.b_2.a_2(this).b(R.string.update_available)
        .a(android.R.string.ok, (dialog, which) -> ((SubscriptionScreen) getPresenter()).openStoreListing()).b(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
        .b().show();
    }

    private void showForceUpdateDialog() {
        // The only click handler passed here calls the presenter's openStoreListing; unlike
        // showUpdateDialog, no cancel handler is given.
        new android.support.v7.app.b_2.a_2(this).b(R.string.force_update_prompt)
        .a(R.string.update, (dialog, which) -> ((SubscriptionScreen) getPresenter()).openStoreListing()).a(false).b().show();
    }

    /**
     * Converts a TabLayout position into the page number used by showPage and selectTab.
     */
    public abstract int tabPositionToPage(int position);

    public abstract void setSelectedTab(int selectedPage);

    /**
     * selectTab calls select() on the result for pages 1 and 2, so it must not return null for
     * them.
     */
    public abstract TabLayout.Tab getTabForPage(int selectedPage);

    @Override
    public void showEmailPrompt() {
        // OK starts EmailAssociationActivity; cancel only dismisses.
        new android.support.v7.app.b_2.a_2(this).a(R.string.email_association_alert_title)
        .b(R.string.email_association_alert_message).a(android.R.string.ok, (dialog, which) -> {
            startActivity(new Intent(this, EmailAssociationActivity.class));
        }).b(android.R.string.cancel, ((dialog, which) -> dialog.dismiss())).b().show();
    }

    void showHomeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String fragmentTag = HomeFragment.class.getName();
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
        }
        // replace removes whatever is in fragment_container and adds the cached fragment under its
        // class name as tag; commit is scheduled, so the swap happens after this method returns.
        fragmentManager.beginTransaction().replace(R.id.fragment_container, homeFragment, fragmentTag).commit();
    }

    void showChatListFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        String fragmentTag = UserHistoryFragment.class.getName();
        if (chatListFragment == null) {
            chatListFragment = new UserHistoryFragment();
        }
        fragmentManager.beginTransaction().replace(R.id.fragment_container, chatListFragment, fragmentTag).commit();
    }

    /**
     * Returns false for any page except 1 and 2. setSelectedTab and showAppTitle
     * have already run by then, and selectedPage stays unchanged.
     */
    boolean selectTab(int page) {
        boolean shouldSelect = true;
        setSelectedTab(page);
        showAppTitle();
        switch (page) {
            case 1:
                selectedPage = page;
                showHomeFragment();
                // Selecting the tab can reach onTabSelected, which calls showPage again for the
                // same page.
                getTabForPage(page).select();
                break;
            case 2:
                selectedPage = page;
                showChatListFragment();
                // Only opening the chat list is tracked, and only when analytics2 is set.
                if (analytics2 != null) {
                    analytics2.trackEvent(ScreenIds.Screen.CHAT_LIST, "CHAT_LIST_HISTORY_TAPPED");
                }
                getTabForPage(page).select();
                break;
            default:
                shouldSelect = false;
                break;
        }
        return shouldSelect;
    }

    public abstract void showPage(int selectedPage);

    public abstract void showAppTitle();

    private void configureActionBar() {
        // The title is hidden only when an action bar exists; otherwise nothing happens.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * getModel returns this same instance as the SubscriptionView.
     */
    public SubscriptionView getMainView() {
        return this;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    /**
     * Clicks are forwarded to the presenter instead of starting screens directly.
     */
    @OnClick(R.id.home_screen_logo)
    void onUserProfileClicked() {
        ((SubscriptionScreen) getPresenter()).openProfile();
    }

    @Optional
    @OnClick(R.id.home_screen_search)
    void onSearchClicked() {
        ((SubscriptionScreen) getPresenter()).openSearch();
    }

    /**
     * The tab_video view and its image both go to this one handler.
     */
    @Optional
    @OnClick({R.id.tab_video, R.id.tab_video_img})
    void onVideoTabClicked() {
        ((SubscriptionScreen) getPresenter()).startVideoChat();
    }

    @Override
    public void openProfile() {
        Intent intent = new Intent(this, ProfileActivity.class);
        // On Lollipop and later, profileIcon is paired with the profile_activity_transition name
        // for a shared-element transition; older versions start ProfileActivity without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                    profileIcon, getString(R.string.profile_activity_transition)).toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    public void showPhoto(UserProfile user) {
        com.bumptech.glide.g.g_2 options = new com.bumptech.glide.g.g_2().a(new CircleCropTransformation())
        .a(avatarSize, avatarSize).a(R.drawable.ic_profile);
        // user must be non-null. A null or empty profilePhoto falls back to the ic_profile
        // drawable; both paths use the same options built with CircleCropTransformation and
        // avatarSize.
        if (user.profilePhoto != null && !user.profilePhoto.isEmpty()) {
            com.bumptech.glide.d_2.a(this).a(user.profilePhoto).a(options).a(profileIcon);
        } else {
            com.bumptech.glide.d_2.a(this).a(R.drawable.ic_profile).a(options).a(profileIcon);
        }
    }

    @Override
    public void showCoinBalance(CoinBalance balance) {
        // balance must be non-null; String.valueOf turns tokens into its text form, for example
        // 250 becomes "250".
        coinsView.setText(String.valueOf(balance.tokens));
    }

    @Override
    public void openSearch() {

        startActivity(new Intent(this, SearchUserActivity.class));
    }

    @Override
    public void openStoreListing() {
        String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + appPackageName));
        // Checks that some installed app handles the market link; if none does, a snackbar is
        // shown instead of calling startActivity, which would throw ActivityNotFoundException.
        if (getPackageManager().queryIntentActivities(intent,0).size() > 0) {
            startActivity(Intent.createChooser(intent, getString(R.string.open_with)));
        } else {
            showSnackbar(getString(R.string.could_not_open_link));
        }
    }

    public void handleConnectionState(ConnectionState state) {
        // state must be non-null, since switching on a null enum throws; any value other than
        // these three changes nothing.
        switch (state) {
            case CONNECTED:
                showConnectedState();
                break;
            case CONNECTING:
                showConnectingState();
                break;
            case DISCONNECTED:
                showDisconnectedState();
                break;
        }

    }

    /**
     * Disposing a pending hide keeps it from hiding a banner that a newer state has just shown.
     */
    private void cancelConnectedBannerTimer() {
        if (connectedBannerTimer != null) {
            connectedBannerTimer.dispose();
        }
    }

    public void showDisconnectedState() {
        // Each non-connected state first cancels any pending hide, then makes the banner visible
        // with its own colour and text.
        cancelConnectedBannerTimer();
        networkState.setVisibility(View.VISIBLE);
        networkState.setBackgroundResource(R.color.state_disconnected);
        networkStateText.setText(getString(R.string.internet_down_error_message));
    }

    public void showConnectingState() {
        cancelConnectedBannerTimer();
        networkState.setVisibility(View.VISIBLE);
        networkState.setBackgroundResource(R.color.state_connecting);
        networkStateText.setText(getString(R.string.network_connecting));
    }

    @SuppressLint({"RxSubscribeOnError", "RxLeakedSubscription"})
    public void showConnectedState() {
        // Does not make the banner visible; it only recolours it, so a banner that is already
        // hidden stays hidden.
        networkState.setBackgroundResource(R.color.state_connected);
        networkStateText.setText(getString(R.string.network_connected));
        // Hide the banner half a second after showing the connected state
        cancelConnectedBannerTimer();
        // The delay is 500 milliseconds, and the lambda that sets networkState to GONE stays
        // cancellable through connectedBannerTimer, so a CONNECTING or DISCONNECTED state arriving
        // sooner stops it.
        connectedBannerTimer = io.b.m.b(500, TimeUnit.MILLISECONDS).a(AndroidSchedulers.mainThread()).a((io.reactivex.functions.Consumer<Long>) tick -> networkState.setVisibility(View.GONE));
    }

    @Override
    public void showConnectionBanner(ConnectionState state) {
        // Entry point for the presenter; the same as calling handleConnectionState.
        handleConnectionState(state);
    }

    @Override
    public void showGenderPopup() {
        if (analytics2 != null) {
            analytics2.trackEvent(ScreenIds.Screen.GENDER_PREFERENCE_POPUP, "POPUP_SHOWN");
        }
        // The event is tracked before the popup is shown, and the dialog is tagged with its simple
        // class name.
        GenderPopupFragment.newInstance(ScreenIds.HomeSection.HOME_SCREEN)
        .show(getSupportFragmentManager(), GenderPopupFragment.class.getSimpleName());
    }

    @Override
    public void showDiscountPopup() {
        if (analytics2 != null){
            analytics2.trackEvent(ScreenIds.Screen.DISCOUNT_POPUP, "POPUP_SHOWN");
        }
        new DiscountPopupFragment().show(getSupportFragmentManager(), DiscountPopupFragment.class.getSimpleName());
    }

    @Override
    public void showRatingPopup() {
        // Unlike the other popups, this tag uses the full class name.
        new RatingsPopupFragment().show(getSupportFragmentManager(), RatingsPopupFragment.class.getName());
    }

    @Override
    public void openGenderSelection() {
        startActivity(new Intent(this, GenderSelectionActivity.class));
    }

    @Override
    public void openVideoChat(Bundle data) {
        Intent intent = new Intent(this, VideoChatActivity.class);
        // onRegionConfirmed passes Bundle.EMPTY, which adds no extras.
        intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public void setPhotoIndex(int index) {

    }

    @Override
    public void showRegionPrompt() {
        // This activity implements SubscribeRegionListener, whose onRegionConfirmed below opens
        // the video chat with no extras.
        new SubscribeRegionFragment().show(getSupportFragmentManager(), SubscribeRegionFragment.class.getSimpleName());
    }

    @OnClick(R.id.coins_count_text)
    public void onCoinsClick(){
        // Opens StoreActivity directly rather than through the presenter.
        startActivity(new Intent(this, StoreActivity.class));
    }

    /**
     * permissionHelper must be set before this runs. The presenter's startVideoChatIfOnline runs
     * whatever Boolean the request emits, but only if a presenter still exists.
     */
    @Override
    @SuppressLint("RxSubscribeOnError")
    public void execute() {
        subscription = permissionHelper.requestPermissions(this)
        .a((Boolean b) -> {
            if (getPresenter() != null) {
                ((SubscriptionScreen) getPresenter()).startVideoChatIfOnline();
            }
        });
    }

    /**
     * These fragment callbacks are accepted and ignored.
     */
    @Override
    public void onFragmentStart() {
    }

    @Override
    public void onFragmentStop() {
    }

    @Override
    public void onDismissRequested() {
    }

    @Override
    public void onRegionConfirmed() {
        openVideoChat(Bundle.EMPTY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions,
            int[] grantResults) {
        // Results are passed on to permissionHelper after the superclass sees them, so the request
        // started in execute can complete.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        g.a.a_2.a("Permission Results available");
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After stop, a late permission result no longer triggers startVideoChatIfOnline.
        if (subscription != null && !subscription.isDisposed()){
            subscription.dispose();
        }
    }
}
