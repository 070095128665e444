/*
 * Runs the screen for one chat thread. It binds its views, shows the messages and the other
 * participant's profile that arrive through the ChatView methods, and sends user actions to the
 * presenter, which it casts to Navigator on each call. Messages are turned into sender-specific
 * cards for a RecyclerView laid out in reverse. Camera, gallery and video actions first go through
 * PermissionHelper requests, whose subscriptions are held in fields and disposed in onStop, and
 * picked photos come back through onActivityResult by request code. The camera file path is kept
 * across recreation in the saved state, and a measured keyboard height is stored in
 * PreferenceStore.
 */
package com.zaltevia.melon.chat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevia.core.PreferenceStore;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.b.util.DateUtils2;
import com.zaltevia.billing.PermissionHelper;
import com.zaltevia.core.View2;
import com.zaltevia.core.model.Conversation;
import com.zaltevia.core.model.Message;
import com.zaltevia.core.model.User;
import com.zaltevia.core.ui.ChatView;
import com.zaltevia.core.ui.ItemHandler;
import com.zaltevia.core.ui.Navigator;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardAdapter;
import com.zaltevia.melon.card.TopSpacingDecoration;
import com.zaltevia.melon.chat.card.FriendImageCard;
import com.zaltevia.melon.chat.card.FriendTextCard;
import com.zaltevia.melon.chat.card.MyImageCard;
import com.zaltevia.melon.chat.card.MyTextCard;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.home.ProfilePopupFragment;
import com.zaltevia.melon.settings.FeedbackActivity;
import com.zaltevia.melon.utils.AppUtils;
import com.zaltevia.melon.utils.CircleCropTransformation;

