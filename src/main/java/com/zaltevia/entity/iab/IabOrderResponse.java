package com.zaltevia.entity.iab;

/**
 * 0 is a new valid purchase, 1 one the server already knew.
 */
public class IabOrderResponse {
	public int returnCode;
}
