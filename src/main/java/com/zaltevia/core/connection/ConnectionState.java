package com.zaltevia.core.connection;

/**
 * State of the socket connection, published by the EventBus.
 */
public enum ConnectionState
{
	DISCONNECTED,
	CONNECTING,
	CONNECTED
}
