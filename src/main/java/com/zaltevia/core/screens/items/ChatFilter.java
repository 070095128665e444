package com.zaltevia.core.screens.items;

import com.zaltevia.core.Callback;

/**
 * The source of a carousel user card; it carries no calls.
 */
public interface ChatFilter extends Callback
{
}
