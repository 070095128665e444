package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.model.User;
import com.zaltevia.core.View2;

/**
 * setTabIndex and setPageIndex both take an int; a swapped call compiles.
 */
public interface LoginView extends View2 {

    void showContactItem(User item);

    void saveTab(Bundle state);

    void setTabIndex(int level);

    void showEmptyState();

    void setPageIndex(int level);
}
