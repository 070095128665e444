// Stand-in for android.support.v7.app.AlertDialog (support 28.0.0) under its obfuscated name; only its Builder (a_2) is used.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public final class b_2 {

    private b_2() {
    }

    /** AlertDialog.Builder */
    public static class a_2 extends AlertDialog.Builder {

        public a_2(Context context) {
            super(context);
        }

        /** setTitle(int) */
        public a_2 a(int titleId) {
            setTitle(titleId);
            return this;
        }

        /** setCancelable(boolean) */
        public a_2 a(boolean cancelable) {
            setCancelable(cancelable);
            return this;
        }

        /** setPositiveButton(int, OnClickListener) */
        public a_2 a(int textId, DialogInterface.OnClickListener listener) {
            setPositiveButton(textId, listener);
            return this;
        }

        /** setMessage(int) */
        public a_2 b(int messageId) {
            setMessage(messageId);
            return this;
        }

        /** setMessage(CharSequence) */
        public a_2 b(CharSequence message) {
            setMessage(message);
            return this;
        }

        /** setNegativeButton(int, OnClickListener) */
        public a_2 b(int textId, DialogInterface.OnClickListener listener) {
            setNegativeButton(textId, listener);
            return this;
        }

        /** create() */
        public AlertDialog b() {
            return create();
        }
    }
}
