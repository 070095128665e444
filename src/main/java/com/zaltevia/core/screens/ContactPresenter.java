package com.zaltevia.core.screens;

import com.zaltevia.core.model.User;
import com.zaltevia.core.Presenter;

/**
 * Presenter of a carousel of contacts.
 */
public interface ContactPresenter<T extends ContactListView> extends Presenter<T> {

    void refresh();

    void addContact(User item);

    void selectContact(User item);

    void removeContact(User item);

    void clearAll();

    void sync();
}
