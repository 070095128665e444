package com.zaltevia.entity.chat;

/**
 * subtype is "request" for an offer and "answer" for an answer.
 */
public class TVideoCall {
	public String chatId;
	public String sessionId;
	public String sdp;
	public String subtype;
}
