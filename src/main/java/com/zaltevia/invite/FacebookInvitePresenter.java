/*
 * Drives a friend-invite screen. On attach, if the facebook client is logged in, it fetches the
 * friend list off the main thread, sorts it by name and shows it as selectable ContactItems.
 * Selection lives in selectedIds, a set of friend ids that the click listener, selectAll and the
 * first-load preselection keep in step with each item's selected flag. invite and inviteAll filter
 * the loaded friends down to the selected ids and pass them to sendInvites. After a send with
 * progress, the screen moves to edit-profile for new users or to home for others. restoreState
 * reads the flags that createArguments packs into a Bundle.
 */
package com.zaltevia.invite;

import android.os.Bundle;

import com.belvorix.android.facebook.Facebook;
import com.belvorix.android.facebook.model.Friend;
import com.belvorix.android.facebook.model.FriendsListOptions;
import com.zaltevia.app.BaseActivityPresenter;
import com.zaltevia.app.analytics.AnalyticsTracker;
import com.zaltevia.app.analytics.ScreenIds;
import com.zaltevia.di.module.SchedulerProvider;
import com.zaltevia.app.R;
import com.zaltevia.core.Notice;
import com.zaltevia.core.mvp.ContactItem;
import com.zaltevia.core.mvp.ContactListener;
import com.zaltevia.core.mvp.FacebookInviteContract;
import com.zaltevia.core.mvp.FacebookInviteView;

