package com.zaltevia.entity.socket;

/**
 * The socket envelope, both ways: {"type": "...", "data": {...}}.
 */
public class TSocketMessage<T> {
	public String type;
	public T data;
}
