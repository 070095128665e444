package com.zaltevia.core.model;

/**
 * Whether to ask the user to add an e-mail and password, from the server's email presence
 * message, and whether that was asked already this session.
 */
public class EmailState
{
	private int updates;
	private boolean emailPresent;
	private boolean emailRequired;
	private boolean prompted;
	private String email;

	/**
	 * Takes the presence message's flags in its order: first emailPresent, then emailRequired.
	 */
	public void update(boolean value)
	{
		if (updates++ == 0)
			emailPresent = value;
		else
			emailRequired = value;
	}

	public boolean shouldPrompt()
	{
		return emailRequired && !emailPresent;
	}

	public boolean isPrompted()
	{
		return prompted;
	}

	public void setPrompted(boolean prompted)
	{
		this.prompted = prompted;
	}

	public void setEmailAssociationShown(boolean shown)
	{
		this.prompted = shown;
	}

	public String getEmail()
	{
		return email;
	}
}
