package com.zaltevia.entity;

import java.util.Date;

public class TPhotoMessageResponse {
	public String messageId;

	public String chatId;

	public String userId;

	public Date createdAt;

	/**
	 * Echoes the temp id the upload was sent with.
	 */
	public String tempId;
}
