package com.zaltevia.core.screens;

import com.zaltevia.core.View2;

/**
 * Shares its simple name with com.zaltevia.core.ui.PlainView; a file importing both must qualify
 * one.
 */
public interface PlainView extends View2 {
}
