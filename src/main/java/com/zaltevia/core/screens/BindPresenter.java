package com.zaltevia.core.screens;

import com.zaltevia.core.model.Chat;
import com.zaltevia.core.Presenter;

/**
 * attach takes an ItemView.
 */
public interface BindPresenter extends Presenter<ItemView> {
    boolean isBindable(Chat item);

    void bind(Chat note);

    /**
     * Declared alongside the inherited release(); the two are separate methods.
     */
    void release2();

}
