package com.zaltevia.b.model;

/**
 * A direct video call from the chat history, as the socket or a push announces it.
 * isRequester is true when the current user started the call.
 */
public class ChatInfo
{
	public String chatId;
	public String sessionId;
	public String requesterId;
	public String answererId;
	public boolean isRequester;
	public String photoUrl;
	/** The other user's id. */
	public String message;
}
