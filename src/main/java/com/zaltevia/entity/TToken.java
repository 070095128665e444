/*
 * Reply carrying a single int token count and nothing else.
 */
package com.zaltevia.entity;

public class TToken {
	public int tokenCount;
}