import io.b.g_2;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChatDetailsActivity extends BaseActivity implements ChatView {

    @Inject
    SchedulerProvider schedulers;

    @Inject
    PermissionHelper rxPermissions;

    @Inject
    PreferenceStore preferences;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.messageEditText)
    EditText messageEditText;

    @BindView(R.id.sendButton)
    ImageView sendButton;

    @BindView(R.id.chat_options_container)
    View chatOptionsView;

    @BindView(R.id.user_actions_like)
    ImageView likeUser;

    @BindView(R.id.user_actions_overflow)
    ImageView overflow;

    @BindView(R.id.user_actions_video)
    View videoButton;

    @BindView(R.id.chat_features)
    View chatFeaturesView;

    @BindView(R.id.user_details_avatar_image)
    ImageView userImage;

    @BindView(R.id.user_details_screen_name)
    TextView userName;

    @BindView(R.id.user_details_summary)
    TextView userSummary;

    @BindView(R.id.toggleExtrasButton)
    ToggleButton toggleExtrasButton;

    @BindView(R.id.chat_background)
    ImageView backgroundImageView;

    @BindView(R.id.empty_text)
    TextView emptyPrompt;

    /**
     * Pixel size filled in by the binding from spacing_small and used as the gap above each card.
     */
    @BindDimen(R.dimen.spacing_small)
    int itemSpacing;

    /**
     * Pixel size filled in by the binding; the avatar is resized to this square before the circle
     * crop.
     */
    @BindDimen(R.dimen.avatar_size_small)
    int avatarSize;

    private CardAdapter adapter;
    /**
     * Holds the latest camera or video-call permission subscription, which onStop disposes if it
     * is still live.
     */
    private Disposable cameraSubscription;
    private Disposable gallerySubscription;
    private static final String KEY_CURRENT_PHOTO_PATH = "current_photo_path";
    /**
     * Absolute path of the file the camera app writes into. createImageFile sets it, the instance
     * state saves and restores it, and it is passed along with the camera result.
     */
    private String currentPhotoPath;
    /**
     * Starts at 550. trackKeyboardHeight replaces it with the stored value, and each layout
     * measurement replaces it again.
     */
    int keyboardHeight = 550;
    /**
     * Stops trackKeyboardHeight from adding a second layout listener when onStart runs again.
     */
    private boolean keyboardHeightTracked;

    /**
     * Set by setFeedbackMode. It makes a tap on the input open feedback and leaves the age out of
     * the shown name.
     */
    private boolean feedbackMode = false;

    /**
     * The model handed to the base class is this activity itself, through getChatView,
     * which only returns this.
     */
    @Override public View2 getModel() {
        return getChatView();
    }

    public ChatView getChatView() {
        return this;
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        return "CHAT_THREAD";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved photo path is read back before anything else, so a camera result that arrives
        // after recreation still has its file path.
        if (savedInstanceState != null) {
            currentPhotoPath = savedInstanceState.getString(KEY_CURRENT_PHOTO_PATH);
        }
        setContentView(R.layout.activity_chat_details);
        ButterKnife.bind(this);
        setupToolbar();
        setupMessageInput();
        adapter = new CardAdapter(new ArrayList<>());
        recyclerView.addItemDecoration(new TopSpacingDecoration(itemSpacing));
        // animateAdd reports each add as finished at once, so new cards appear without the add
        // animation, while other changes keep the default animations.
        recyclerView.setItemAnimator(new DefaultItemAnimator(){
            @Override
            public boolean animateAdd(RecyclerView.ViewHolder holder) {
                dispatchAddFinished(holder);
                return true;
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // With reverse layout, adapter position 0 is drawn at the bottom next to the input, and
        // showMessages relies on this to stay pinned there.
        manager.setReverseLayout(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The chain gets the io scheduler before the drawable lookup and the main-thread scheduler
     * before the drawable is set on backgroundImageView, because views may only be touched on the
     * main thread; isHoneyFlavor is its predicate.
     */
    public void loadBackground() {
        g_2.a(adapter)
                .a((io.reactivex.functions.Predicate<Object>) item -> isHoneyFlavor())
                .b(schedulers.ioScheduler())
                .d(item -> AppCompatResources
                    .getDrawable(getApplicationContext(), R.drawable.ic_bg_patterns))
                .a(schedulers.mainThreadScheduler())
                .a(drawable -> backgroundImageView.setImageDrawable(drawable), g.a.a_2::c);
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadBackground();
        ((Navigator) getPresenter()).restoreState(getIntent().getExtras());
        // The layout listener is added only while no height is stored. Once a height above 150 has
        // been saved, later starts skip it.
        if (!preferences.contains("KEYBOARD_HEIGHT")) {
            trackKeyboardHeight();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same rule as onMessageChanged: sending is enabled only when the text has a
        // non-blank character.
        sendButton.setEnabled(messageEditText.getText() != null && messageEditText.getText().toString().trim().length() > 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CURRENT_PHOTO_PATH, currentPhotoPath);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open extras panel and unchecks the toggle, and only a later back
        // leaves the screen.
        if (chatFeaturesView.getVisibility() == View.VISIBLE) {
            chatFeaturesView.setVisibility(View.GONE);
            toggleExtrasButton.setChecked(false);
        } else {
            super.onBackPressed();
        }
    }

    private void setupToolbar() {
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupMessageInput() {
        messageEditText.requestFocus();
        // The listener returns false, so the back key is not consumed and still reaches the
        // activity after the input drops focus.
        messageEditText.setOnKeyListener((v, keyCode, event) -> {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                messageEditText.clearFocus();
            }
            return false;
        });
        messageEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // Gaining focus closes the extras panel. If the toggle was checked, unchecking it runs
            // setChatFeaturesVisible, which clears the input's focus, so focus is requested again
            // afterwards.
            if (hasFocus) {
                chatFeaturesView.setVisibility(View.GONE);
                toggleExtrasButton.setChecked(false);
                messageEditText.requestFocus();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Each subscription is disposed only if it exists and is still live, so an activity that
        // never asked for a permission stops cleanly.
        if (cameraSubscription != null && !cameraSubscription.isDisposed()) {
            cameraSubscription.dispose();
        }
        if (gallerySubscription != null && !gallerySubscription.isDisposed()) {
            gallerySubscription.dispose();
        }
    }

    @Override
    public void showMessages(String currentUserId, List<Message> messages, ItemHandler itemHandler, io.realm.z realmMessages) {
        if (emptyPrompt.getVisibility() == View.VISIBLE) {
            emptyPrompt.setVisibility(View.GONE);
        }

        // Read before the cards are rebuilt. A first visible position of 0 means the list is at
        // the bottom, and only then is it scrolled back to 0 after the update. For example, a
        // reader scrolled up to position 12 keeps their place.
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        List cards = new ArrayList<>();
        for (Message baseMessage : messages) {
            // A message whose sender id equals currentUserId, ignoring case, becomes a My card,
            // and every other message becomes a Friend card.
            if (currentUserId.equalsIgnoreCase(baseMessage.getSenderId())) {
                switch (baseMessage.getType()) {
                    case CHAT:
                        // A CHAT message with empty text gets no card, and any type other than
                        // CHAT or PICTURE is dropped on both sides.
                        if (!baseMessage.getContent().getText().isEmpty()) {
                            cards.add(new MyTextCard(baseMessage, itemHandler));
                        }
                        break;
                    case PICTURE:
                        cards.add(new MyImageCard(baseMessage, itemHandler));
                        break;
                    default:
                        break;
                }
            } else {
                switch (baseMessage.getType()) {
                    case CHAT:
                        if (!baseMessage.getContent().getText().isEmpty()) {
                            cards.add(new FriendTextCard(baseMessage, itemHandler));
                        }
                        break;
                    case PICTURE:
                        cards.add(new FriendImageCard(baseMessage, itemHandler));
                        break;
                    default:
                        break;
                }
            }
        }
        // The adapter update is posted to run later on the UI thread instead of inside this call,
        // and realmMessages is passed along for the change calculation.
        recyclerView.post(() -> {
            adapter.setCardsWithChanges(cards, realmMessages);
            if (position == 0) {
                recyclerView.scrollToPosition(0);
            }
        });
    }

    /**
     * Only the first participant is shown, and an empty participant list throws. setFeedbackMode
     * must run before this for feedback mode to drop the age from the name.
     */
    @Override
    public void showConversation(Conversation conversation) {
        // A disconnected chat hides all user actions. Otherwise like is shown and video depends on
        // isVideoCallAvailable().
        if (conversation.getStatus() == Conversation.ChatStatus.DISCONNECTED) {
            chatOptionsView.setVisibility(View.GONE);
            videoButton.setVisibility(View.GONE);
            likeUser.setVisibility(View.GONE);
        } else {
            chatOptionsView.setVisibility(View.VISIBLE);
            likeUser.setVisibility(View.VISIBLE);
            if (((Navigator) getPresenter()).isVideoCallAvailable()) {
                videoButton.setVisibility(View.VISIBLE);
            } else {
                videoButton.setVisibility(View.GONE);
            }
        }
        User user = conversation.getParticipants().get(0);
        // Example: a name N with age 27 shows as "N, 27". An age of 0 or less, or feedback mode,
        // shows only the name, and a null or empty name shows the melon_user string.
        final int age = DateUtils2.getAgeFromDate(user.getBirthDate());
        final String name;
        if (user.getName() != null && !user.getName().isEmpty()) {
            if (age > 0 && !feedbackMode) {
                name = user.getName() + ", " + age;
            } else {
                name = user.getName();
            }
        } else {
            name = getString(R.string.melon_user);
        }

        userName.setText(name);

        // The summary is hidden when it is empty, and nothing here makes it visible again, so a
        // later call with a summary sets the text on a hidden view.
        if (user.getSummary() != null && !user.getSummary().isEmpty()) {
            userSummary.setText(user.getSummary());
        } else {
            userSummary.setVisibility(View.GONE);
        }

        // Both branches below use these options, so even the placeholder goes through the same
        // circle crop and size.
        RequestOptions options = new RequestOptions()
                    .transform(new CircleCropTransformation())
                    .override(avatarSize, avatarSize)
                    .placeholder(R.drawable.ic_profile);
        if (user.getAvatar() != null && !user.getAvatar().isEmpty()) {
            Glide.with(this)
                    .load(user.getAvatarUrl())
                    .apply(options)
                    .into(userImage);
        } else {
            Glide.with(this)
                    .load(R.drawable.ic_profile)
                    .apply(options)
                    .into(userImage);
        }

        // A liked user locks the like button as selected and disabled, while a user who is not
        // liked leaves the button as it is.
        if (user.isLiked()) {
            likeUser.setSelected(true);
            likeUser.setEnabled(false);
        }
    }

    @Override
    public void openVideoChat(Bundle inputBundle) {
        Intent intent = new Intent(this, VideoChatActivity.class);
        // The whole input bundle is passed to the video screen as extras.
        intent.putExtras(inputBundle);
        startActivity(intent);
    }

    @Override
    public void closeChat() {
        finish();
    }

    /**
     * messageId is a string resource id, shown as a short toast. A value that is not such an id
     * makes getString throw.
     */
    @Override
    public void showToast(int messageId) {
        Toast.makeText(this, getString(messageId), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setLikedState(boolean isLiked) {
        // A liked state also disables the button, so the like can't be sent twice from here.
        likeUser.setSelected(isLiked);
        likeUser.setEnabled(!isLiked);
    }

    @Override
    public void setFeedbackMode(boolean showFeedback, boolean replyInMelonChatEnabled) {
        feedbackMode = showFeedback;
        // Only turning feedback mode on changes views; passing false just clears the flag. The
        // input is made non-focusable, so a tap reaches onMessageEditTextClicked instead of
        // opening the keyboard.
        if (showFeedback) {
            chatOptionsView.setEnabled(false);
            overflow.setVisibility(View.GONE);
            likeUser.setVisibility(View.GONE);
            videoButton.setVisibility(View.GONE);
            chatOptionsView.setVisibility(View.VISIBLE);
            messageEditText.setFocusable(false);
            toggleExtrasButton.setVisibility(View.GONE);
            messageEditText.setHint(getString(R.string.tap_send_feedback));
        }
    }

    @Override
    public void setVideoCallButtonVisible(boolean enabled) {
        videoButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openFeedback() {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    /**
     * Hides the keyboard, then puts the profile popup in its container. The back stack entry
     * lets back remove the popup before the screen is left. The enter animation runs on show and
     * the exit animation on pop.
     */
    @Override
    public void showProfilePopup(Bundle inputBundle) {
        analytics.logEvent(ScreenIds.Screen.PROFILE_POPUP, "PROFILE_SHOWN_CHAT_DETAILS");
        AppUtils.hideKeyboard(this);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.profile_popup_enter_animation, R.anim.no_animation, R.anim.no_animation,
                        R.anim.profile_popup_exit_animation)
                .replace(R.id.profile_popup_fragment_container, ProfilePopupFragment.newInstance(inputBundle))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void setExtrasButtonVisible(boolean isVisible) {
        toggleExtrasButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmptyPrompt() {
        emptyPrompt.setVisibility(View.VISIBLE);
    }

    @OnTextChanged(R.id.messageEditText)
    void onMessageChanged(Editable values) {
        // Example: "   " trims to empty and disables send, while " hi " enables it.
        boolean hasEnteredMessage = values != null && values.toString().trim().length() > 0;
        sendButton.setEnabled(hasEnteredMessage);
    }

    @OnClick(R.id.messageEditText)
    public void onMessageEditTextClicked() {
        // Taps on the input open feedback only in feedback mode and do nothing otherwise.
        if (feedbackMode) {
            ((Navigator) getPresenter()).openFeedback();
            analytics.logEvent(ScreenIds.Screen.CHAT_THREAD, "TAP_SEND_FEEDBACK");
        }
    }

    @OnClick(R.id.sendButton)
    public void onSendClick() {
        // The trimmed text is sent. Clearing the input afterwards fires onMessageChanged, which
        // disables the button until new text is typed.
        if (messageEditText.getText() != null && !messageEditText.getText().toString().isEmpty()) {
            ((Navigator) getPresenter()).sendMessage(messageEditText.getText().toString().trim());
            messageEditText.setText(null);
            emptyPrompt.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.user_actions_like)
    void onLikeUserClicked() {
        // The button is shown as liked and disabled before the presenter is called, so a repeat
        // tap cannot send a second like.
        likeUser.setEnabled(false);
        likeUser.setSelected(true);
        ((Navigator) getPresenter()).likePeer();
    }

    @OnClick(R.id.user_actions_overflow)
    void onOverflowClicked() {
        showOverflowMenu(overflow);
    }

    @OnClick(R.id.user_details_avatar_image)
    public void onProfileImageClicked() {
        ((Navigator) getPresenter()).showPeerProfile();
    }

    private void showOverflowMenu(ImageView anchorLayout) {
        PopupMenu popup = new PopupMenu(this, anchorLayout);
        popup.getMenuInflater().inflate(R.menu.popup_user_actions, popup.getMenu());
        // The listener returns true for every item, marking the click as handled. Items other than
        // end chat and block do nothing.
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.user_actions_end_chat:
                    ((Navigator) getPresenter()).endChat();
                    break;
                case R.id.user_actions_block:
                    ((Navigator) getPresenter()).blockPeer();
                    break;
                default:
                    break;
            }
            return true;
        });
        popup.show();
    }

    @OnCheckedChanged(R.id.toggleExtrasButton)
    public void onToggleChatFeaturesClicked(CompoundButton view, boolean checked) {
        setChatFeaturesVisible(view, checked);
    }

    /**
     * Only a user press that checks the toggle opens the panel; every other call closes it.
     * Example: the camera handler passes the toggle with false, which is not pressed, so the panel
     * hides and setChecked(false) runs. That re-enters through the checked-change listener only if
     * the state changed, and the second pass changes nothing, so the recursion stops.
     */
    public void setChatFeaturesVisible(CompoundButton view, boolean checked) {
        messageEditText.clearFocus();
        if (view.isPressed() && checked) {
            toggleExtrasButton.animate().rotation(45).start();
            AppUtils.hideKeyboard(this);
            chatFeaturesView.setVisibility(View.VISIBLE);
        } else {
            toggleExtrasButton.animate().rotation(0).start();
            chatFeaturesView.setVisibility(View.GONE);
            toggleExtrasButton.setChecked(checked);
        }
    }

    public void trackKeyboardHeight() {
        // The stored height, or 550 if none is stored, is read on every call, even when the
        // listener already exists.
        keyboardHeight = preferences.getInt("KEYBOARD_HEIGHT", 550);
        final Window window = getWindow();
        final View decorView = window.getDecorView();
        final View contentView = decorView.findViewById(android.R.id.content);
        if (keyboardHeightTracked) {
            return;
        }
        keyboardHeightTracked = true;
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // r will be populated with the coordinates of your view that area still visible.
            Rect r = new Rect();
            View view = window.getDecorView();
            view.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.bottom - r.top;
            // Example: a decor height of 2000, a visible frame of 1100, a navigation bar of 100
            // and a status bar of 50 give 2000 - 1100 - 100 - 50 = 750, which is stored. Results
            // of 150 or less are not saved.
            keyboardHeight = view.getHeight() - visibleHeight - AppUtils.getNavigationBarHeight(this) - AppUtils.getStatusBarHeight(this);
            if (keyboardHeight > 150) {
                preferences.putInt("KEYBOARD_HEIGHT", keyboardHeight);
            }
        });
    }

    @OnClick(R.id.extras_camera)
    void onCameraExtrasClicked() {
        // The extras panel is closed before the permission request starts.
        setChatFeaturesVisible(toggleExtrasButton, false);
        analytics.logEvent(ScreenIds.Screen.CHAT_THREAD, "CAPTURE_TAPPED");
        // The permission result chooses between opening the camera and showing a snackbar on
        // rootView.
        cameraSubscription = rxPermissions.requestCamera(this)
                .a(granted -> {
                    if (granted) {
                        dispatchCameraIntent();
                    } else {
                        Snackbar.make(rootView, R.string.permission_denied_camera_v2, Snackbar.LENGTH_SHORT).show();
                    }
                });
    }

    @OnClick(R.id.extras_gallery)
    void onGalleryClicked() {
        setChatFeaturesVisible(toggleExtrasButton, false);
        analytics.logEvent(ScreenIds.Screen.CHAT_THREAD, "GALLERY_TAPPED");
        gallerySubscription = rxPermissions.requestStorage(this)
                .a(granted -> {
                    if (granted) {
                        dispatchGalleryIntent();
                    } else {
                        Snackbar.make(rootView, R.string.permission_denied_gallery_v2, Snackbar.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * startVideoCall runs whatever granted is. The subscription shares cameraSubscription, so onStop
     * disposes whichever request was stored last.
     */
    @OnClick(R.id.user_actions_video)
    void onVideoCallClicked() {
        cameraSubscription = rxPermissions.requestVideoCall(this)
                .a(granted -> {
                    ((Navigator) getPresenter()).startVideoCall();
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes match the ones passed to startActivityForResult: 1992 for the
        // gallery chooser and 1994 for the camera. Results that are not RESULT_OK send nothing.
        switch (requestCode) {
            default:
                break;
            case 1992:
                if (resultCode == RESULT_OK) {
                    ((Navigator) getPresenter()).sendGalleryPhoto(data);
                }
                break;
            case 1994:
                if (resultCode == RESULT_OK) {
                    ((Navigator) getPresenter()).sendCameraPhoto(data, currentPhotoPath);
                    setChatFeaturesVisible(toggleExtrasButton, false);
                }
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are handed to PermissionHelper, which completes the pending camera,
        // storage or video-call requests.
        rxPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void dispatchCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // A file that can't be created ends the capture with a snackbar before any intent
                // is started.
                showSnackbar(getString(R.string.error_image_capture));
                ex.printStackTrace();
                return;
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The file is shared as a content uri through the FileProvider authority. Read and
                // write access is granted to every activity that can handle the capture intent, so
                // whichever camera app opens can write into it.
                Uri photoURI = FileProvider.getUriForFile(this, "com.zaltevia.melon.provider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);

                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivityForResult(takePictureIntent, 1994);
            } else {
                showSnackbar(getString(R.string.error_image_capture));
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = "JPEG_" + SystemClock.currentThreadTimeMillis() + "_";
        // The files go in an app-named folder under the public DCIM directory. If the folder can't
        // be made, createTempFile throws an IOException, which dispatchCameraIntent shows as a
        // snackbar.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                getString(R.string.app_name));
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(timeStamp, ".jpg", storageDir);

        // This assignment is a side effect the camera result depends on later.
        currentPhotoPath = image.getAbsolutePath();
        g.a.a_2.a("PHOTO: %s", currentPhotoPath);
        return image;
    }

    private void dispatchGalleryIntent() {
        final Intent intent;
        // ACTION_OPEN_DOCUMENT is used from KitKat on and ACTION_GET_CONTENT before it. Both are
        // limited to openable images and wrapped in a chooser under request code 1992.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, getString(R.string.app_name)),
                1992);
    }

}
