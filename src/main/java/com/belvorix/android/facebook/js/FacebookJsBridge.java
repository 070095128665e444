/*
 * Loads a bundled JavaScript library into a J2V8 runtime, adds Java-backed console, http,
 * datastore and analytics globals, and creates a castleFacebookSdk object that each public method
 * drives by running script text. The constructor reads the raw resource, builds the runtime in a
 * callback and hands it to jsRuntime; every public method starts its chain from jsRuntime and
 * passes scheduler, derived from a one-thread executor. Calls that need a result register a
 * temporary global object whose onSuccess and onError the script calls, and the returned values
 * are copied into Java model objects. release has to come last, since it frees the runtime and
 * shuts the executor down.
 */
package com.belvorix.android.facebook.js;

import android.content.Context;
import android.util.Log;

import com.belvorix.android.facebook.HttpClient;
import com.belvorix.android.facebook.model.AnnouncementsResult;
import com.belvorix.android.facebook.model.Friend;
import com.belvorix.android.facebook.model.FriendsListOptions;
import com.belvorix.android.facebook.model.FriendsOptions;
import com.belvorix.android.facebook.model.LoginOptions;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.facebook.AccessToken;
import com.facebook.login.h;

import io.b.b.b_2;
import io.reactivex.functions.Function;
import io.reactivex.CompletableSource;
import io.b.j.a_2;
import io.b.k.c_2;
import io.b.p;
import io.b.q;
import io.b.r;
import io.b.s;
import io.b.t;
import io.reactivex.SingleSource;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Handles settings up the JS and java infrastructure needed to invoke the class's methods.
 *
 * This class is thread safe.
 * Any method of FacebookJsBridge can be called from anywhere.
 */
public class FacebookJsBridge {

    /**
     * Runs submitted tasks one at a time on one thread; scheduler is derived from it, handed to
     * every chain here and to Http, and release shuts it down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final p scheduler = a_2.a(executor);
    /**
     * Receives the finished runtime via onSuccess, or the setup error via onError, from the
     * constructor's callbacks; every public method begins its chain from it.
     */
    private final c_2<V8> jsRuntime = c_2.b();

    /**
     * Creates a JavaScript runtime, and loads java methods from which to bridge JavaScript libraries together.
     *
     * @param context              Used to load the JavaScript library.
     * @param clientId             Given to the JavaScript SDK on initialization.
     * @param appName              Given to the JavaScript SDK on initialization.
     * @param defaultApplicationId Given to the JavaScript SDK on initialization.
     * @param appVersion           Given to the JavaScript SDK on initialization.
     * @param deviceId             Given to the JavaScript SDK on initialization.
     * @param isDebug              Passed on to the http client.
     */
    public FacebookJsBridge(final Context context,
                            final String clientId,
                            final String appName,
                            final String defaultApplicationId,
                            final int appVersion,
                            final String deviceId,
                            final boolean isDebug) {
        // The script file is read and the runtime built inside the callbacks below, not in the
        // constructor body itself.
        fileToString(context, com.belvorix.android.facebook.R.raw.facebook)
            .b(scheduler)
            .a(scheduler)
            .a(new s<String>() {

                @Override
                public void onSubscribe(b_2 d) {
                    // Ignore.
                }

                @Override
                public void onSuccess(String js) {
                    // The runtime's global object is aliased as jsRuntime in scripts, and the
                    // app's data directory is given to J2V8 as its temporary directory.
                    V8 runtime = V8.createV8Runtime("jsRuntime", context.getApplicationInfo().dataDir);
                    try {
                    // The four globals are registered before the library script runs, so library
                    // code that touches console, http, datastore or analytics at load time finds
                    // them; Http receives the same scheduler for its request chains.
                    Console.register(runtime);
                    Http.register(runtime, new HttpClient(isDebug), scheduler);
                    Datastore.register(runtime, context);
                    Analytics.register(runtime, context);
                    // Any RuntimeException from these scripts, including a JavaScript error raised
                    // by J2V8, lands in the catch below.
                    runtime.executeVoidScript(js);
                    // Each string is escaped because it sits inside a single-quoted literal;
                    // appVersion is an int and goes in unescaped but still quoted, so version 7
                    // reaches the constructor as the string '7'. load_count is always -1 and
                    // is_android always true.
                    String facebookJsInitializationCode = "" +
                        "var castleFacebookSdk = new Facebook({" +
                        "   'client_id': '" + escapeJsString(clientId) + "', " +
                        "   'app_name': '" + escapeJsString(appName) + "', " +
                        "   'default_app_id': '" + escapeJsString(defaultApplicationId) + "', " +
                        "   'version': '" + appVersion + "', " +
                        "   'device_id': '" + escapeJsString(deviceId) + "', " +
                        "   'load_count': -1, " +
                        "   'is_android': true" +
                        "});";
                    runtime.executeVoidScript(facebookJsInitializationCode);
                    // initialize is called exactly once either way; the three-argument form, with
                    // each value escaped, is used only when AccessToken.a() is non-null and its
                    // j() returns false.
                    if (AccessToken.a() != null &&
                            !AccessToken.a().j()) {
                        runtime.executeVoidScript(
                            "castleFacebookSdk.initialize('" + escapeJsString(AccessToken.a().b()) +
                                "', '" + escapeJsString(AccessToken.a().h()) +
                                "', '" + escapeJsString(AccessToken.a().i()) +
                                "');");
                    } else {
                        runtime.executeVoidScript("castleFacebookSdk.initialize();");
                    }
                    } catch (RuntimeException e) {
                        // On a setup failure the partly built runtime is released and the error
                        // passed to onError, which logs it and forwards it to jsRuntime; the
                        // return keeps the released runtime from also reaching
                        // jsRuntime.onSuccess.
                        runtime.release();
                        onError(e);
                        return;
                    }
                    // Reached only when every script above ran without throwing, so the runtime
                    // handed on already has castleFacebookSdk initialized.
                    jsRuntime.onSuccess(runtime);
                }

                @Override
                public void onError(Throwable error) {
                    Log.e("FacebookJsBridge", error.toString());
                    // Both a resource-reading failure and a setup exception from onSuccess end
                    // here, so jsRuntime is given either a runtime or an error.
                    jsRuntime.onError(error);
                }
            });
    }

