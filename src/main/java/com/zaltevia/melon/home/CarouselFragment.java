package com.zaltevia.melon.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zaltevia.billing.PermissionHelper;
import com.zaltevia.core.model.User;
import com.zaltevia.core.screens.ContactListView;
import com.zaltevia.core.screens.ContactPresenter;
import com.zaltevia.core.screens.ContactSelection;
import com.zaltevia.core.screens.Task;
import com.zaltevia.core.screens.items.ChatFilter;
import com.zaltevia.melon.BaseFragment;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardAdapter;
import com.zaltevia.melon.card.CardBase;
import com.zaltevia.melon.chat.ChatDetailsActivity;
import com.zaltevia.melon.home.card.CarouselUserCard;
import com.zaltevia.melon.profile.StoreActivity;
import com.zaltevia.melon.utils.AppUtils;
import com.zaltevia.melon.utils.CenterSnapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal carousel of users with the centred user's details below it. Chatting with the
 * centred user costs tokens: the presenter checks the balance and the carousel asks to buy tokens
 * or to confirm; report blocks the user.
 */
public abstract class CarouselFragment extends BaseFragment implements ContactListView {

    RecyclerView userHistoryList;
    TextView aboutView;
    TextView ageView;
    TextView locationView;
    TextView genderView;
    TextView reportButton;
    View emptyLayout;
    View historyLayout;
    View toolbar;
    int profileWidth;
    int keyLine;

    PermissionHelper permissionHelper;

    protected List<User> profiles = new ArrayList<>();
    /** The adapter position of the centred user. */
    protected int currentPosition;

    private final CenterSnapper snapper = new CenterSnapper();
    private CardAdapter adapter;
    private Unbinder unbinder;

    public abstract String getInsufficientBalanceMessage(int amount);

    /**
     * @return true where the users' about line is shown and an empty list shows the empty state;
     * false where an empty list closes the screen.
     */
    protected abstract boolean shouldShowFullCard();

    protected abstract void onCurrentItemChanged(int position);

    /**
     * Called when the last user is centred; the carousels that page override it.
     */
    protected void loadMore() {
    }

    private ContactPresenter contacts() {
        return (ContactPresenter) getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carousel, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new CardAdapter(new ArrayList<>());
        final RecyclerView list = userHistoryList;
        list.setLayoutManager(snapper.getLayoutManager(getActivity()));
        snapper.attachToRecyclerView(list);
        // The side padding lets the first and last cards reach the centre. The cards come only
        // once the list has its width and padding: a scroll asked for before then waits for them.
        list.post(() -> {
            snapper.setHorizontalPadding(list, Math.max(keyLine, (list.getWidth() - profileWidth) / 2));
            list.setAdapter(adapter);
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int position = snapper.getCenterOffset();
                if (position >= 0 && position != currentPosition) {
                    currentPosition = position;
                    onCurrentItemChanged(position);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !profiles.isEmpty()
                        && currentPosition >= profiles.size() - 1) {
                    loadMore();
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showFilteredContacts(List<User> items, ChatFilter filter) {
        profiles = items;
        historyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        List<CardBase> cards = new ArrayList<>();
        for (User user : items) {
            ContactSelection selection = new ContactSelection();
            selection.contact = user;
            cards.add(new CarouselUserCard(selection, filter));
        }
        adapter.setCards(cards);
        if (currentPosition >= items.size()) {
            currentPosition = Math.max(0, items.size() - 1);
        }
        if (!items.isEmpty()) {
            bindProfile(items.get(currentPosition));
        }
    }

    protected void bindProfile(User user) {
        if (ageView != null) {
            AppUtils.setAgeText(ageView, user.getBirthdate());
        }
        if (genderView != null && user.getGender() != null) {
            AppUtils.setGenderText(genderView, user.getGender());
            genderView.setVisibility(View.VISIBLE);
        } else if (genderView != null) {
            genderView.setVisibility(View.GONE);
        }
        if (locationView != null) {
            locationView.setText(user.getLocation());
        }
        if (aboutView != null) {
            aboutView.setText(user.getAbout());
            aboutView.setVisibility(shouldShowFullCard() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * No users: the history shows its empty state; the featured users close.
     */
    @Override
    public void showNoUsers() {
        if (shouldShowFullCard()) {
            historyLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    void onChatClick() {
        if (currentPosition < profiles.size()) {
            contacts().requestChat(profiles.get(currentPosition));
        }
    }

    void onReportClick() {
        if (currentPosition < profiles.size()) {
            contacts().blockUser(profiles.get(currentPosition));
        }
    }

    void onVideoChatClicked() {
        ((Task) getActivity()).execute();
    }

    /**
     * The balance is short by the given number of tokens: buy tokens or cancel.
     */
    @Override
    public void showInsufficientBalance(int shortfall) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.error)
                .setMessage(getInsufficientBalanceMessage(shortfall))
                .setNegativeButton(R.string.cancel, (dialog, which) -> contacts().onBuyTokensDeclined())
                .setPositiveButton(R.string.buy_token_v2, (dialog, which) -> {
                    contacts().onBuyTokensAccepted();
                    startActivity(new Intent(getContext(), StoreActivity.class));
                })
                .show();
    }

    /**
     * The balance covers the price: confirm the chat with the centred user, or cancel.
     */
    @Override
    public void showChatConfirmation(int price) {
        final User user = profiles.get(currentPosition);
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.token_alert)
                .setMessage(getString(R.string.token_re_connect_message, price))
                .setNegativeButton(R.string.cancel, (dialog, which) -> contacts().onChatDeclined())
                .setPositiveButton(R.string.chat, (dialog, which) -> contacts().startChat(user))
                .show();
    }

    @Override
    public void openChatDetails(Bundle state) {
        Intent intent = new Intent(getContext(), ChatDetailsActivity.class);
        intent.putExtras(state);
        startActivity(intent);
    }

    @Override
    public void showUserBlocked(String name) {
        showSnackbar(getString(R.string.update_message_user_block_v2, name));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
