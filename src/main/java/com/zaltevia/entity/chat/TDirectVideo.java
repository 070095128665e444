package com.zaltevia.entity.chat;

/**
 * A direct call from the chat history.
 */
public class TDirectVideo {
	public String chatId;
	public String sessionId;
	public String requesterId;
	public String answererId;
}
