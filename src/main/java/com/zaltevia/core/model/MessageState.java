package com.zaltevia.core.model;

/**
 * Delivery state of a message; a photo from the other side also passes through DOWNLOADING and
 * DOWNLOADED.
 */
public enum MessageState
{
	SENDING,
	SENDING_FAILED,
	SENT,
	RECEIVED,
	DOWNLOADING,
	DOWNLOADED
}
