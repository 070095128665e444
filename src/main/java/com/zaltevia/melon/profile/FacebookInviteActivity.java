/*
 * Shows the user's contacts as a checkable card list they can invite, and lets a
 * FacebookInviteContract presenter (reached by casting getPresenter) drive the screen. onStart
 * hands the intent extras to the presenter, which calls back into showInviteContacts,
 * setSelectAllChecked, showInviteDialog, openHome or openEditProfile. User events go the other
 * way: the invite button, the select-all box and every back or up action are forwarded to the
 * presenter. The back action only closes the screen when the presenter allows it. The adapter must
 * exist before the presenter pushes contacts, and onCreate runs before onStart, so it does.
 */
package com.zaltevia.melon.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.zaltevia.core.View2;
import com.zaltevia.core.mvp.ContactItem;
import com.zaltevia.core.mvp.ContactListener;
import com.zaltevia.core.mvp.FacebookInviteContract;
import com.zaltevia.core.mvp.FacebookInviteView;
import com.zaltevia.melon.BaseActivity;
import com.zaltevia.melon.R;
import com.zaltevia.melon.card.CardAdapter;
import com.zaltevia.melon.card.CardBase;
import com.zaltevia.melon.card.DividerDecoration;
import com.zaltevia.melon.dagger.ActivityComponent;
import com.zaltevia.melon.home.MainActivity;
import com.zaltevia.melon.profile.card.ContactCard;

import java.util.ArrayList;
import java.util.List;

public class FacebookInviteActivity extends BaseActivity implements FacebookInviteView {

    /**
     * Created empty in onCreate and refilled by showInviteContacts, so it keeps a single instance
     * for the life of the activity.
     */
    private CardAdapter adapter;

    @BindView(R.id.invite_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.select_all)
    CompoundButton selectAllCheckBox;

    /**
     * Set by the view binding from a color resource and passed to the divider decoration in
     * onCreate.
     */
    @BindColor(R.color.divider_color)
    int dividerColor;

    /**
     * The one_dp dimension in whole pixels, used as the divider margin.
     */
    @BindDimen(R.dimen.one_dp)
    int dividerMargin;

    /**
     * The activity is its own view, so getModel and getMvpView both return this.
     */
    @Override
    public View2 getModel() {
        return getMvpView();
    }

    public FacebookInviteView getMvpView() {
        return this;
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public String getScreenName() {
        return "FACEBOOK_INVITE_SCREEN";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_invite);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just set; the fields are null before this.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // The support action bar is non-null here because setSupportActionBar was given the bound
        // toolbar one line earlier.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.facebook_invite_title);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(dividerColor, dividerMargin));
        // Starts with an empty list; cards only appear once the presenter calls
        // showInviteContacts.
        adapter = new CardAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        // Restoration happens on every start, not just on first creation, so the presenter sees
        // the intent extras again after the screen returns from the background.
        super.onStart();
        ((FacebookInviteContract) getPresenter()).restoreState(getIntent().getExtras());
    }

    @Override
    public void showInviteContacts(List<ContactItem> contacts, ContactListener listener) {
        // Builds one ContactCard per contact, in list order, all sharing the same listener; an
        // empty list clears the screen.
        List<CardBase> cards = new ArrayList<>();
        for (ContactItem contact : contacts) {
            cards.add(new ContactCard(contact, listener));
        }
        adapter.setCards(cards);
    }

    /**
     * The view binding attaches this to the invite_button view.
     */
    @OnClick
    public void onInviteClicked() {
        ((FacebookInviteContract) getPresenter()).invite();
    }

    @Override
    protected boolean navigateUp() {
        // Up navigation reuses onBackPressed so the presenter gets the same say over closing as
        // with the hardware back button.
        onBackPressed();
        return true;
    }

    @Override
    public void openHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the whole task, so MainActivity becomes its
        // only activity and back from home cannot return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void openEditProfile() {
        Intent intent = new Intent(this, EditProfileActivity.class);
        startActivity(intent);
        // Finishing means back from the edit profile screen does not return to the invite list.
        finish();
    }

    @Override
    public void setSelectAllChecked(boolean checked) {
        // This fires the checked-change listener, but toggleSelectAll ignores it because the box
        // is not pressed, so the presenter is not called back in a loop.
        selectAllCheckBox.setChecked(checked);
    }

    @Override
    public void showInviteDialog() {
        // Every way of closing this dialog ends in onBackPressed through the dismiss listener.
        // That includes the invite button after inviteAll, the cancel button, and cancelling with
        // back.
        new AlertDialog.Builder(this)
                .setTitle(R.string.facebook_invite_popup_title)
                .setMessage(R.string.facebook_invite_popup_body)
                .setPositiveButton(R.string.menu_invite, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((FacebookInviteContract) getPresenter()).inviteAll();
                        // The dismissal triggers the dismiss listener below, which then runs the
                        // back handling.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Hands closing the screen to the presenter, the same path a back press
                        // takes.
                        onBackPressed();
                    }
                })
                .create().show();
    }

    @Override
    public void onBackPressed() {
        // The presenter returns true to let the activity close normally; false keeps the screen
        // open.
        if (((FacebookInviteContract) getPresenter()).onBackPressed()) {
            super.onBackPressed();
        }
    }

    @OnCheckedChanged
    public void toggleSelectAll(CompoundButton view, boolean isChecked) {
        // Only react to user taps, not to programmatic changes
        if (view.isPressed()) {
            ((FacebookInviteContract) getPresenter()).selectAll(isChecked);
            // Re-binds every card after the presenter's selectAll call, so the rows match the new
            // selection.
            adapter.notifyDataSetChanged();
        }
    }
}
