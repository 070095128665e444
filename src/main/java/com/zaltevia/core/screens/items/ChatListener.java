package com.zaltevia.core.screens.items;

import com.zaltevia.core.Callback;

/**
 * The source of an ad card; it carries no calls.
 */
public interface ChatListener extends Callback
{
}
