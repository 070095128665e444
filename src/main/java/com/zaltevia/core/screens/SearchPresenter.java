package com.zaltevia.core.screens;

import com.zaltevia.core.Presenter;

/**
 * attach takes a ProfileListView; startChatWithUsername and filter share one signature.
 */
public interface SearchPresenter extends Presenter<ProfileListView> {
    void startChatWithUsername(String username);

    void filter(String text);

}