    /**
     * Returns the announcements for the user before they authenticate.
     *
     * @return An object that wraps the data returned by the preauth request
     */
    public q<AnnouncementsResult> preAuth() {
        // Takes the runtime from jsRuntime, runs preauth with a temporary callback object, then
        // maps the object the script returns into an AnnouncementsResult.
        return jsRuntime
            .b(scheduler)
            .a(scheduler)
            .a(10, TimeUnit.SECONDS)
            .a(new Function<V8, SingleSource<? extends V8Object>>() {

                @Override
                public SingleSource<? extends V8Object> apply(final V8 localJsRuntime) throws Exception {
                    return q.a(new t<V8Object>() {

                        @Override
                        public void subscribe(final r<V8Object> localResultEmitter) throws Exception {
                            // This instance is bound to the temporary global below; its two
                            // methods are the only path by which this chain receives a value or an
                            // error.
                            final PromiseCallback promiseCallback = new PromiseCallback<V8Object>() {

                                @Override
                                public void onSuccess(V8Object v8Object) {
                                    // twin() creates a second handle to the same JavaScript
                                    // object; that handle travels down the chain and the mapping
                                    // step releases it after reading its fields.
                                    localResultEmitter.a(v8Object.twin());
                                }

                                @Override
                                public void onError() {
                                    // The script's onError carries no arguments, so the Java side
                                    // gets a plain Exception with no message.
                                    localResultEmitter.a(new Exception());
                                }
                            };
                            // The name is castleFacebookCallback followed by
                            // System.currentTimeMillis(), so calls made in different milliseconds
                            // get different globals.
                            String lambdaName = "castleFacebookCallback" + String.valueOf(System.currentTimeMillis());
                            V8Object promiseObject = new V8Object(localJsRuntime);
                            localJsRuntime.add(lambdaName, promiseObject);
                            promiseObject.registerJavaMethod(
                                promiseCallback,
                                "onSuccess",
                                "onSuccess",
                                new Class[] {V8Object.class});
                            promiseObject.registerJavaMethod(
                                promiseCallback,
                                "onError",
                                "onError",
                                new Class[] {});
                            // Only this Java handle is freed; the callback object stays reachable
                            // through the global name, which the script below receives.
                            promiseObject.release();
                            // The global name is inserted unquoted, so the script receives the
                            // callback object itself rather than a string.
                            localJsRuntime.executeVoidScript("castleFacebookSdk.preauth(" + lambdaName + ");");
                        }
                    });
                }
            })
            .a(new Function<V8Object, SingleSource<? extends AnnouncementsResult>>() {

                @Override
                public SingleSource<? extends AnnouncementsResult> apply(V8Object v8Object) throws Exception {
                    // The permissions are copied as strings from index 0 to the array's length, so
                    // an empty array gives an empty list; the array handle is released once its
                    // values are in Java.
                    V8Array readPermissionsV8Array = v8Object.getArray("read_permissions");
                    List<String> readPermissions = Arrays.asList(readPermissionsV8Array.getStrings(
                        0,
                        readPermissionsV8Array.length()));
                    readPermissionsV8Array.release();
                    String defaultApplicationId = v8Object.getString("app_id");
                    // auth_type is read as an integer, and the object is released only after all
                    // three fields are copied out.
                    int authType = v8Object.getInteger("auth_type");
                    v8Object.release();
                    return q.a(new AnnouncementsResult(readPermissions, defaultApplicationId, authType));
                }
            });
    }

