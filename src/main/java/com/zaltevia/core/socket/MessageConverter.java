package com.zaltevia.core.socket;

import java.util.List;

/**
 * Receives the updates of one type from a socket batch, as one list, and publishes it. A subclass
 * names its data class by overriding getEventClass or getMessageClass.
 */
public abstract class MessageConverter<T>
{
	private final io.b.i.c_2<List<T>> messages = io.b.i.c_2.i();

	public Class<T> getDataClass()
	{
		return getEventClass();
	}

	public Class<T> getEventClass()
	{
		return getMessageClass();
	}

	public Class<T> getMessageClass()
	{
		throw new IllegalStateException(getClass().getName() + " names no data class");
	}

	public void process(List<T> items)
	{
		messages.b(items);
	}

	public io.b.g_2<List<T>> observe()
	{
		return messages;
	}

	public io.b.g_2<List<T>> messages()
	{
		return messages;
	}
}
