package com.zaltevia.core.mvp;

import android.os.Bundle;

import com.zaltevia.core.Presenter;

/**
 * Presenter of the Facebook friends invite screen (FacebookInviteActivity).
 */
public interface FacebookInviteContract extends Presenter<FacebookInviteView> {

    void restoreState(Bundle extras);

    void selectAll(boolean checked);

    void invite();

    void inviteAll();

    /**
     * @return whether the screen may go back on its own.
     */
    boolean onBackPressed();
}
