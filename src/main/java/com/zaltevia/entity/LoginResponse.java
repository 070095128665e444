package com.zaltevia.entity;

import com.zaltevia.entity.socket.TUser;

public class LoginResponse {
	public int returnCode;

	public String userId;

	public String loginToken;

	public boolean newAccount;

	/**
	 * The team chat the account starts with.
	 */
	public MelonChat melonChat;

	public TUser profile;

	public static class MelonChat {
		public String chatId;
	}
}
