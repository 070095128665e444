package com.zaltevia.core.config;

/**
 * How the team chat (the app's own conversation) presents itself: its name and two icon sizes.
 * ChatSyncService copies these onto the team chat's user.
 */
public class CurrentUserInfo
{
	private String teamChatString;
	private String teamChatIconBigger;
	private String teamChatIconNormal;

	public String getName()
	{
		return teamChatString;
	}

	public void setTeamChatString(String teamChatString)
	{
		this.teamChatString = teamChatString;
	}

	/** The large icon, shown as the user's photo. */
	public String getPhotoUrl()
	{
		return teamChatIconBigger;
	}

	public void setTeamChatIconBigger(String teamChatIconBigger)
	{
		this.teamChatIconBigger = teamChatIconBigger;
	}

	/** The small icon, which becomes the user's profile icon (User.setSmallIconUrl). */
	public String getSmallIconUrl()
	{
		return teamChatIconNormal;
	}

	public void setTeamChatIconNormal(String teamChatIconNormal)
	{
		this.teamChatIconNormal = teamChatIconNormal;
	}
}
