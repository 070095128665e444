package com.zaltevia.core.screens;

/**
 * Raw ContactPresenter: attach erases to attach(ContactListView).
 */
public interface LegacyPresenter extends ContactPresenter {
}
