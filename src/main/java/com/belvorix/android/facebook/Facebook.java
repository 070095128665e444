package com.belvorix.android.facebook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belvorix.android.facebook.js.FacebookJsBridge;
import com.belvorix.android.facebook.model.Friend;
import com.belvorix.android.facebook.model.LoginOptions;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.e_2;
import com.facebook.l;
import com.facebook.login.LoginManager;
import com.facebook.login.h;

import io.reactivex.functions.Function;
import io.b.q;
import io.b.r;
import io.b.t;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The app's Facebook client: signs in through the Facebook SDK and hands the session's token,
 * application id and user id to the script that {@link FacebookJsBridge} runs.
 */
public class Facebook extends FacebookJsBridge {

    public Facebook(Context context,
                    String clientId,
                    String appName,
                    String defaultApplicationId,
                    int appVersion,
                    String deviceId,
                    boolean isDebug) {
        super(context, clientId, appName, defaultApplicationId, appVersion, deviceId, isDebug);
    }

    /**
     * Asks the Graph API for the signed-in user's given fields.
     */
    public q<com.facebook.t> fetchUserData(final List<String> fields) {
        return q.b(new Callable<com.facebook.t>() {

            @Override
            public com.facebook.t call() throws Exception {
                GraphRequest request = GraphRequest.newMeRequest(AccessToken.a());
                Bundle parameters = new Bundle();
                parameters.putString("fields", TextUtils.join(",", fields));
                request.setParameters(parameters);
                return request.executeAndWait();
            }
        });
    }

    /**
     * Signs in with the given read permissions, then gives the login result to the script's
     * postauth. A cancelled sign-in fails with {@link FacebookCancelException}.
     */
    public q<LoginOptions> login(final Activity activity,
                                 final e_2 callbackManager,
                                 final List<String> permissions) {
        return q.a(new t<h>() {

            @Override
            public void subscribe(final r<h> emitter) throws Exception {
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<h>() {

                    @Override
                    public void onSuccess(h loginResult) {
                        emitter.a(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        emitter.a(new FacebookCancelException());
                    }

                    @Override
                    public void onError(l error) {
                        emitter.a(error);
                    }
                });
                LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
            }
        }).a(new Function<h, SingleSource<? extends LoginOptions>>() {

            @Override
            public SingleSource<? extends LoginOptions> apply(h loginResult) throws Exception {
                return postAuth(loginResult);
            }
        });
    }

    /**
     * True while the SDK holds an access token that has not expired.
     */
    public boolean isLoggedIn() {
        AccessToken token = AccessToken.a();
        return token != null && !token.j();
    }

    /**
     * The signed-in user's friends, from the script.
     */
    public q<List<Friend>> fetchFriends() {
        AccessToken token = AccessToken.a();
        return friends(token.b(), token.h(), token.i());
    }

    /**
     * Invites the given friends through the script, by id.
     */
    public io.b.b_2 sendInvites(List<Friend> friends) {
        List<String> userIds = new ArrayList<>(friends.size());
        for (Friend friend : friends) {
            userIds.add(friend.getId());
        }
        AccessToken token = AccessToken.a();
        return invite(token.b(), token.h(), token.i(), userIds);
    }

    /**
     * Signs out of the SDK, then logs the script out.
     */
    @Override
    public io.b.b_2 logout() {
        return io.b.b_2.w(io.b.b_2.a(new io.reactivex.functions.Action() {

            @Override
            public void run() throws Exception {
                LoginManager.getInstance().logOut();
            }
        }).andThen(super.logout()));
    }
}
