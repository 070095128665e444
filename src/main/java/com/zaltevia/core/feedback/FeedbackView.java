package com.zaltevia.core.feedback;

import com.zaltevia.core.View2;

/**
 * View of the feedback screen, implemented by FeedbackActivity.
 */
public interface FeedbackView extends View2 {

    void showPrefill(String email, String name);

    void close();
}
