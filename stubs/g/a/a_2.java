// Stand-in for Timber's timber.log.Timber (with Tree = b_2, DebugTree = a_3) under its obfuscated names: a=d, b=i, c=w, d=e.
package g.a;

import timber.log.Timber;

public final class a_2 {
    private a_2() {
    }

    /** plant(Tree) */
    public static void a(Timber.Tree tree) {
        Timber.plant(tree);
    }

    /** d(String, Object...) */
    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    /** d(Throwable) */
    public static void a(Throwable t) {
        Timber.d(t);
    }

    /** i(String, Object...) */
    public static void b(String message, Object... args) {
        Timber.i(message, args);
    }

    /** i(Throwable) */
    public static void b(Throwable t) {
        Timber.i(t);
    }

    /** w(String, Object...) */
    public static void c(String message, Object... args) {
        Timber.w(message, args);
    }

    /** w(Throwable) */
    public static void c(Throwable t) {
        Timber.w(t);
    }

    /** e(String, Object...) */
    public static void d(String message, Object... args) {
        Timber.e(message, args);
    }

    /** e(Throwable) */
    public static void d(Throwable t) {
        Timber.e(t);
    }

    /** Timber.DebugTree */
    public static class a_3 extends Timber.DebugTree {
    }

    /** Timber.Tree: a(String, int) = isLoggable(tag, priority), a(int, String, String, Throwable) = log. */
    public abstract static class b_2 extends Timber.Tree {
        @Override
        protected boolean isLoggable(String tag, int priority) {
            return a(tag, priority);
        }

        protected boolean a(String tag, int priority) {
            return super.isLoggable(tag, priority);
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            a(priority, tag, message, t);
        }

        protected abstract void a(int priority, String tag, String message, Throwable t);
    }
}
