/*
 * Adds nothing to ContactListView; it types the view that ReadyPresenter attaches.
 */
package com.zaltevia.core.screens;

public interface ReadyView extends ContactListView {

}
