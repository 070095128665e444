package com.zaltevia.core.model;

/**
 * The gender a user has or asks for in a chat. The ordinal is stored in the preferences
 * (PREF_GENDER_PREFERENCE), so the order stays.
 */
public enum Chat
{
	ANYONE,
	MALE,
	FEMALE
}
