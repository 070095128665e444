/*
 * Plain data holder for a region: its code, name and group id.
 */
package com.zaltevia.entity.iab;

public class TRegion {
	public String regionCode;

	public String regionName;

	public int regionGroupId;
}
