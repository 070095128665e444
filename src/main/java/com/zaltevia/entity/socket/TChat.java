package com.zaltevia.entity.socket;

import java.util.Date;

public class TChat {
	public String chatId;
	public boolean isSpecial;
	public Date lastRead;
	public String queueId;
	public Date createdAt;
	/**
	 * "online" or another state.
	 */
	public String status;
	public String tempId;
	/**
	 * True for the side of a random match that sends the WebRTC offer.
	 */
	public boolean shouldInitiate;
}
