/*
 * Realm-persisted message whose fields each have a setter and often several getters for the same
 * value; for example, body is returned by four getters and details by five. isMedia and
 * getImageName are the only methods that compute anything: one classifies the message by its type,
 * and the other picks the photo id held in the details, falling back to the message's own id.
 */
package com.zaltevia.core.model;

import java.util.Date;

/**
 * One chat message as stored in Realm. Queries name the fields id, conversationId, timestamp and
 * tempId.
 */
public class Message extends io.realm.al
{
	private String id;
	private String conversationId;
	private String senderId;
	private Date timestamp;
	private String tempId;
	/**
	 * Written by both setMine and setMe; no getter for it is declared here.
	 */
	private boolean mine;
	private MessageType type;
	private MessageState state;
	/**
	 * localStatus sits beside state: setState does not touch it, and setLocalStatus does not touch
	 * state.
	 */
	private int localStatus;
	private Date localTime;
	private MessageBody body;
	/**
	 * One MessageDetails reached through five getter names, all returning this same field, or null
	 * if it was never set.
	 */
	private MessageDetails details;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setMessageId(String id)
	{
		this.id = id;
	}

	public String getConversationId()
	{
		return conversationId;
	}

	public void setConversationId(String conversationId)
	{
		this.conversationId = conversationId;
	}

	public String getSenderId()
	{
		return senderId;
	}

	public void setSenderId(String senderId)
	{
		this.senderId = senderId;
	}

	public void setUserId(String senderId)
	{
		this.senderId = senderId;
	}

	public Date getTimestamp()
	{
		return timestamp;
	}

	public void setTimestamp(Date timestamp)
	{
		this.timestamp = timestamp;
	}

	public String getTempId()
	{
		return tempId;
	}

	public void setTempId(String tempId)
	{
		this.tempId = tempId;
	}

	public void setMine(boolean mine)
	{
		this.mine = mine;
	}

	public void setMe(boolean mine)
	{
		this.mine = mine;
	}

	public MessageType getType()
	{
		return type;
	}

	public MessageType getMediaType()
	{
		return type;
	}

	public void setType(MessageType type)
	{
		this.type = type;
	}

	public MessageState getState()
	{
		return state;
	}

	public MessageState getStatus()
	{
		return state;
	}

	public void setState(MessageState state)
	{
		this.state = state;
	}

	public int getLocalStatus()
	{
		return localStatus;
	}

	public void setLocalStatus(int localStatus)
	{
		this.localStatus = localStatus;
	}

	public Date getLocalTime()
	{
		return localTime;
	}

	public void setLocalTime(Date localTime)
	{
		this.localTime = localTime;
	}

	public MessageBody getBody()
	{
		return body;
	}

	public MessageBody getContent()
	{
		return body;
	}

	public MessageBody getTextContent()
	{
		return body;
	}

	public MessageBody getMessageBody()
	{
		return body;
	}

	public void setBody(MessageBody body)
	{
		this.body = body;
	}

	public MessageDetails getDetails()
	{
		return details;
	}

	public MessageDetails getPhoto()
	{
		return details;
	}

	public MessageDetails getMedia()
	{
		return details;
	}

	public MessageDetails getAttachment()
	{
		return details;
	}

	public MessageDetails getPhotoContent()
	{
		return details;
	}

	public void setDetails(MessageDetails details)
	{
		this.details = details;
	}

	/**
	 * True for PICTURE, AUDIO and VIDEO; false for CHAT, YOUTUBE and a null type, since a null
	 * reference compares unequal to all three.
	 */
	public boolean isMedia()
	{
		return type == MessageType.PICTURE || type == MessageType.AUDIO || type == MessageType.VIDEO;
	}

	/** The server's id of the photo, which the get_photo URL takes. */
	public String getImageName()
	{
		// Falls back to id when details is null or holds no photo id; for example, details with
		// photoId "p1" gives "p1", no details gives id, and if both are missing the result is
		// null.
		return details != null && details.getPhotoId() != null ? details.getPhotoId() : id;
	}
}
