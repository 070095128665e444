/*
 * Shows the caller of a direct call. restoreState reads the chat id that createArguments stored,
 * gets chatResults for Conversation with that "id" from the default realm and hands them
 * chatListener, which passes a user to the view. tearDown hands the same listener to chatResults.b
 * and closes the realm, so restoreState must run before tearDown.
 */
package com.zaltevia.chat;

import android.os.Bundle;

import com.zaltevia.app.BasePresenter;
import com.zaltevia.billing.RealmManager;
import com.zaltevia.core.ui.TokenScreen;
import com.zaltevia.core.ui.TokenView;
import com.zaltevia.core.model.Conversation;
import com.zaltevia.core.model.User;

import io.realm.ad;
import io.realm.af;
import io.realm.ap;

public class DirectCallPresenter extends BasePresenter<TokenView> implements
		TokenScreen {
	private final RealmManager session;
	private ap<Conversation> chatResults;
	private ad realm;

	public DirectCallPresenter(RealmManager session) {
		this.session = session;
	}

	public static Bundle createArguments(String chatId, String sessionId) {
		Bundle args = new Bundle();
		args.putString("EXTRA_CHAT_ID", chatId);
		args.putString("EXTRA_SESSION_ID", sessionId);
		return args;
	}

	private final af<ap<Conversation>> chatListener = new af<ap<Conversation>>() {
		@Override
		public void a(ap<Conversation> results) {
			// The checks run left to right, so an empty result, a null user list or an empty one
			// shows nothing instead of reaching first(); otherwise the first user of the
			// conversation from results.a() is shown.
			if (!results.isEmpty() && results.a().getUsers()!=null && !results.a().getUsers().isEmpty()) {
				User user = results.a().getUsers().first();
				getView().showCaller(user);
			}
		}
	};

	@Override
	public void restoreState(Bundle extras) {
		String chatId = extras.getString("EXTRA_CHAT_ID");
		realm = session.getDefaultRealm();
		chatResults = realm.a(Conversation.class)
				.a("id", chatId).c();
		chatResults.a(chatListener);
	}

	@Override
	public void tearDown() {
		super.tearDown();
		chatResults.b(chatListener);
		realm.close();
		
	}

}
