package com.zaltevia.entity;

import com.zaltevia.entity.socket.TUser;

import java.util.List;

/**
 * One page of featured users; cursor.next asks for the next page and is null on the last one.
 */
public class TFeaturedUsers {
	public List<TUser> user;

	public Cursor cursor;

	public static class Cursor {
		public String next;
	}
}
