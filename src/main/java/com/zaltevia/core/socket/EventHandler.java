package com.zaltevia.core.socket;

/**
 * Receives the data of one socket message type and publishes it. A subclass names its data class
 * by overriding one of getEventClass / getMessageClass / getEntityClass.
 */
public abstract class EventHandler<T>
{
	private final io.b.i.c_2<T> events = io.b.i.c_2.i();

	public Class<T> getDataType()
	{
		return getEventClass();
	}

	public Class<T> getEventClass()
	{
		return getMessageClass();
	}

	public Class<T> getMessageClass()
	{
		return getEntityClass();
	}

	public Class<T> getEntityClass()
	{
		throw new IllegalStateException(getClass().getName() + " names no data class");
	}

	public void onEvent(T data)
	{
		events.b(data);
	}

	public io.b.g_2<T> getMessages()
	{
		return events;
	}

	public io.b.g_2<T> observe()
	{
		return events;
	}

	public io.b.g_2<T> getEvents()
	{
		return events;
	}

	public io.b.g_2<T> events()
	{
		return events;
	}
}
