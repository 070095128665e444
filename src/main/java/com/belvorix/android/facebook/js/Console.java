/*
 * Binds three Java logging methods onto a global console object in a J2V8 runtime, forwarding each
 * string to Android's Log under the FacebookJsBridge tag at debug, warning or error level.
 */
package com.belvorix.android.facebook.js;

import android.util.Log;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

/**
 * Registers the console's logging methods with the given {@link com.eclipsesource.v8.V8} runtime.
 */
class Console {

    private Console() {
    }

    static void register(V8 runtime) {
        Console console = new Console();
        V8Object consoleObject = new V8Object(runtime);
        runtime.add("console", consoleObject);
        consoleObject.registerJavaMethod(
                console,
                "log",
                "log",
                new Class[] {String.class});
        consoleObject.registerJavaMethod(
                console,
                "warn",
                "warn",
                new Class[] {String.class});
        // The Java method error is exposed to JavaScript under the name err, so scripts reach it
        // as console.err rather than console.error.
        consoleObject.registerJavaMethod(
                console,
                "error",
                "err",
                new Class[] {String.class});
        // Frees only the Java handle; the object stays reachable through the global added above.
        consoleObject.release();
    }

    /** Print a log statement */
    public void log(String toPrint) {
        Log.d("FacebookJsBridge", toPrint);
    }

    /** Print a warning statement */
    public void warn(String toPrint) {
        Log.w("FacebookJsBridge", toPrint);
    }

    /** Print an error statement */
    public void error(String toPrint) {
        Log.e("FacebookJsBridge", toPrint);
    }
}
