/*
 * Presenter of a WelcomeView that receives an Intent through handleIntent, while attach supplies
 * the view.
 */
package com.zaltevia.core.screens;

import android.content.Intent;

import com.zaltevia.core.Presenter;

/**
 * Welcome presenter contract
 */
public interface WelcomePresenter extends Presenter<WelcomeView> {

    void handleIntent(Intent intent);

}
