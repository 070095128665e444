package com.zaltevia.core.mvp;

/**
 * One Facebook friend on the invite list, and whether the user picked them.
 */
public class ContactItem
{
	public String id;
	public String name;
	public String imageUrl;
	public boolean selected;
}
