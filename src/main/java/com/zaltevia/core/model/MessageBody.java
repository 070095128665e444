package com.zaltevia.core.model;

/**
 * The text of a message, as stored in Realm.
 */
public class MessageBody extends io.realm.al
{
	private String text;
	private String messageId;
	private String tempId;

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	public void setMessageId(String messageId)
	{
		this.messageId = messageId;
	}

	public void setTempId(String tempId)
	{
		this.tempId = tempId;
	}
}
