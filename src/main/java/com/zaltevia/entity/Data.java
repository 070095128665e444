package com.zaltevia.entity;

/**
 * A value wrapped as {"data": ...}.
 */
public class Data<T> {
	public T data;
}
