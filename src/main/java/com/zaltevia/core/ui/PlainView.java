package com.zaltevia.core.ui;

import com.zaltevia.core.View2;

/**
 * Shares its simple name with com.zaltevia.core.screens.PlainView; a file importing both must
 * qualify one.
 */
public interface PlainView extends View2 {
    void showAvatar(String url);

}
