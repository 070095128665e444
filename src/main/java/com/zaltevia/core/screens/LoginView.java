package com.zaltevia.core.screens;

import android.os.Bundle;

import com.zaltevia.core.model.User;
import com.zaltevia.core.View2;

/**
 * showInsufficientBalance and showChatConfirmation both take an int; a swapped call compiles.
 */
public interface LoginView extends View2 {

    void showContactItem(User item);

    void openChatDetails(Bundle args);

    void showInsufficientBalance(int shortfall);

    void closePopup();

    void showChatConfirmation(int price);
}
