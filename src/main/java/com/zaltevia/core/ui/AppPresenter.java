package com.zaltevia.core.ui;

import com.zaltevia.core.Presenter;

/**
 * Presenter of the waiting scene (PlainView).
 */
public interface AppPresenter extends Presenter<PlainView> {
}