import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FacebookInvitePresenter extends BaseActivityPresenter<FacebookInviteView> implements FacebookInviteContract {

    /**
     * These Bundle keys are shared by createArguments and restoreState. Both must use the same
     * strings, or the flags read back as false.
     */
    private static final String SHOULD_PRE_SELECT_ALL = "SHOULD_PRE_SELECT_ALL";
    private static final String SHOULD_SHOW_POPUP = "SHOULD_SHOW_POPUP";

    private static final String IS_NEW_USER = "IS_NEW_USER";

    private final Facebook facebook;

    private final SchedulerProvider schedulers;

    /**
     * These flags are copied from the argument Bundle in restoreState and stay false until that
     * runs.
     */
    private boolean preSelectAll;
    private boolean showPopup;
    private boolean isNewUser;

    /**
     * Holds the ids of selected friends. It outlives each fetched list, so showFriends can re-mark
     * items on later loads.
     */
    private Set<String> selectedIds = new HashSet<>();

    /**
     * friends stays null until the first fetch succeeds, and invite and inviteAll test it before
     * building an invite list. friendItems is the view-side copy of friends with selection flags.
     */
    private List<Friend> friends;
    private List<ContactItem> friendItems;

    /**
     * Set once the invite dialog has been shown, so onBackPressed shows it at most once per
     * presenter.
     */
    private boolean popupShown;

    /**
     * True only until the first list is shown. This way preselect-all applies once, and later
     * loads keep the user's choices.
     */
    private boolean firstLoad = true;

    private final AnalyticsTracker analytics;

    /**
     * Counts sendInvites calls over this presenter's lifetime.
     */
    private int inviteCount = 0;

    public FacebookInvitePresenter(Facebook facebook, SchedulerProvider schedulers, AnalyticsTracker analytics) {
        this.facebook = facebook;
        this.schedulers = schedulers;
        this.analytics = analytics;
    }

    /**
     * Packs the preselect and popup options plus isNewUser into a Bundle, which restoreState later
     * reads with the same keys.
     */
    public static Bundle createArguments(FriendsListOptions options, boolean isNewUser) {
        Bundle extras = new Bundle();
        extras.putBoolean(SHOULD_PRE_SELECT_ALL, options.isPreselect());
        extras.putBoolean(SHOULD_SHOW_POPUP, options.isPopup());
        extras.putBoolean(IS_NEW_USER, isNewUser);
        return extras;
    }

    @Override public void attachView(FacebookInviteView view) {
        super.attachView(view);

        analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN, "FACEBOOK_INVITE_ACTIVITY_LANDED");

        // When the client is not logged in, nothing is fetched and no progress notice is shown, so
        // friends stays null.
        if (facebook.isLoggedIn()) {
            final Notice n = new Notice(Notice.NoticeKind.PROGRESS);
            n.level = R.string.loading;
            getAttachedView().showNotice(n);

            // Both the fetch and the sort run on the computation scheduler. Only the sorted result
            // moves to the main thread for showFriends.
            facebook.fetchFriends().subscribeOn(schedulers.computationScheduler())
                    .map(new Function<List<Friend>, List<Friend>>() {
                        @Override public List<Friend> apply(List<Friend> friends) throws Exception {
                            // Sorts the list in place with String.compareTo, which is
                            // case-sensitive. For example, "Zoe" sorts before "adam" because
                            // uppercase letters compare lower.
                            Collections.sort(friends, new Comparator<Friend>() {
                                @Override public int compare(Friend l, Friend r) {
                                    return l.getName().compareTo(r.getName());
                                }
                            });
                            return friends;
                        }
                    })
                    .observeOn(schedulers.mainThreadScheduler())
                    .subscribe(new Consumer<List<Friend>>() {
                        @Override public void accept(List<Friend> t) throws Exception {
                            showFriends(t);
                        }
                    }, new Consumer<Throwable>() {
                        @Override public void accept(Throwable t) throws Exception {
                            // Failures of the fetch or the sort go to the inherited handleError.
                            handleError(t);
                        }
                    });
        }
    }

    @Override
    public void restoreState(Bundle extras) {
        // Missing keys read as false. A Bundle not built by createArguments therefore turns off
        // preselection, the popup and the new-user route.
        preSelectAll = extras.getBoolean(SHOULD_PRE_SELECT_ALL);
        showPopup = extras.getBoolean(SHOULD_SHOW_POPUP);
        isNewUser = extras.getBoolean(IS_NEW_USER, false);

        // The select-all box mirrors preSelectAll at restore time. Setting it does not change
        // selectedIds here.
        getAttachedView().setSelectAllChecked(preSelectAll);
    }

    @Override
    public void selectAll(boolean checked) {
        // Before a list is loaded, this does nothing, not even clearing the set. Unchecking clears
        // every id. Checking adds every loaded friend's id, and the set ignores duplicates.
        if (friends != null) {
            if (!checked) {
                selectedIds.clear();
            } else {
                for (Friend f : friends) {
                    selectedIds.add(f.getId());
                }
            }

            // The items are updated in place; no view method is called here.
            if (friendItems != null) {
                for (ContactItem contactItem : friendItems) {
                    contactItem.selected = checked;
                }
            }
        }
    }

    @Override public boolean onBackPressed() {
        // With the popup option, the first back press shows the invite dialog instead of leaving.
        // Every later press, or any press without the option, navigates on. The method returns
        // false in both cases.
        if (showPopup && !popupShown) {
            getAttachedView().showInviteDialog();
            popupShown = true;
        } else {
            navigateAfterInvite();
        }
        return false;
    }

    @Override
    public void inviteAll() {
        // in all cases
        // check all
        selectAll(true);

        // This event is logged on every call, whether or not a list is loaded.
        analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN, "FACEBOOK_INVITE_ALL_FROM_POPUP");

        // With no list loaded there is nothing to send; the popup's dismissal leaves the screen.
        if (friends == null) {
            // With no list loaded, nothing is sent and no navigation happens here.
            analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN, "FACEBOOK_INVITE_NULL_FRIEND_LIST");
        } else {
            // invite all
            final List<Friend> friendsInvite = new ArrayList<>(friends);

            // selectAll(true) has just added every loaded id, so this filter removes nothing. For
            // example, 12 loaded friends give 12 invites.
            for (Friend friend : friends) {
                if (!selectedIds.contains(friend.getId())) {
                    friendsInvite.remove(friend);
                }
            }

            // With showProgress false, completion neither dismisses a notice nor navigates.
            sendInvites(friendsInvite, false);
        }
    }

    /**
     * The list is stored even without a view, so a later invite can still use it. Items are built
     * only while a view is attached.
     */
    private void showFriends(final List<Friend> f) {
        this.friends = f;
        if (this.friends != null && getAttachedView() != null) {
            getAttachedView().dismissNotice();
            friendItems = new ArrayList<ContactItem>();

            for (Friend friend : f) {
                final ContactItem contactItem = new ContactItem();
                contactItem.imageUrl = friend.getImageUrl();
                contactItem.name = friend.getName();
                // On the first load with preselect on, each id is added and each item checked. On
                // later loads the set decides, so a friend the user unchecked stays unchecked.
                if (firstLoad && preSelectAll) {
                    // If selection all option is provided, check every friend
                    selectedIds.add(friend.getId());
                    contactItem.selected = preSelectAll;
                } else {
                    contactItem.selected = selectedIds.contains(friend.getId());
                }
                // assign id so it can be compared
                contactItem.id = friend.getId();
                friendItems.add(contactItem);
            }
            firstLoad = false;

            // The listener keeps the set in step with each toggle. A tap on a checked item removes
            // its id, and a tap on an unchecked item adds it.
            getAttachedView().showInviteContacts(friendItems, new ContactListener() {
                @Override public void onContactClicked(ContactItem item) {
                    // toggle state
                    item.selected = ! item.selected;

                    if (item.selected) {
                        selectedIds.add(item.id);
                    } else {
                        selectedIds.remove(item.id);
                    }
                }
            });
        }
    }

    @Override
    public void invite() {
        // Sending needs a loaded list and at least one selected id. Otherwise this behaves like a
        // back press, which may show the popup rather than leave.
        if (friends != null && !selectedIds.isEmpty()) {
            List<Friend> f = new ArrayList<Friend>(friends);

            // The loop iterates the original list while removing from the copy, which avoids a
            // ConcurrentModificationException. For example, friends a to e with {b, d} selected
            // leave [b, d], still in name order.
            for (Friend friend : friends) {
                if (!selectedIds.contains(friend.getId())) {
                    f.remove(friend);
                }
            }

            inviteWithProgress(f);

        } else {
            // doesn't have anyone selected, move on
            onBackPressed();
        }
    }

    private void inviteWithProgress(List<Friend> f) {
        // show waiting
        final Notice n = new Notice(Notice.NoticeKind.PROGRESS);
        n.level = R.string.loading;
        getAttachedView().showNotice(n);

        // send invites
        sendInvites(f, true);
    }

    private void sendInvites(List<Friend> f, final boolean showProgress) {
        // Every call logs INVITE_TAPPED, including calls from the popup's inviteAll.
        analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN, "INVITE_TAPPED");

        // For example, the first call sets the count to 1 and logs only INVITE_TAPPED. The second
        // sets it to 2 and also logs MULTIPLE_INVITE_TAP.
        inviteCount ++ ;
        if (inviteCount > 1) analytics.trackEvent(ScreenIds.Screen.INITIAL_SCREEN, "MULTIPLE_INVITE_TAP");

        g.a.a_2.a("Inviting %d Fb friends", f.size());
        // The send runs on the computation scheduler and reports back on the main thread.
        facebook.sendInvites(f)
                .subscribeOn(schedulers.computationScheduler())
                .observeOn(schedulers.mainThreadScheduler())
                .subscribe(new CompletableObserver() {
                    @Override public void onSubscribe(Disposable d) {
                    }

                    @Override public void onComplete() {
                        // The view is checked first because the send can end after detach. Only
                        // the progress path dismisses the notice and navigates.
                        if (getAttachedView() != null) {
                            if (showProgress) {
                                getAttachedView().dismissNotice();
                                navigateAfterInvite();
                            }
                        }
                    }

                    // On failure the screen stays where it is: only the progress notice is
                    // removed, and no error is shown.
                    @Override public void onError(Throwable e) {
                        if (getAttachedView() != null) {
                            if (showProgress) {
                                getAttachedView().dismissNotice();
                            }
                        }
                    }
                });
    }

    /**
     * isNewUser comes from the restored Bundle. False, which includes a missing key, routes to
     * home.
     */
    private void navigateAfterInvite() {
        if (isNewUser) {
            getAttachedView().openEditProfile();
        } else {
            getAttachedView().openHome();
        }
    }

}
