package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.screens.items.ChatFilter;
import com.zaltevia.core.model.User;
import com.zaltevia.core.View2;

import java.util.List;

/**
 * Adds filtered contact lists, the chat price dialogs and the blocked notice to View2.
 */
public interface ContactListView extends View2 {
    void showFilteredContacts(List<User> items, ChatFilter filter);

    /**
     * showChatConfirmation and showInsufficientBalance both take an int; a swapped call compiles.
     */
    void showChatConfirmation(int price);

    void showNoUsers();

    void showUserBlocked(String name);

    void openChatDetails(Bundle args);

    void showInsufficientBalance(int shortfall);
}
