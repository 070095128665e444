/*
 * Runs the in-call screen once a peer is connected. It shows the peer's name, location, avatar and
 * like state, and in random calls runs a skip countdown that keeps the end button disabled. It
 * also keeps a short newest-first list of text chat cards. Taps are logged to analytics, then
 * passed to the presenter or to the host activity, which is cast to WaitingCallback. onStart
 * restores presenter state from the arguments and records the start time that onStop uses to log
 * the call duration and to stop any running countdown. Keyboard visibility callbacks, registered
 * in onAttach and removed in onDetach, switch between the message box and the video buttons.
 */
package com.zaltevia.melon.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.billing.AppPreferences;
import com.zaltevia.core.View2;
import com.zaltevia.core.model.User;
import com.zaltevia.core.screens.Profile;
import com.zaltevia.core.screens.ProfileListener;
import com.zaltevia.core.ui.ContactView;
import com.zaltevia.core.ui.AccountView;
import com.zaltevia.melon.BaseFragment;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardAdapter;
import com.zaltevia.melon.card.CardBase;
import com.zaltevia.melon.chat.card.VideoTextChatCard;
import com.zaltevia.melon.dagger.FragmentComponent;
import com.zaltevia.melon.home.ProfilePopupFragment;
import com.zaltevia.melon.utils.AppUtils;
import com.zaltevia.melon.utils.CircleCropTransformation;
import com.zaltevia.melon.utils.KeyboardStateListener;
import com.zaltevia.melon.utils.KeyboardVisibilityListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Call screen for a connected chat: skip countdown, like state, text chat list and profile popup.
 * Presenter state is read through AccountView casts, so getPresenter() must return one.
 */
public class ConnectedFragment extends BaseFragment implements ContactView, KeyboardStateListener {
    /**
     * Pixel size used for both the width and the height of the avatar request in showContactItem.
     */
    @BindDimen(R.dimen.avatar_size) int avatarSize;

    @BindView(R.id.end_button) View endButton;
    @BindView(R.id.report_button) View reportButton;
    @BindView(R.id.toggleExtrasButton) View extrasButton;

    @BindView(R.id.chat_message_box) View chatMessageBox;
    @BindView(R.id.video_buttons_group) View videoButtonsGroup;
    @BindView(R.id.start_chat) View startChatButton;
    @BindView(R.id.messageEditText) EditText messageInput;
    @BindView(R.id.sendButton) ImageView sendButton;
    @BindView(R.id.recyclerView) RecyclerView chatRecyclerView;

    @BindView(R.id.friend_name) TextView nameView;
    @BindView(R.id.friend_location) TextView locationView;
    @BindView(R.id.skip_tooltip) TextView skipTooltip;
    @BindView(R.id.friend_profile_image) ImageView profileImage;
    @BindView(R.id.friend_like_button) LottieAnimationView likeButton;
    @BindView(R.id.user_getting_like_view) LottieAnimationView userGettingLikeView;

    /**
     * Created in onAttach and stopped and dropped in onDetach; it reports keyboard changes to
     * onKeyboardStateChanged.
     */
    private KeyboardVisibilityListener activityBinder;

    /**
     * Holds the countdown started by startSkipCountdown so onStop can dispose it; stays null when
     * no countdown has started.
     */
    private Disposable timerSubscription;

    /**
     * Backing list handed to chatAdapter; addChatMessage keeps it at six cards at most.
     */
    private ArrayList<CardBase> chatCards = new ArrayList<>(6);
    private CardAdapter chatAdapter;

    /**
     * Set in every onStart and read in onStop, so each start/stop pair logs its own duration.
     */
    private long callStartMillis;

    /**
     * Injected through inject(); onStart reads the skip delay from its announcement.
     */
    @Inject
    AppPreferences sessionConfig;

    @Override
    protected void inject(FragmentComponent injector) {
        injector.inject(this);
    }

    @Override
    public View2 getModel() {
        // Hands out this fragment itself, typed as ContactView through getCallView.
        return getCallView();
    }

