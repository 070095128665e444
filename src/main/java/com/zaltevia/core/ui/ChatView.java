package com.zaltevia.core.ui;

import android.os.Bundle;

import com.zaltevia.core.model.Conversation;
import com.zaltevia.core.model.Message;
import com.zaltevia.core.View2;

import io.realm.z;

import java.util.List;

/**
 * Adds the message list, the conversation header, feedback mode, the like state and the chat's
 * actions to the base View2 contract.
 */
public interface ChatView extends View2 {

    /**
     * The ItemHandler arrives with each call rather than through attach, so implementations use
     * whichever handler came with the latest call.
     */
    void showMessages(String key, List<Message> conversation, ItemHandler handler, z messages);

    void setExtrasButtonVisible(boolean status);

    void setVideoCallButtonVisible(boolean visible);

    void showConversation(Conversation chat);

    void showEmptyPrompt();

    void openFeedback();

    void showToast(int messageId);

    /**
     * Two adjacent booleans; swapped arguments compile without error.
     */
    void setFeedbackMode(boolean showFeedback, boolean replyInMelonChatEnabled);

    void openVideoChat(Bundle args);

    void showProfilePopup(Bundle args);

    void closeChat();

    void setLikedState(boolean liked);
}
