package com.zaltevia.core.screens;

import com.zaltevia.core.Presenter;

public interface VolumeScreen extends Presenter<PlayerView> {
    /**
     * This contract sets no range for the rating value.
     */
    void submitRating(float rating);

    void neverShowAgain();

}
