package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.Presenter;

public interface SessionPresenter extends Presenter<DetailsView> {

    void finish();

    void restoreSession(Bundle state);

    boolean isResumable(Bundle state);

    /**
     * setOption and setValue share the (String, String) shape; swapping the calls compiles without
     * error.
     */
    void setOption(final String key, final String value);

    void setValue(final String option, final String value);

}