    /**
     * Calls the Post Auth function in the JavaScript runtime, and maps the result to a LoginOptions object.
     * Falls back to default options if the call fails.
     *
     * @param loginResult The {@link h} returned from the Activity's onActivityResult. Cannot be null.
     */
    public q<LoginOptions> postAuth(final h loginResult) {
        // Same callback pattern as preAuth, calling postauth with three values from loginResult.
        // The final a(...) in this chain is given a LoginOptions with the same loginResult, an
        // empty friends list and list options show=true, preselect=true, popup=false.
        return jsRuntime
            .b(scheduler)
            .a(scheduler)
            .a(new Function<V8, SingleSource<? extends V8Object>>() {

                @Override
                public SingleSource<? extends V8Object> apply(final V8 localJsRuntime) throws Exception {
                    return q.a(new t<V8Object>() {

                        @Override
                        public void subscribe(final r<V8Object> localResultEmitter) throws Exception {
                            final PromiseCallback promiseCallback = new PromiseCallback<V8Object>() {

                                @Override
                                public void onSuccess(V8Object v8Object) {
                                    localResultEmitter.a(v8Object.twin());
                                }

                                @Override
                                public void onError() {
                                    localResultEmitter.a(new Exception());
                                }
                            };
                            String lambdaName = "castleFacebookCallback" + String.valueOf(System.currentTimeMillis());
                            V8Object promiseObject = new V8Object(localJsRuntime);
                            localJsRuntime.add(lambdaName, promiseObject);
                            promiseObject.registerJavaMethod(
                                promiseCallback,
                                "onSuccess",
                                "onSuccess",
                                new Class[] {V8Object.class});
                            promiseObject.registerJavaMethod(
                                promiseCallback,
                                "onError",
                                "onError",
                                new Class[] {});
                            promiseObject.release();
                            // Each value from loginResult is escaped because it is embedded in a
                            // single-quoted literal, while the callback's global name goes in bare
                            // so the script gets the object.
                            String jsPostAuth = "" +
                                "castleFacebookSdk.postauth('" +
                                escapeJsString(loginResult.a().b()) + "', '" +
                                escapeJsString(loginResult.a().h()) + "', '" +
                                escapeJsString(loginResult.a().i()) + "', " +
                                lambdaName + ");";
                            localJsRuntime.executeVoidScript(jsPostAuth);
                        }
                    });
                }
            })
            .a(new Function<V8Object, SingleSource<? extends LoginOptions>>() {

                @Override
                public SingleSource<? extends LoginOptions> apply(V8Object v8Object) throws Exception {
                    // Each friend becomes a Friend whose name, image_url and id are null when the
                    // key is absent, so {id: '42'} maps to Friend(null, null, '42'); each element
                    // handle is released inside the loop.
                    V8Array friendsV8Array = v8Object.getArray("friends");
                    List<Friend> friends = new ArrayList<>(friendsV8Array.length());
                    for (int i = 0; i < friendsV8Array.length(); i++) {
                        V8Object friendV8Object = friendsV8Array.getObject(i);
                        String name = friendV8Object.contains("name") ?
                            friendV8Object.getString("name") :
                            null;
                        String imageUrl = friendV8Object.contains("image_url") ?
                            friendV8Object.getString("image_url") :
                            null;
                        String id = friendV8Object.contains("id") ?
                            friendV8Object.getString("id") :
                            null;
                        Friend friend = new Friend(name, imageUrl, id);
                        friends.add(friend);
                        friendV8Object.release();
                    }
                    friendsV8Array.release();
                    // invite_friends_options is read for three booleans, passed to
                    // FriendsListOptions in the order show, preselect, popup, and released before
                    // the outer object.
                    V8Object inviteFriendsOptionsV8Object = v8Object.getObject("invite_friends_options");
                    boolean show = inviteFriendsOptionsV8Object.getBoolean("show");
                    boolean preselect = inviteFriendsOptionsV8Object.getBoolean("preselect");
                    boolean popup = inviteFriendsOptionsV8Object.getBoolean("popup");
                    FriendsListOptions friendsListOptions = new FriendsListOptions(show, preselect, popup);
                    inviteFriendsOptionsV8Object.release();
                    v8Object.release();
                    FriendsOptions friendsOptions = new FriendsOptions(friends, friendsListOptions);
                    return q.a(new LoginOptions(loginResult, friendsOptions));
                }
            })
            .a(q.a(
                new LoginOptions(
                    loginResult,
                    new FriendsOptions(new ArrayList<Friend>(0),
                    new FriendsListOptions(true, true, false)))));
    }

