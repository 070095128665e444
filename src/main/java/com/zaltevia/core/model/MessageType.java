/*
 * Kinds of message content; PICTURE, AUDIO and VIDEO count as media in Message.isMedia.
 */
package com.zaltevia.core.model;

public enum MessageType
{
	CHAT,
	YOUTUBE,
	PICTURE,
	AUDIO,
	VIDEO
}
