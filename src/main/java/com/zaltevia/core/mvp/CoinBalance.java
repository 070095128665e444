package com.zaltevia.core.mvp;

import com.zaltevia.core.geo.GeoRegionItem;
import com.zaltevia.core.model.Chat;

/**
 * What the user holds, as InAppBillingManager publishes it: the token count, the gender the
 * chats are filtered by and the chosen region.
 */
public class CoinBalance
{
	public int tokens;
	public Chat access;
	public GeoRegionItem region;
}
