package com.zaltevia.core.model;

import java.util.Date;

/**
 * The media part of a message (Realm schema "MediaMessage"). filePath is the local file of a
 * photo the user sent, kept for showing and for a retried upload.
 */
public class MessageDetails extends io.realm.al
{
	private Date deliveredAt;
	private String photoId;
	private Date seenAt;
	private int timeout;
	private String tempId;
	private String filePath;

	public void setDeliveredAt(Date deliveredAt)
	{
		this.deliveredAt = deliveredAt;
	}

	public String getPhotoId()
	{
		return photoId;
	}

	public void setPhotoId(String photoId)
	{
		this.photoId = photoId;
	}

	public void setSeenAt(Date seenAt)
	{
		this.seenAt = seenAt;
	}

	public void setTimeout(int timeout)
	{
		this.timeout = timeout;
	}

	public void setTempId(String tempId)
	{
		this.tempId = tempId;
	}

	public String getFilePath()
	{
		return filePath;
	}

	public String getPath()
	{
		return filePath;
	}

	public String getLocalFilePath()
	{
		return filePath;
	}

	public void setPath(String path)
	{
		this.filePath = path;
	}
}
