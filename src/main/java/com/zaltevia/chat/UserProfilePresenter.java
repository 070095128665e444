/*
 * Shows one user's profile from the history realm. restoreState reads the user id that
 * createArguments stored, gets userResults for User with that userId and hands them userListener,
 * which shows the first user whenever there is at least one. tearDown hands the same listener to
 * userResults.b and closes userRealm, so restoreState must come first.
 */
package com.zaltevia.chat;

import android.os.Bundle;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.core.ui.SearchScreen;
import com.zaltevia.core.ui.SearchView;
import com.zaltevia.core.model.User;

import io.realm.ad;
import io.realm.af;
import io.realm.ap;

public class UserProfilePresenter extends BasePresenter<SearchView> implements
    SearchScreen {
  private final RealmManager session;
  private String userId;
  private ap<User> userResults;
  private ad userRealm;

  public UserProfilePresenter(RealmManager session) {
    this.session = session;
  }

  public static Bundle createArguments(String userId) {
    Bundle args = new Bundle();
    args.putString("EXTRA_USER_ID", userId);
    return args;
  }

  private af<ap<User>> userListener = new af<ap<User>>() {
    @Override
    public void a(ap<User> userRealmResults) {
      if (userRealmResults.size() > 0) {
        getView().showResult(userRealmResults.get(0));
      }
    }
  };

  @Override
  public void tearDown() {
    super.tearDown();
    userResults.b(userListener);
    userRealm.close();
  }

  @Override
  public void restoreState(Bundle extras) {
    // A missing EXTRA_USER_ID gives null, which is passed on as the userId value.
    userId = extras.getString("EXTRA_USER_ID", null);
    userRealm = session.getHistoryRealm();
    userResults = userRealm.a(User.class).a("userId", userId).c();
    userResults.a(userListener);
  }
}
