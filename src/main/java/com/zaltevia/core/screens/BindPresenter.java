/*
 * Presenter attached to an ItemView; it takes a Chat for the gender choice and the video chat
 * start, and opens the token store.
 */
package com.zaltevia.core.screens;

import com.zaltevia.core.model.Chat;
import com.zaltevia.core.Presenter;

public interface BindPresenter extends Presenter<ItemView> {
    boolean setGenderAndCanAfford(Chat gender);

    void startVideoChat(Chat gender);

    void openTokenStore();

}
