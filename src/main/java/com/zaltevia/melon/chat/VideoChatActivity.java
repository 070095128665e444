/*
 * Runs a WebRTC video chat screen and routes user actions to the object returned by getPresenter,
 * cast to VideoChatCallbacks. onStart sets up the schedulers and subscribes on that object. The
 * subscription creates the shared EglBase, initialises both SurfaceViewRenderers and requests call
 * permissions, and once they are granted the presenter is started with the intent extras. onStop
 * disposes the pending work and releases the renderers, views and EGL state in dependency order.
 * The VideoView2 methods swap fragments in fragment_container per scene, adjust the toolbar, app
 * bar and local preview layout, and show the message banner, coin balance and dialogs. Renderers
 * reach the presenter only through getLocalRenderer and getRemoteRenderer, so initVideoRenderers
 * must run before they return usable values.
 */
package com.zaltevia.melon.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevia.core.Notice;
import com.zaltevia.core.View2;
import com.zaltevia.core.mvp.CoinBalance;
import com.zaltevia.core.model.Chat;
import com.zaltevia.core.model.Conversation;
import com.zaltevia.core.model.User;
import com.zaltevia.core.ui.VideoChatCallbacks;
import com.zaltevia.core.ui.VideoView2;
import com.zaltevia.app.analytics.ScreenIds.Screen;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.billing.PermissionHelper;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.home.GenderPopupFragment;
import com.zaltevia.melon.home.MainActivity;
import com.zaltevia.melon.profile.CoinsFragment;
import com.zaltevia.melon.utils.AppUtils;
import com.zaltevia.melon.utils.CircleCropTransformation;

import g.a.a_2;

import io.b.g_2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoRenderer;

