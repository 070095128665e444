package com.zaltevia.core.feedback;

import com.zaltevia.core.Presenter;

/**
 * Presenter of the feedback screen (FeedbackActivity).
 */
public interface FeedbackPresenter extends Presenter<FeedbackView> {

    void sendFeedback(String feedback, String email);
}
