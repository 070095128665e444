/*
 * View that navigates home, to the entrance, or to profile creation.
 */
package com.zaltevia.core.screens;

import com.zaltevia.core.View2;

public interface WelcomeView extends View2 {

    void openHome();

    void openEntrance();

    void openProfileCreation();

}
