package com.zaltevia.entity.socket;

/**
 * status is true while the region filter subscription is active.
 */
public class TSubscription {
	public boolean status;
}
