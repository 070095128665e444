/*
 * Realm-persisted chat record made of private fields with getters and setters, where some fields
 * are reachable under two names, such as getId and getChatId or setId and setChatId. Every setter
 * stores exactly what it receives, and no value is validated or derived.
 */
package com.zaltevia.core.model;

import java.util.Date;

import io.realm.RealmList;

/**
 * A chat with one or more users, as stored in Realm. Queries name the fields id, users and
 * lastMessageTime.
 */
public class Conversation extends io.realm.al
{
	public enum ChatStatus
	{
		ONLINE,
		OFFLINE,
		DISCONNECTED
	}

	private String id;
	/**
	 * getUsers and getParticipants both read this one field, so they return the same list.
	 */
	private RealmList<User> users;
	private ChatStatus status;
	private Message lastMessage;
	/**
	 * Kept separate from lastMessage: setLastMessage leaves this time unchanged, so the two agree
	 * only if both are set.
	 */
	private Date lastMessageTime;
	private int unreadCount;
	private Date createdAt;
	private boolean special;
	private Date lastRead;
	private String queueId;
	private String tempId;

	public String getId()
	{
		return id;
	}

	public String getChatId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setChatId(String id)
	{
		this.id = id;
	}

	public RealmList<User> getUsers()
	{
		return users;
	}

	public RealmList<User> getParticipants()
	{
		return users;
	}

	public void setUsers(RealmList<User> users)
	{
		this.users = users;
	}

	public ChatStatus getStatus()
	{
		return status;
	}

	public void setStatus(ChatStatus status)
	{
		this.status = status;
	}

	public Message getLastMessage()
	{
		return lastMessage;
	}

	public void setLastMessage(Message lastMessage)
	{
		this.lastMessage = lastMessage;
	}

	public Date getLastMessageTime()
	{
		return lastMessageTime;
	}

	public void setLastMessageTime(Date lastMessageTime)
	{
		this.lastMessageTime = lastMessageTime;
	}

	public int getUnreadCount()
	{
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount)
	{
		this.unreadCount = unreadCount;
	}

	public Date getCreatedAt()
	{
		return createdAt;
	}

	public void setCreatedAt(Date createdAt)
	{
		this.createdAt = createdAt;
	}

	public void setSpecial(boolean special)
	{
		this.special = special;
	}

	public void setLastRead(Date lastRead)
	{
		this.lastRead = lastRead;
	}

	public void setQueueId(String queueId)
	{
		this.queueId = queueId;
	}

	public void setTempId(String tempId)
	{
		this.tempId = tempId;
	}
}
