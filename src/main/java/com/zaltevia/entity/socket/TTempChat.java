package com.zaltevia.entity.socket;

import java.util.List;

/**
 * A chat with its participants other than the user.
 */
public class TTempChat {
	public TChat chat;
	public List<TUser> users;
}
