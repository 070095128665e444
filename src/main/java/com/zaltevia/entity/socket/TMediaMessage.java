package com.zaltevia.entity.socket;

import java.util.Date;

/**
 * A photo, audio or video message; type is "photo", "audio" or "video".
 */
public class TMediaMessage {
	public String type;
	public String messageId;
	public String chatId;
	public String userId;
	public String tempId;
	public boolean isMe;
	public Date createdAt;
	public Date ts;
	public Date deliveredAt;
	public Date seenAt;
	public String photoId;
	public int timeout;
}
