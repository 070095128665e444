/*
 * ContactPresenter for ReadyView that adds loadNextPage for paging the contact list.
 */
package com.zaltevia.core.screens;

public interface ReadyPresenter extends ContactPresenter<ReadyView> {
    void loadNextPage();
}
