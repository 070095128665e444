// Stand-in for the Facebook SDK's com.facebook.CallbackManager (decompiled name e_2): no login
// activity exists, so no result is ever Facebook's to handle.
package com.facebook;

import android.content.Intent;

public interface e_2 {
    /** onActivityResult: true when the result belonged to a Facebook login. */
    boolean a(int requestCode, int resultCode, Intent data);

    /** CallbackManager.Factory */
    class a_2 {
        private a_2() {
        }

        /** create */
        public static e_2 a() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
