package com.zaltevia.core.screens.items;

import com.zaltevia.core.Callback;

/**
 * Told which featured user was tapped, by position.
 */
public interface ChatSort extends Callback
{
	void select(int position);
}