public class VideoChatActivity extends BaseActivity
        implements VideoView2, WaitingCallback, CoinsFragment.CoinsHost {

    static {
        // Runs once when the class loads, before any instance inflates its layout, so vector
        // drawables referenced from resources can be loaded by AppCompat views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Injected fields stay null until inject passes this activity to the ActivityComponent; the
     * BaseActivity lifecycle is expected to do this before onStart uses them.
     */
    @Inject
    SchedulerProvider schedulerProvider;

    @Inject
    PermissionHelper permissionHelper;

    /**
     * Holds the chosen chat gender preference as a Chat ordinal under PREF_GENDER_PREFERENCE,
     * written by showGenderPopup(View).
     */
    @Inject
    SharedPreferences preferences;

    /**
     * Read only in showGenderPopup(View), where getAnnouncement decides whether the gender
     * preference can be changed at all.
     */
    @Inject
    AppPreferences presenter2;

    /**
     * Bound views are set by VideoChatActivity_ViewBinding during ButterKnife.bind in onCreate and
     * cannot be used before that call.
     */
    @BindView(R.id.video_menu_options_layout)
    LinearLayout optionsLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.local_video)
    SurfaceViewRenderer localVideoView;

    @BindView(R.id.remote_video)
    SurfaceViewRenderer remoteVideoView;

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @BindView(R.id.coins_count_text)
    TextView coinsCount;

    @BindView(R.id.gender_preference_text)
    TextView genderpref;

    @BindView(R.id.location_preference_text)
    TextView locationPref;

    @BindView(R.id.chat_name)
    TextView notificationTitle;

    @BindView(R.id.chat_message)
    TextView notificationMessage;

    @BindView(R.id.chat_avatar)
    ImageView notificationImage;

    /**
     * The in-app message banner; showMessageBanner checks its visibility to decide whether to
     * slide it in again.
     */
    @BindView(R.id.chat_notification_layout)
    View notificationLayout;
    /**
     * Both dimensions are resolved to whole pixels by the binding from dimension resources.
     */
    @BindDimen(R.dimen.local_video_width)
    int localVideoWidth;
    @BindDimen(R.dimen.local_video_height)
    int localVideoHeight;
    private CoordinatorLayout.LayoutParams localLayoutParams;

    /**
     * Used by updateAppBarBackground as the app bar colour when isHoneyFlavor is false.
     */
    @BindColor(R.color.colorPrimary)
    int primaryColor;

    /**
     * One EGL context is shared by both views. It is created in initVideoRenderers, read by
     * getEglContext and released last in onStop.
     */
    private EglBase eglBase;
    /**
     * Created once per initVideoRenderers; onStop disposes it and sets it back to null.
     */
    private VideoRenderer localRenderer;
    /**
     * Replaced on every getRemoteRenderer call, which disposes the previous instance first.
     */
    private VideoRenderer remoteRenderer;
    /**
     * Pending auto-hide of the banner. Each new banner replaces it, and onStop disposes it so it
     * cannot touch views after the activity stops.
     */
    private Disposable notificationTimer;
    private Disposable permissionSubscription;
    private Disposable startSubscription;
    /**
     * Set only by showConnectedScene and never cleared, so onBackPressed also checks isAdded
     * before using it after another scene has replaced it.
     */
    private ConnectedFragment connectedFragment;
    private WaitingFragment waitingFragment;
    /**
     * Width in pixels, used as the distance the banner slides in from and out to.
     */
    private int screenWidth;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_chat);
        // Keeps the display awake for as long as this window is shown, so a call is not
        // interrupted by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);

        // Must follow ButterKnife.bind. These are the params from the inflated layout. showConnectedScene
        // puts them back after showDirectCallScene has replaced them with full-screen ones.
        localLayoutParams = (CoordinatorLayout.LayoutParams) localVideoView.getLayoutParams();

        setupToolbar();

        // One instance is reused by every showWaitingScene call, under the same tag.
        waitingFragment = new WaitingFragment();
        // Read once here; the banner animations use this value and do not re-read the display
        // width.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Both views are SurfaceViews, and this places the local preview surface above the remote
        // one so it stays visible in its corner.
        localVideoView.setZOrderMediaOverlay(true);

    }

    /**
     * Hides the title because the toolbar shows the coin and preference controls; the null check
     * covers the case where no support action bar was set.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Creates a fresh EglBase and initialises both views with its context before any frame can be
     * drawn. An exception here reaches the error consumer in onStart, which finishes the activity.
     */
    private void initVideoRenderers() throws Exception {
        eglBase = EglBase.create();

        // init local video view
        localVideoView.init(eglBase.getEglBaseContext(), null);
        localVideoView.setEnableHardwareScaler(true);
        // Both views flip the image horizontally. The local preview fills its bounds and crops,
        // while the remote video fits entirely and may be letterboxed.
        localVideoView.setMirror(true);
        localVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        // Only the local renderer is created here; the remote one is made on demand by
        // getRemoteRenderer.
        localRenderer = new VideoRenderer(localVideoView);

        // init remote video view
        remoteVideoView.init(eglBase.getEglBaseContext(), null);
        remoteVideoView.setEnableHardwareScaler(true);
        remoteVideoView.setMirror(true);
        remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
    }

    /**
     * Clears the last remote image, then registers a listener at scale 1.0, meaning full-size
     * bitmaps, which hands each delivered frame to the presenter's onRemoteFrame.
     */
    private void addRemoteFrameListener() {
        remoteVideoView.clearImage();
        remoteVideoView.addFrameListener(new EglRenderer.FrameListener() {
            @Override
            public void onFrame(Bitmap bitmap) {
                // Inside the listener, this refers to the anonymous FrameListener instance.
                a_2.a("on Frame available :" + this);
                ((VideoChatCallbacks) getPresenter()).onRemoteFrame(bitmap);
            }
        }, 1.0f /* scale */);
    }

    /**
     * The base activity receives this activity as its View2 by way of getVideoView.
     */
    @Override
    public View2 getModel() {
        return getVideoView();
    }

    public VideoView2 getVideoView() {
        return this;
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * Always reports the waiting name; the scene methods report the actual scene through
     * trackScreen.
     */
    @Override
    public String getScreenName() {
        return "WAITING_SCREEN";
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Must run before rtcScheduler and mainThreadScheduler are requested on the next line.
        schedulerProvider.initScheduler();

        // The success consumer receives the presenter, initialises the renderers and then requests
        // permissions. If initVideoRenderers throws, the permission request is skipped and the
        // error consumer passes the error to a_2.d and finishes the activity.
        startSubscription = g_2.a((VideoChatCallbacks) getPresenter())
                .b(schedulerProvider.rtcScheduler())
                .a(schedulerProvider.mainThreadScheduler())
                .a(new Consumer<VideoChatCallbacks>() {
                    @Override
                    public void accept(final VideoChatCallbacks presenter) throws Exception {
                        initVideoRenderers();
                        // Request for runtime permission
                        requestPermissionsAndConnect();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable err) throws Exception {
                        a_2.d(err);
                        finish();
                    }
                });

        // Runs immediately, not inside the subscription, so the waiting UI is shown before the
        // renderers and permissions are ready.
        showWaitingScene();
    }

    /**
     * Granted permissions start the presenter with the intent extras, which may be null when the
     * intent carries none. A denial leaves the screen for MainActivity.
     */
    public void requestPermissionsAndConnect() {
        permissionSubscription = permissionHelper.requestCallPermissions(this).a(new Consumer<Boolean>() {
            @Override
            public void accept(final Boolean granted) throws Exception {
                if (granted) {
                    ((VideoChatCallbacks) getPresenter()).start(getIntent().getExtras());
                } else {
                    returnToMainActivity();
                }
            }
        });
    }

    private void returnToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the front and finishes the activities above
        // it; finish also closes this one in case it is not among them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (notificationTimer != null && !notificationTimer.isDisposed()) {
            notificationTimer.dispose();
        }

        // Disposing here keeps a start that is still pending from initialising renderers after the
        // activity has stopped.
        if (startSubscription != null) {
            startSubscription.dispose();
        }

        // Teardown is given rtcScheduler for both scheduler arguments, so it runs in the same
        // place the start subscription's scheduler setup was given.
        g_2.a((VideoChatCallbacks) getPresenter())
                .b(schedulerProvider.rtcScheduler())
                .a(schedulerProvider.rtcScheduler())
                .a(new Consumer<VideoChatCallbacks>() {
                    @Override
                    public void accept(final VideoChatCallbacks presenter) throws Exception {

                        // Disposed inside the teardown, so a permission answer arriving after stop
                        // does not start the presenter.
                        if (permissionSubscription != null) {
                            permissionSubscription.dispose();
                        }

                        // Renderers are disposed before the views are released, and the views
                        // before eglBase, because both views draw through its context.
                        if (localRenderer != null) {
                            localRenderer.dispose();
                            localRenderer = null;
                        }

                        if (remoteRenderer != null) {
                            remoteRenderer.dispose();
                            remoteRenderer = null;
                        }

                        localVideoView.release();
                        remoteVideoView.release();
                        eglBase.release();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable err) throws Exception {
                        a_2.d(err);
                    }
                });
    }

    @Override
    public VideoRenderer getLocalRenderer() {
        // Returns null before initVideoRenderers has run and after onStop.
        return localRenderer;
    }

    /**
     * Each call disposes the previous remote renderer, re-registers a frame listener and wraps
     * remoteVideoView in a new VideoRenderer, so callers must use only the latest instance.
     */
    @Override
    public VideoRenderer getRemoteRenderer() {
        if (remoteRenderer != null) {
            remoteRenderer.dispose();
        }
        addRemoteFrameListener();
        remoteRenderer = new VideoRenderer(remoteVideoView);
        return remoteRenderer;
    }

    @Override
    public EglBase.Context getEglContext() {
        // Requires initVideoRenderers to have run; eglBase is unset until then.
        return eglBase.getEglBaseContext();
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public void endCall() {
        // Finishing the activity leads to onStop, which performs the renderer and EGL teardown.
        finish();
    }

    /**
     * Switches to the connected scene. The app bar turns transparent, and the local view gets back
     * the layout params from onCreate, undoing the full-screen params set by showDirectCallScene.
     * connectedFragment is kept for onBackPressed.
     */
    @Override
    public void showConnectedScene(final Bundle args) {

        // ... then switch to the connected scene
        clearAppBarBackground();
        a_2.a("Update Renderers");

        // A new fragment is created per call with the caller's args and stored for onBackPressed.
        connectedFragment = new ConnectedFragment();
        connectedFragment.setArguments(args);
        // commitAllowingStateLoss lets the scene change happen after onSaveInstanceState without
        // throwing, at the cost of the change being lost if state is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, connectedFragment)
                .commitAllowingStateLoss();

        localVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        // Only this scene gives the local preview a frame; showDirectCallScene removes it.
        localVideoView.setBackgroundResource(R.drawable.video_frame_bg);
        remoteVideoView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);

        // Resetting
        localVideoView.setLayoutParams(localLayoutParams);


        // Scene methods report screen views to analytics as they switch, independent of
        // getScreenName.
        trackScreen("MATCH_SCREEN");
    }

    @Override
    public void showWaitingScene() {
        // When state changes to waiting then scene should reset
        toolbar.setVisibility(View.VISIBLE);
        // Restoring applies the same flavor-dependent background that the connecting scene uses.
        restoreAppBarBackground();
        a_2.a("Showing Waiting Scene");

        // Tagging the reused waiting fragment with its class name makes it identifiable in the
        // fragment manager across repeated calls.
        final String fragmentTag = WaitingFragment.class.getName();
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, waitingFragment, fragmentTag);
        transaction.commitAllowingStateLoss();

        trackScreen("WAITING_SCREEN");
    }

    @Override
    public void showConnectingScene(final Bundle args) {
        toolbar.setVisibility(View.VISIBLE);
        // The connecting scene shows the toolbar with the flavor-dependent app bar background.
        updateAppBarBackground();
        a_2.b("Showing connecting scene");

        // Each call builds a new fragment from args and replaces whatever scene is in the
        // container.
        ConnectingFragment connectingFragment = new ConnectingFragment();
        connectingFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, connectingFragment)
                .commitAllowingStateLoss();

        trackScreen("CONNECTING_SCREEN");
    }

    /**
     * Direct-call scene. The toolbar is hidden and the local video fills the whole screen without
     * a frame, until showConnectedScene restores the original params.
     */
    @Override
    public void showDirectCallScene(final Bundle args) {
        toolbar.setVisibility(View.GONE);
        localVideoView.setBackground(null);
        // The full-screen params replace the layout's params on the view; localLayoutParams still
        // holds the originals for showConnectedScene.
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        localVideoView.setLayoutParams(layoutParams);

        DirectCallFragment directCallFragment = new DirectCallFragment();
        directCallFragment.setArguments(args);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, directCallFragment)
                .commitAllowingStateLoss();

        trackScreen("DIRECT_CALL_SCREEN");
    }

    @Override
    public void showMessageBanner(final Conversation conversation) {
        // The first participant is treated as the sender, so the participant list must not be
        // empty.
        final User user = conversation.getParticipants().get(0);
        notificationTitle.setText(user.getName());
        // Text content takes priority over photo content; if the last message has neither, the
        // previous banner text stays in place.
        if (conversation.getLastMessage().getTextContent() != null) {
            notificationMessage.setText(conversation.getLastMessage().getTextContent().getText());
        } else if (conversation.getLastMessage().getPhotoContent() != null) {
            notificationMessage.setText(getString(R.string.user_sent_photo, user.getName()));
        }

        // The avatar is cropped to a circle, with the default avatar shown while loading or when
        // no image loads.
        final RequestOptions requestOptions = new RequestOptions()
                .transform(new CircleCropTransformation())
                .transform(new CircleCropTransformation())
                .placeholder(R.drawable.avatar_default_large);

        Glide.with(this)
                .load(user.getAvatarUrl())
                .apply(requestOptions)
                .into(notificationImage);

        // Slides in only when the banner is not already showing. It starts one screen width to the
        // left and ends at 0; on a 1080 px wide screen translationX goes from -1080 to 0. This
        // also resets the offset left by onChatDismissClicked.
        if (notificationLayout.getVisibility() != View.VISIBLE) {
            ObjectAnimator rootAnimator = ObjectAnimator.ofFloat(notificationLayout, View.TRANSLATION_X, -screenWidth, 0);
            rootAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    super.onAnimationStart(animation);
                    analytics.logEvent(Screen.IN_APP_NOTIFICATION, "MESSAGE_SHOWN");
                    notificationLayout.setVisibility(View.VISIBLE);
                }
            });
            rootAnimator.start();
        }

        // Disposing the earlier timer restarts the countdown. A banner at 0 s followed by another
        // at 3 s hides at 8 s, not at 5 s.
        if (notificationTimer != null && !notificationTimer.isDisposed()) {
            notificationTimer.dispose();
        }
        // After 5 seconds the banner is hidden on the main thread without a slide-out animation.
        notificationTimer = g_2.a(5, TimeUnit.SECONDS)
                .a(AndroidSchedulers.mainThread())
                .a(new Consumer<Long>() {
                    @Override
                    public void accept(final Long tick) throws Exception {
                        analytics.logEvent(Screen.IN_APP_NOTIFICATION, "MESSAGE_AUTO_DISMISSES");
                        notificationLayout.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void openChatDetails(final Bundle bundle) {
        // The caller's bundle becomes the extras of ChatDetailsActivity, and this screen finishes
        // so Back does not return to it.
        Intent intent = new Intent(this, ChatDetailsActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void setLocationPreferenceVisible(final boolean isPreferenceAvailable) {
        // GONE removes the location label from the layout rather than only hiding it.
        locationPref.setVisibility(isPreferenceAvailable ? View.VISIBLE : View.GONE);
    }

    private void restoreAppBarBackground() {
        updateAppBarBackground();
    }

    /**
     * The honey flavor keeps the app bar transparent; other flavors use primaryColor.
     */
    private void updateAppBarBackground() {
        if (isHoneyFlavor()) {
            appBarLayout.setBackground(null);
        } else {
            appBarLayout.setBackgroundColor(primaryColor);
        }
    }

    /**
     * The connected scene clears the app bar background so the video shows through it.
     */
    private void clearAppBarBackground() {
        appBarLayout.setBackground(null);
    }

    /**
     * The store goes into store_container and onto the back stack, so Back pops it. Plain commit
     * throws if called after the activity state has been saved.
     */
    public void showCoinsStore() {
        final CoinsFragment newFragment = new CoinsFragment();

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.store_container, newFragment)
                .addToBackStack((String) null)
                .commit();
    }

    public void showGenderPopup(final View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.popup_gender_pref, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // When the flag is off, a toast is shown and nothing is saved or sent to the
                // presenter.
                if (presenter2.getAnnouncement().isGenderPreferenceEnabled()) {
                    // If the chosen item matches none of the three ids, ANYONE is still saved and
                    // sent.
                    Chat chatPref = Chat.ANYONE;

                    switch (item.getItemId()) {
                        case R.id.gender_pref_male:
                            chatPref = Chat.MALE;
                            AppUtils.setGenderText(genderpref, chatPref);
                            break;

                        case R.id.gender_pref_female:
                            chatPref = Chat.FEMALE;
                            AppUtils.setGenderText(genderpref, chatPref);
                            break;

                        case R.id.gender_pref_anyone:
                            chatPref = Chat.ANYONE;
                            AppUtils.setGenderText(genderpref, chatPref);
                            break;
                    }

                    // The Chat ordinal is stored, so reordering Chat's constants changes what
                    // stored values mean.
                    preferences.edit().putInt("PREF_GENDER_PREFERENCE", chatPref.ordinal())
                            .apply();

                    ((VideoChatCallbacks) getPresenter()).setGenderPreference(chatPref);
                } else {
                    Toast.makeText(VideoChatActivity.this, getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });
        popup.show();
    }

    public void showLocationPopup(final View v) {

    }

    @Override
    public void showCoinBalance(final CoinBalance coinBalance) {
        // Region is optional; without it the location label keeps its current text.
        if (coinBalance.region != null) {
            locationPref.setText(coinBalance.region.name);
        }

        // access is passed to AppUtils.setGenderText as the gender preference shown on the label.
        AppUtils.setGenderText(genderpref, coinBalance.access);

        // Shows the token count in plain decimal form.
        coinsCount.setText(String.valueOf(coinBalance.tokens));
    }

    @Override
    public void showInsufficientBalance(final int price) {
        // A negative price only goes to a_2.b and no dialog is shown; zero still shows the dialog.
        if (price < 0) {
            a_2.b("Price cant be negative");
        } else {
            final String priceText = String.valueOf(price);
            new AlertDialog.Builder(this)
                    .setCancelable(false) // Disabling back button workflow
                    .setTitle(R.string.error)
                    .setMessage(getString(R.string.error_insufficient_gender_balance_v2, priceText))
                    .setPositiveButton(R.string.buy_token_v2, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            // Buy opens the coin store, and cancel tells the presenter through
                            // onBuyCoinsCancelled, so the presenter hears only about the cancel
                            // choice.
                            dialog.dismiss();
                            showCoinsStore();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                            ((VideoChatCallbacks) getPresenter()).onBuyCoinsCancelled();
                        }
                    }).show();
        }
    }

    @Override
    public void showNoticeState(final Notice notice, final boolean finishOnDismiss) {
        // The dismiss listener is attached only when showNotice has left a dialog in the dialog
        // field, and it replaces that dialog's earlier dismiss listener.
        showNotice(notice);

        if (dialog != null) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                /**
                 * This method will be invoked when the dialog is dismissed.
                 *
                 * @param dialog The dialog that was dismissed will be passed into the
                 *               method.
                 */
                @Override
                public void onDismiss(final DialogInterface dialog) {
                    dialog.dismiss();

                    if (finishOnDismiss) {
                        // Finishing activity
                        endCall();
                    }
                }
            });
        }
    }

    @Override
    public void showGenderPopup() {
        a_2.a("Show gender dialog from video chat");
        // The popup is a dialog fragment tagged with its simple class name.
        final GenderPopupFragment popup = new GenderPopupFragment();
        popup.show(getSupportFragmentManager(), GenderPopupFragment.class.getSimpleName());
        popup.setOnDismissListener(new DialogInterface.OnDismissListener() {
            /**
             * This method will be invoked when the dialog is dismissed.
             *
             * @param dialog The dialog that was dismissed will be passed into the
             *               method.
             */
            @Override
            public void onDismiss(final DialogInterface dialog) {
                // Clearing the listener on first dismiss means the presenter's
                // onGenderDialogDismissed is called once per popup.
                popup.setOnDismissListener((DialogInterface.OnDismissListener) null);
                ((VideoChatCallbacks) getPresenter()).onGenderDialogDismissed();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets permissionHelper deliver the answer to the
        // requestCallPermissions subscription.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * This and the next two callbacks forward waiting-screen actions directly to the presenter.
     */
    @Override
    public void onSkipTapped() {
        ((VideoChatCallbacks) getPresenter()).onSkipTapped();
    }

    @Override
    public void onEndTapped() {
        ((VideoChatCallbacks) getPresenter()).onEndTapped();
    }

    @Override
    public void onReportTapped() {
        ((VideoChatCallbacks) getPresenter()).onReportTapped();
    }

    @Override
    public void onBackPressed() {
        // Back first pops the connected fragment's own child back stack one entry at a time, and
        // falls back to the default behaviour only when that stack is empty or the fragment is
        // gone.
        if (connectedFragment != null && connectedFragment.isAdded() && connectedFragment.getChildFragmentManager().getBackStackEntryCount() > 0) {
            connectedFragment.getChildFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDismissRequested() {
        // Calls the superclass directly, skipping the child back stack check in onBackPressed.
        super.onBackPressed();
    }

    @OnClick(R.id.location_preference_text)
    void onLocationPrefClicked(final View v) {
        // Each click shows a new GeoFilterFragment dialog tagged with its class name.
        GeoFilterFragment geoFilterFragment = new GeoFilterFragment();
        geoFilterFragment.show(getSupportFragmentManager(), GeoFilterFragment.class.getName());
    }

    @OnClick(R.id.gender_preference_text)
    void onGenderPrefClicked(final View v) {
        showGenderPopup(v);
    }

    @OnClick(R.id.coins_count_text)
    void onCoinsCountClicked(final View v) {
        showCoinsStore();
    }

    /**
     * Slides the banner left by one screen width, then hides it. showMessageBanner resets
     * translationX the next time it slides in.
     */
    @OnClick(R.id.chat_dismiss)
    void onChatDismissClicked(final View v) {
        analytics.logEvent(Screen.IN_APP_NOTIFICATION, "MESSAGE_DISMISSED");
        // xBy moves relative to the current position, so from translationX 0 the banner ends one
        // screen width off to the left.
        notificationLayout.animate()
                .xBy(-screenWidth)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        super.onAnimationEnd(animation);
                        notificationLayout.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    @OnClick(R.id.chat_notification_layout)
    void onChatNotificationClick() {
        // A tap only logs the event and notifies the presenter; the banner and its timer are left
        // as they are.
        analytics.logEvent(Screen.IN_APP_NOTIFICATION, "MESSAGE_TAPPED");
        ((VideoChatCallbacks) getPresenter()).onChatNotificationTapped();
    }

    @Override
    public void onFragmentStart() {
        ((VideoChatCallbacks) getPresenter()).setOverlayVisible(true);
        // INVISIBLE hides the app bar but keeps its layout space; onFragmentStop reverses both the
        // overlay flag and the visibility.
        appBarLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFragmentStop() {
        ((VideoChatCallbacks) getPresenter()).setOverlayVisible(false);
        appBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen pauses.
        AppUtils.hideKeyboard(this);
    }
}
