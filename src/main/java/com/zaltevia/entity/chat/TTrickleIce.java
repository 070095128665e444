package com.zaltevia.entity.chat;

/**
 * iceCandidate is a JSON text {"sdpMid", "sdpMLineIndex", "candidate"}.
 */
public class TTrickleIce {
	public String chatId;
	public String sessionId;
	public String iceCandidate;
}
