// Stand-in for the Android desugar runtime's ThrowableExtension (decompiled name
// com.google.a.a.a.a.a.a_2): on Java 8 and later the throwable prints its own stack trace.
package com.google.a.a.a.a.a;

public class a_2 {
    private a_2() {
    }

    /** printStackTrace */
    public static void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
