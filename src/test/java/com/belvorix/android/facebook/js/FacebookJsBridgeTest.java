package com.belvorix.android.facebook.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.belvorix.android.facebook.model.FriendsListOptions;
import com.belvorix.android.facebook.model.LoginOptions;
import com.facebook.AccessToken;
import com.facebook.login.h;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The bridge loads raw/facebook into the script engine and answers each call through the script.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FacebookJsBridgeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final FacebookJsBridge bridge =
        new FacebookJsBridge(context, "client", "Melon", "4711", 134, "device", false);

    @After
    public void tearDown() {
        bridge.release().blockingAwait(10, TimeUnit.SECONDS);
    }

    @Test
    public void signedOutScriptHasNoFriendsAndLogoutClearsItsStoreButTheLastTime() {
        assertTrue(bridge.friends("token", "4711", "user").blockingGet().isEmpty());

        SharedPreferences store = context.getSharedPreferences("com.belvorix.android.facebook", Context.MODE_PRIVATE);
        // initialize stored the default application id.
        assertEquals("4711", store.getString(Datastore.PREF_APPLICATION_ID, null));
        store.edit().putString("LastTimeKey", "1").commit();

        assertTrue(bridge.logout().blockingAwait(10, TimeUnit.SECONDS));
        assertNull(store.getString(Datastore.PREF_APPLICATION_ID, null));
        assertEquals("1", store.getString("LastTimeKey", null));
    }

    @Test
    public void postAuthMapsTheScriptsAnswerRatherThanTheFallback() {
        h loginResult = new h(new AccessToken("token", "4711", "user", new Date(Long.MAX_VALUE)));

        LoginOptions options = bridge.postAuth(loginResult).blockingGet();

        assertSame(loginResult, options.getLoginResult());
        FriendsListOptions invite = options.getFriendsOptions().getInviteFriendsOptions();
        // The fallback would show the invite screen without its popup; the script asks for both.
        assertTrue(invite.isShow());
        assertTrue(invite.isPopup());
    }

    @Test
    public void jsStringsEscapeBackslashesFirstThenQuotesAndNewlines() {
        assertEquals("O\\'Neil\\\\x\\n", FacebookJsBridge.escapeJsString("O'Neil\\x\n"));
        assertEquals("null", FacebookJsBridge.escapeJsString(null));
    }
}
