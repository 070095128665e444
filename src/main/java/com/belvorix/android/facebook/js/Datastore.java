package com.belvorix.android.facebook.js;

import android.content.Context;
import android.content.SharedPreferences;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;

/**
 * Registers a key value store with the given {@link com.eclipsesource.v8.V8} runtime.
 */
public class Datastore {

    /** The shared preferences stored by this key value store */
    private final SharedPreferences sharedPreferences;

    /** The key that is used inside android's prefs. */
    private static final String SHARED_PREFERENCES_KEY = "com.belvorix.android.facebook";

    /** The application id preference in the given preferences */
    public static final String PREF_APPLICATION_ID = "app_id";

    /**
     * Creates a key value store from a given context.
     * @param context Used to create a shared preferences object from
     */
    public Datastore(Context context) {
        // Every Datastore reads the same preferences file named by SHARED_PREFERENCES_KEY,
        // whichever context created it.
        sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_MULTI_PROCESS);
    }

    /**
     * Only the three-argument getString is registered for scripts; the two-argument overload is
     * for Java callers.
     */
    static void register(V8 runtime, Context context) {
        Datastore datastore = new Datastore(context);
        V8Object datastoreObject = new V8Object(runtime);
        runtime.add("datastore", datastoreObject);
        datastoreObject.registerJavaMethod(
                datastore,
                "getString",
                "getString",
                new Class[] {String.class, V8Function.class, V8Function.class});
        datastoreObject.registerJavaMethod(
                datastore,
                "putString",
                "putString",
                new Class[] {String.class, String.class});
        datastoreObject.registerJavaMethod(
                datastore,
                "clear",
                "clear",
                new Class[] {});
        datastoreObject.release();
    }

    /**
     * Uses the given promise callback to fulfill the given key, or empty string if it doesn't exist.
     *
     * @param key
     * @param onSuccess
     * @param onError
     */
    public void getString(String key, V8Function onSuccess, V8Function onError) {
        // onSuccess is always called, with the stored value or "" for a missing key; onError is
        // never called, only released.
        V8 runtime = onSuccess.getRuntime();
        V8Array resultArray = new V8Array(runtime);
        resultArray.push(getString(key, ""));
        onSuccess.call(null, resultArray);
        resultArray.release();
        // This method owns both function handles and releases them after the single call, so
        // neither can be used again.
        onSuccess.release();
        onError.release();
    }

    /**
     * Gets the the given key as a Java type, or default if it doesn't exist.
     *
     * @param key
     * @param defaultValue
     */
    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * Puts the given key and value into preferences, and writes them immediately via a commit.
     *
     * @param key
     * @param value
     */
    public void putString(String key, String value) {
        // commit writes synchronously on the calling thread, and its result is ignored.
        sharedPreferences.edit().putString(key, value).commit();
    }

    /**
     * Removes every stored preference except "LastTimeKey", committing each removal immediately.
     */
    public void clear() {
        for (String key : sharedPreferences.getAll().keySet()) {
            // contentEquals compares exactly, so a key that differs only in case is still removed.
            if (!"LastTimeKey".contentEquals(key)) {
                sharedPreferences.edit().remove(key).commit();
            }
        }
    }
}