    /**
     * Returns all of the friends of the current session's user, mapped to the Java model.
     *
     * @param authToken
     * @param defaultApplicationId
     * @param userId
     * @return list of friends mapped to the Java model.
     */
    public q<List<Friend>> friends(
            final String authToken,
            final String defaultApplicationId,
            final String userId) {
        // Same callback pattern as preAuth, but onSuccess is registered with a V8Array parameter
        // because the script hands back the array of friend objects directly.
        return jsRuntime
            .b(scheduler)
            .a(scheduler)
            .a(new Function<V8, SingleSource<V8Array>>() {

                @Override
                public SingleSource<V8Array> apply(final V8 localJsRuntime) throws Exception {
                    return q.a(new t<V8Array>() {

                        @Override
                        public void subscribe(final r<V8Array> localResultEmitter) throws Exception {
                            final PromiseCallback promiseCallback = new PromiseCallback<V8Array>() {

                                @Override
                                public void onSuccess(V8Array v8Array) {
                                    // The twin of the array is released by the mapping function
                                    // below once every element has been copied.
                                    localResultEmitter.a(v8Array.twin());
                                }

                                @Override
                                public void onError() {
                                    localResultEmitter.a(new Exception());
                                }
                            };
                            String lambdaName = "castleFacebookCallback" + String.valueOf(System.currentTimeMillis());
                            V8Object promiseObject = new V8Object(localJsRuntime);
                            localJsRuntime.add(lambdaName, promiseObject);
                            promiseObject.registerJavaMethod(
                                promiseCallback,
                                "onSuccess",
                                "onSuccess",
                                new Class[] {V8Array.class});
                            promiseObject.registerJavaMethod(
                                promiseCallback,
                                "onError",
                                "onError",
                                new Class[] {});
                            promiseObject.release();
                            // The three identifiers are escaped into single-quoted literals; the
                            // callback global follows as the last argument.
                            localJsRuntime.executeVoidScript(
                                "castleFacebookSdk.friends(" +
                                    "'" + escapeJsString(authToken) + "', " +
                                    "'" + escapeJsString(defaultApplicationId) + "', " +
                                    "'" + escapeJsString(userId) + "', " +
                                    lambdaName + ");");
                        }
                    });
                }
            })
            .c(new Function<V8Array, List<Friend>>() {

                @Override
                public List<Friend> apply(V8Array v8Array) throws Exception {
                    // Mirrors the friend loop in postAuth: missing keys become null, and each
                    // element handle is released before the next is read.
                    List<Friend> friends = new ArrayList<>(v8Array.length());
                    for (int i = 0; i < v8Array.length(); i++) {
                        V8Object friendV8Object = v8Array.getObject(i);
                        String name = friendV8Object.contains("name") ?
                            friendV8Object.getString("name") :
                            null;
                        String imageUrl = friendV8Object.contains("image_url") ?
                            friendV8Object.getString("image_url") :
                            null;
                        String id = friendV8Object.contains("id") ?
                            friendV8Object.getString("id") :
                            null;
                        Friend friend = new Friend(name, imageUrl, id);
                        friends.add(friend);
                        friendV8Object.release();
                    }
                    v8Array.release();
                    return friends;
                }
            });
    }

