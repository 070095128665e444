/*
 * Realm-persisted chat partner whose fields are reached through many alias accessors: screenName
 * has three getters and two setters, birthdate four getters, profilePhoto six getters and two
 * setters, and updateTime only setters. Every accessor reads or writes its field directly, so
 * aliases of one field always agree, and touchUpdateTime is the only method that computes its
 * value.
 */
package com.zaltevia.core.model;

import java.util.Date;

/**
 * A chat partner as stored in Realm: the participants of a conversation and the history of video
 * chat partners. Queries name the fields userId, screenName and updateTime.
 */
public class User extends io.realm.al
{
	private String userId;
	private String username;
	private String screenName;
	private String location;
	private String language;
	private String about;
	private Date birthdate;
	private String profilePhoto;
	/**
	 * Written by both setSmallIconUrl and setProfilePhotoIcon, and read by getProfilePhotoIcon;
	 * whichever setter runs last wins.
	 */
	private String profilePhotoIcon;
	/**
	 * Written by setLiked and setLikedOtherUser and read by isLiked; it is separate from likes,
	 * which neither of those setters changes.
	 */
	private boolean likedOtherUser;
	/**
	 * Read as both getLikes and getLikesCount.
	 */
	private int likes;
	private Chat gender;
	/** When the user was last met or chosen; the history is sorted by it. */
	private Date updateTime;

	public String getUserId()
	{
		return userId;
	}

	public String getId()
	{
		return userId;
	}

	public void setUserId(String userId)
	{
		this.userId = userId;
	}

	public String getUsername()
	{
		return username;
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public String getScreenname()
	{
		return screenName;
	}

	public String getScreenName()
	{
		return screenName;
	}

	public String getName()
	{
		return screenName;
	}

	public void setScreenname(String screenName)
	{
		this.screenName = screenName;
	}

	public void setName(String name)
	{
		this.screenName = name;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public String getLanguage()
	{
		return language;
	}

	public void setLanguage(String language)
	{
		this.language = language;
	}

	public String getAbout()
	{
		return about;
	}

	public String getSummary()
	{
		return about;
	}

	public void setAbout(String about)
	{
		this.about = about;
	}

	public Date getBirthdate()
	{
		return birthdate;
	}

	public Date getBirthDate()
	{
		return birthdate;
	}

	public Date getBirthday()
	{
		return birthdate;
	}

	/**
	 * Returns the stored birthdate itself, not a number of years; an age has to be computed from
	 * this Date.
	 */
	public Date getAge()
	{
		return birthdate;
	}

	public void setBirthdate(Date birthdate)
	{
		this.birthdate = birthdate;
	}

	/** Takes the team chat's small icon (CurrentUserInfo.getSmallIconUrl). */
	public void setSmallIconUrl(String profilePhotoIcon)
	{
		this.profilePhotoIcon = profilePhotoIcon;
	}

	public String getProfilePhoto()
	{
		return profilePhoto;
	}

	public String getProfileImageUrl()
	{
		return profilePhoto;
	}

	public String getPhotoUrl()
	{
		return profilePhoto;
	}

	public String getImageUrl()
	{
		return profilePhoto;
	}

	public String getAvatarUrl()
	{
		return profilePhoto;
	}

	public String getAvatar()
	{
		return profilePhoto;
	}

	public void setProfilePhoto(String profilePhoto)
	{
		this.profilePhoto = profilePhoto;
	}

	public void setPhotoUrl(String photoUrl)
	{
		this.profilePhoto = photoUrl;
	}

	public String getProfilePhotoIcon()
	{
		return profilePhotoIcon;
	}

	public void setProfilePhotoIcon(String profilePhotoIcon)
	{
		this.profilePhotoIcon = profilePhotoIcon;
	}

	public boolean isLiked()
	{
		return likedOtherUser;
	}

	public void setLiked(boolean liked)
	{
		this.likedOtherUser = liked;
	}

	public void setLikedOtherUser(boolean likedOtherUser)
	{
		this.likedOtherUser = likedOtherUser;
	}

	public int getLikes()
	{
		return likes;
	}

	public int getLikesCount()
	{
		return likes;
	}

	public void setLikes(int likes)
	{
		this.likes = likes;
	}

	public Chat getGender()
	{
		return gender;
	}

	public void setGender(Chat gender)
	{
		this.gender = gender;
	}

	/**
	 * setTimestamp and setLastChatTime both write updateTime, and a null argument clears it.
	 */
	public void setTimestamp(Date time)
	{
		this.updateTime = time;
	}

	public void setLastChatTime(Date time)
	{
		this.updateTime = time;
	}

	/**
	 * Takes the current time from the device clock, so if the clock is changed between calls, a
	 * later touch can hold an earlier time.
	 */
	public void touchUpdateTime()
	{
		this.updateTime = new Date();
	}
}
