/*
 * Plain data holder carrying a single chat id in a public field.
 */
package com.zaltevia.entity.socket;

public class TDisconnect {
	public String chatId;
}
