/*
 * Adds nothing to ContactListView; it types the view that LegacyPresenter attaches.
 */
package com.zaltevia.core.screens;

public interface LegacyView extends ContactListView {
}
