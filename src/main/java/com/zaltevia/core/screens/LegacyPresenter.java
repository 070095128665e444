package com.zaltevia.core.screens;

/**
 * Presenter of the chat history (LegacyView).
 */
public interface LegacyPresenter extends ContactPresenter<LegacyView> {
}
