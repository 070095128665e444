package com.zaltevia.core.geo;

/**
 * Store product ids of the region-filter subscription.
 */
public class SubscriptionConfig
{
	public String weeklySubscriptionId;
	public String monthlySubscriptionId;
}
