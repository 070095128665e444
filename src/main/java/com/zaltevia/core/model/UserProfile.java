package com.zaltevia.core.model;

import java.util.Date;

/**
 * The signed-in user's own profile: built from the server's profile messages, stored in the
 * preferences by SessionManager and shown and edited on the profile screens.
 */
public class UserProfile
{
	public String userId;
	public String username;
	public String screenname;
	public Chat gender;
	public String location;
	public String about;
	public String profilePhoto;
	public String profilePhotoIcon;
	public String language;
	public Date birthdate;
	public String email;
	public int likes;
}
