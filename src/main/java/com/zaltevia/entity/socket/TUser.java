package com.zaltevia.entity.socket;

import java.util.Date;

/**
 * A user as the server sends it. gender is "M", "F" or null (not given).
 */
public class TUser {
	public String userId;
	public String username;
	public String email;
	public String gender;
	public String location;
	public String language;
	public String about;
	public Date birthdate;
	public String profilePhoto;
	public String profilePhotoIcon;
	public String screenname;
	public boolean likedOtherUser;
	public int likes;
}
