/*
 * Message carrying only the id of the chat whose video call ends.
 */
package com.zaltevia.entity.chat;

public class TEndVideoCall {
	public String chatId;
}
