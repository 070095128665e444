package com.zaltevia.core.ui;

import com.zaltevia.core.Presenter;

/**
 * Raw use of Presenter: attach erases to attach(View2), so any view compiles.
 */
public interface AppPresenter extends Presenter {
}
