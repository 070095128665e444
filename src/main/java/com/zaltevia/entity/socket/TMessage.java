package com.zaltevia.entity.socket;

import java.util.Date;

/**
 * A text message; type is "message".
 */
public class TMessage {
	public String type;
	public String messageId;
	public String chatId;
	public String userId;
	public Date createdAt;
	public String tempId;
	public String message;
}
