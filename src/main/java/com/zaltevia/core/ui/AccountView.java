package com.zaltevia.core.ui;

import android.os.Bundle;

import com.zaltevia.core.Presenter;

/**
 * Despite the View suffix this is a presenter; attach takes a ContactView.
 */
public interface AccountView extends Presenter<ContactView> {

    void showDetails();

    void showTitle(String title);

    void restoreState(Bundle state);

    boolean isLocked();

    void unlock();

    void lock();

    boolean isEditable();

    boolean isVisible();

}
