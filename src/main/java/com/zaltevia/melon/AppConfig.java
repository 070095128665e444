package com.zaltevia.melon;

import com.zaltevia.core.Item;

/**
 * Compile-time constant; the flavor checks in BaseActivity and BaseFragment compare against it.
 */
public final class AppConfig {
	// Theme of this build
	public final static Item.Theme theme = Item.Theme.MELON;
}