    public ContactView getCallView() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connected, container, false);
        ButterKnife.bind(this, view);
        messageInput.setInputType(InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE);
        // Caps typed input at 80 characters; onSendClick then trims what remains before sending.
        messageInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(80) });

        // reverseLayout is true, so adapter position 0 sits at the bottom; the card that
        // addChatMessage inserts at 0 therefore appears nearest the input.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                // Predictive item animations are turned off for this chat list.
                return false;
            }
        };
        chatRecyclerView.setLayoutManager(manager);
        // The adapter is built over chatCards, the same list that addChatMessage trims.
        chatAdapter = new CardAdapter(chatCards);
        chatRecyclerView.setAdapter(chatAdapter);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new listener is created on each attach and started against the host activity; onDetach
        // stops it.
        activityBinder = new KeyboardVisibilityListener(this);
        activityBinder.startListening(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with startListening in onAttach; the reference is then dropped until the next
        // attach.
        activityBinder.stopListening();
        activityBinder = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AccountView)getPresenter()).restoreState(getArguments());
        // restoreState runs before this line, so inRandomCall and inDirectCall below are queried
        // only after the arguments reach the presenter.
        callStartMillis = System.currentTimeMillis();
        // In a random call with a positive delay the countdown starts. With a delay of zero or
        // less, neither branch touches the buttons and they stay as laid out. Outside random calls
        // the buttons are reset directly.
        if (((AccountView)getPresenter()).inRandomCall()) {
            int skipTime = sessionConfig.getAnnouncement().getSkipDelaySeconds();
            if (skipTime > 0) {
                startSkipCountdown(skipTime);
            }
        } else {
            resetCallButtons();
        }

        if (((AccountView)getPresenter()).inDirectCall()) {
            // Direct calls hide the report button after the branch above has run, so this
            // overrides resetCallButtons making it visible.
            reportButton.setVisibility(View.INVISIBLE);
        }
        // The extras button is hidden on every start.
        extrasButton.setVisibility(View.GONE);
    }

    /**
     * Disables ending the call and hides report while the tooltip counts down. The buttons come
     * back through resetCallButtons on completion or on error, and onStop disposes the
     * subscription if it is still live.
     */
    private void startSkipCountdown(final int seconds) {
        endButton.setEnabled(false);
        reportButton.setVisibility(View.INVISIBLE);
        skipTooltip.setVisibility(View.VISIBLE);
        // Each value event shows seconds minus event in the tooltip; with seconds 5, an event of 2
        // shows 3.
        timerSubscription = io.b.m.a(0, seconds + 1, 0, 1, TimeUnit.SECONDS)
                .a(AndroidSchedulers.mainThread())
                .a(new Consumer<Long>() {
                    @Override
                    public void accept(Long event) throws Exception {
                        g.a.a_2.a("Time interval for %d", event);
                        skipTooltip.setText(getString(R.string.skip_after_SECONDS, String.valueOf(seconds - event)));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error also restores the buttons, so the end button does not stay
                        // disabled for the rest of the call.
                        g.a.a_2.b(throwable);
                        resetCallButtons();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion restores the buttons and hides the tooltip.
                        resetCallButtons();
                    }
                });
    }

    /**
     * Reverses the changes made by startSkipCountdown: report shown, end enabled, tooltip gone.
     */
    private void resetCallButtons() {
        reportButton.setVisibility(View.VISIBLE);
        endButton.setEnabled(true);
        skipTooltip.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        messageInput.clearFocus();
        // Elapsed time since onStart; a start at 10000 ms and a stop at 70000 ms logs 60000.
        long callLength = System.currentTimeMillis() - callStartMillis;
        analytics.trackEventWithValue(ScreenIds.Screen.VIDEO_CALL, "VIDEO_CALL_DURATION_IN_MS", callLength);
        // Disposes a countdown that is still live so its callbacks no longer update views after
        // stop; a null or already disposed subscription is skipped.
        if (timerSubscription != null && !timerSubscription.isDisposed()) {
            timerSubscription.dispose();
        }
    }

    @Override
    public void showContactItem(User user) {
        // A null or empty name falls back to the melon_user string.
        if (user.getName() != null && !user.getName().isEmpty()) {
            nameView.setText(user.getName());
        } else {
            nameView.setText(R.string.melon_user);
        }
        if (user.getLocation() == null || !user.getLocation().isEmpty()) {
            locationView.setText(user.getLocation());
        }
        // Circle crop, a square override of avatarSize pixels, and a placeholder shown while
        // loading.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CircleCropTransformation())
                .override(avatarSize, avatarSize)
                .placeholder(R.drawable.avatar_default_large);
        // A null or empty URL loads the ic_profile drawable through the same options.
        if (user.getProfileImageUrl() != null && !user.getProfileImageUrl().isEmpty()) {
            Glide.with(this).load(user.getProfileImageUrl()).apply(requestOptions).into(profileImage);
        } else {
            Glide.with(this).load(R.drawable.ic_profile).apply(requestOptions).into(profileImage);
        }
        // The like button follows the user's stored like state each time a contact is shown.
        updateLikeState(user);
    }

    private void updateLikeState(User user) {
        // A liked user shows the animation at its last frame (progress 1) and cannot be liked
        // again; otherwise progress is 0 and the button is enabled.
        if (user.isLiked()) {
            likeButton.setProgress(1.0f);
        } else {
            likeButton.setProgress(0.0f);
        }
        likeButton.setEnabled(!user.isLiked());
    }

    @Override
    public void setLikedState(boolean likeState) {
        // Only the enabled flag changes here; the animation progress is left as it is.
        likeButton.setEnabled(!likeState);
    }

    @Override
    public void showLikedByPeer() {
        // Each call adds a listener that removes itself and hides the view when the animation
        // ends, so repeated likes do not pile up listeners.
        userGettingLikeView.setVisibility(View.VISIBLE);
        userGettingLikeView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                userGettingLikeView.removeAnimatorListener(this);
                userGettingLikeView.setVisibility(View.GONE);
            }
        });
        userGettingLikeView.playAnimation();
    }

    @OnClick(R.id.end_button) public void onEndCallClick() {
        // Logged first, then forwarded to the host activity.
        analytics.trackEvent(ScreenIds.Screen.VIDEO_SCREEN, "END_TAPPED");
        ((WaitingCallback)getActivity()).onEndTapped();
    }

    @OnClick(R.id.start_chat) public void onStartChatClick() {
        // Opens the keyboard on the message input and reports the tap to the presenter.
        AppUtils.showKeyboard(messageInput);
        ((AccountView)getPresenter()).trackMessageTapped();
    }

    @OnClick(R.id.report_button) public void onReportClick() {
        analytics.trackEvent(ScreenIds.Screen.VIDEO_SCREEN, "REPORT_TAPPED");
        ((WaitingCallback)getActivity()).onReportTapped();
    }

    @OnClick(R.id.friend_like_button) public void onLikeClick() {
        g.a.a_2.a("On like click");
        // The button is disabled before the animation plays and before the presenter is told, so a
        // second tap cannot like again.
        analytics.trackEvent(ScreenIds.Screen.VIDEO_SCREEN, "LIKE_TAPPED");
        setLikedState(true);
        likeButton.playAnimation();
        ((AccountView)getPresenter()).likePeer();
    }

    @OnClick(R.id.friend_profile_image) public void onFriendImageClicked() {
        ((AccountView)getPresenter()).showPeerProfile();
    }

    @OnClick(R.id.sendButton) public void onSendClick() {
        // Only non-blank text is sent, and it is trimmed: "  hi " sends "hi", while "   " sends
        // nothing. Clearing the input fires onMessageChanged with empty text, which disables the
        // send button.
        if (messageInput.getText() != null && !TextUtils.isEmpty(messageInput.getText().toString().trim())) {
            ((AccountView)getPresenter()).sendMessage(messageInput.getText().toString().trim());
            messageInput.setText(null);
        }
    }

    @Override
    public void showProfilePopup(Bundle arguments) {
        // The keyboard is hidden, then the popup replaces the child container. The enter animation
        // plays on show and the exit animation on pop. The back stack entry has no name, so Back
        // closes the popup.
        analytics.trackEvent(ScreenIds.Screen.VIDEO_SCREEN, "PROFILE_OVERLAY_TAPPED");
        AppUtils.hideKeyboard(getActivity());
        getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.profile_popup_enter_animation, R.anim.no_animation, R.anim.no_animation, R.anim.profile_popup_exit_animation)
                .replace(R.id.profile_popup_fragment_container,
                        ProfilePopupFragment.newInstance(arguments))
                .addToBackStack((String) null)
                .commit();
    }

    @Override
    public void addChatMessage(Profile contact, ProfileListener listener) {
        // When six cards are present, the one at index 5 (the last position) is removed. The new
        // card then goes in at position 0, and the list scrolls to 0 to show it.
        VideoTextChatCard presenter = new VideoTextChatCard(contact, listener);
        // limit the number of messages
        if (chatCards.size() == 6) {
            chatCards.remove(5);
        }
        chatAdapter.addCard(presenter, 0);
        // The whole data set is refreshed after the insert rather than a single item.
        chatAdapter.notifyDataSetChanged();
        chatRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onKeyboardStateChanged(int newState) {
        // State 2 swaps the message box for the video buttons. The start-chat button appears only
        // when the presenter reports isStartChatEnabled.
        if (newState == 2) {
            chatMessageBox.setVisibility(View.GONE);
            videoButtonsGroup.setVisibility(View.VISIBLE);
            messageInput.clearFocus();
            startChatButton.setVisibility(((AccountView)getPresenter()).isStartChatEnabled() ? View.VISIBLE : View.GONE);
        } else {
            // Any other state shows the message box, hides the video buttons and the start-chat
            // button, and gives focus to the input.
            chatMessageBox.setVisibility(View.VISIBLE);
            videoButtonsGroup.setVisibility(View.GONE);
            startChatButton.setVisibility(View.GONE);
            messageInput.requestFocus();
        }
    }

    @OnTextChanged(value = R.id.messageEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onMessageChanged(Editable text) {
        // Send is enabled only when the trimmed text is non-empty: "  " disables it and "ok "
        // enables it.
        boolean enableSend = text != null && text.toString().trim().length() > 0;
        sendButton.setEnabled(enableSend);
    }
}
