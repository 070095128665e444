/*
 * Reply whose only content is whether the searched value exists.
 */
package com.zaltevia.entity;

public class TSearchResult {
	public boolean exists;
}
