/*
 * View paired with VolumeScreen that opens the store listing or feedback.
 */
package com.zaltevia.core.screens;

import com.zaltevia.core.View2;

public interface PlayerView extends View2 {

    void openStoreListing();

    void openFeedback();
}
