package com.zaltevia.core.socket;

import com.zaltevia.core.connection.ConnectionState;

import io.reactivex.Observable;

/**
 * The socket message bus (implemented by b.network.SocketClient). Callers reach it under
 * several member names; the default methods hand each alias on to the one member that does the work.
 */
public interface EventBus
{
	void connect();

	void disconnect();

	/** One handler per message type; a later registration replaces the earlier one. */
	void registerHandler(EventHandler<?> handler, String type);

	/** Sends {"type": type, "data": data}. */
	<T> void send(String type, T data);

	/** Parses one raw socket message and hands it to the handler of its type. */
	void onRawMessage(String message);

	Observable<ConnectionState> stateObservable();

	default io.b.m<ConnectionState> connectionStates()
	{
		return io.b.m.w(stateObservable());
	}

	default io.b.m<ConnectionState> observeConnectionState()
	{
		return io.b.m.w(stateObservable());
	}

	default void register(EventHandler<?> handler, String type)
	{
		registerHandler(handler, type);
	}

	default <T> void emit(String type, T data)
	{
		send(type, data);
	}

	default void onMessage(String message)
	{
		onRawMessage(message);
	}

	/** Called once a session token is stored. */
	default void notifyLogin()
	{
		connect();
	}

	/** Called on logout. */
	default void reset()
	{
		disconnect();
	}
}
