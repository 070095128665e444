package com.zaltevia.core.screens;

import com.zaltevia.core.Presenter;

/**
 * Raw presenter instance contract
 */
public interface RawPresenter extends Presenter<PlainView> {
}
