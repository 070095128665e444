package com.zaltevia.core.screens;

import com.zaltevia.core.Presenter;

/**
 * Bare presenter instance contract
 */
public interface BarePresenter extends Presenter<ChatScreenView> {
}
