/*
 * Pairs a user id with a flag saying whether that user is online.
 */
package com.zaltevia.entity.socket;

public class TPresence {
	public String userId;
	public boolean online;
}