    /**
     * Invites users with the given Ids to this session.
     *
     * @param authToken
     * @param defaultApplicationId
     * @param userId
     * @param userIds              the list of userIds to invite to this session
     */
    public io.b.b_2 invite(
            final String authToken,
            final String defaultApplicationId,
            final String userId,
            final List<String> userIds) {
        // The array literal is built once, when invite is called rather than when the chain runs,
        // from escaped ids each wrapped in single quotes inside brackets.
        StringBuilder jsUserIdsStringBuilder = new StringBuilder();
        jsUserIdsStringBuilder.append('[');
        for (int i = 0; i < userIds.size(); i++) {
            jsUserIdsStringBuilder.append('\'').append(escapeJsString(userIds.get(i))).append('\'');
            if (i != jsUserIdsStringBuilder.length() - 1) {
                jsUserIdsStringBuilder.append(',');
            }
        }
        jsUserIdsStringBuilder.append(']');
        final StringBuilder jsUserIdsToInvite = jsUserIdsStringBuilder;
        // No callback object is registered here, so Java learns nothing from the script beyond
        // whether executeVoidScript throws.
        return jsRuntime
            .b(new Function<V8, CompletableSource>() {

                @Override
                public CompletableSource apply(final V8 v8) throws Exception {
                    return io.b.b_2
                        .a(new io.reactivex.functions.Action() {

                            @Override
                            public void run() throws Exception {
                                // The prebuilt id list is spliced in without quotes so JavaScript
                                // sees it as an array literal, while the three single values are
                                // escaped and quoted.
                                v8.executeVoidScript(
                                    "castleFacebookSdk.invite(" +
                                        "'" + escapeJsString(authToken) + "', " +
                                        "'" + escapeJsString(defaultApplicationId) + "', " +
                                        "'" + escapeJsString(userId) + "', " +
                                        jsUserIdsToInvite + ");");
                            }
                        });
                }
            })
            .b(scheduler)
            .a(scheduler);
    }

    /**
     * Calls logout to the JavaScript Library, which handles turning off announcements, etc.
     */
    public io.b.b_2 logout() {
        // Runs logOut on the shared runtime; like invite it registers no callback, so nothing the
        // script does later is reported back.
        return io.b.b_2.a(jsRuntime.b(scheduler).a(scheduler).a(new io.reactivex.functions.Consumer<V8>() {

            @Override
            public void accept(V8 v8) throws Exception {
                v8.executeVoidScript("castleFacebookSdk.logOut();");
            }
        }));
    }

    /**
     * Releases this class's {@link #jsRuntime}, effectively removing the instance of {@link #jsRuntime} that it owns.
     */
    public io.b.b_2 release() {
        return io.b.b_2.a(jsRuntime.b(scheduler).a(scheduler).a(new io.reactivex.functions.Consumer<V8>() {

            @Override
            public void accept(V8 v8) throws Exception {
                // The runtime is released before the executor is shut down; after shutdown the
                // executor accepts no new tasks, so no other method of this instance can be relied
                // on afterwards.
                v8.release();
                executor.shutdown();
            }
        }));
    }

    /**
     * Escapes a value so it can be placed inside a single-quoted JavaScript string literal.
     * A null value becomes the text "null".
     */
    static String escapeJsString(String value) {
        // Null becomes the bare text null, which inside the surrounding quotes reaches JavaScript
        // as the string 'null', not the null value.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first so the escapes added afterwards for quotes and line breaks
        // are not doubled again; for example a\b'c becomes a\\b\'c. A raw newline or carriage
        // return would otherwise end the literal and break the script.
        return value.replace("\\", "\\\\")
            .replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r");
    }

    /**
     * Converts a file to a string.
     *
     * @param context        Used to load the file
     * @param fileResourceId used to load the file
     * @return a string containing the file's contents
     */
    private q<String> fileToString(final Context context, final int fileResourceId) {
        return q.b(new Callable<String>() {

            @Override
            public String call() throws Exception {
                // The resource is opened inside the Callable, not when fileToString itself is
                // called.
                InputStream inputStream = context.getResources().openRawResource(fileResourceId);
                try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                String line = reader.readLine();
                StringBuilder builder = new StringBuilder();
                while (line != null) {
                    // readLine strips line terminators, so each line gets a single newline back:
                    // CRLF files come out with plain newlines, the result ends with a newline, and
                    // an empty file gives the empty string.
                    builder.append(line).append("\n");
                    line = reader.readLine();
                }
                return builder.toString();
                } finally {
                    // Closing the stream in finally covers both a normal return and a read
                    // failure.
                    inputStream.close();
                }
            }
        });
    }
}
