package com.zaltevia.entity.socket;

import java.util.Date;

/**
 * The socket's "profile" (own profile) and "like" (liked by the peer) events.
 */
public class TProfileMessage {
	public String userId;
	public String username;
	public String email;
	public String gender;
	public String screenname;
	public String location;
	public String about;
	public String profilePhoto;
	public Date birthdate;
	public int likes;
}
