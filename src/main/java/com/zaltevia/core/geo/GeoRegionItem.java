package com.zaltevia.core.geo;

/**
 * One region a video chat can be filtered by. code is what the enqueue request sends.
 */
public class GeoRegionItem
{
	public String code;
	public String name;
	public int groupId;
	public int order;
}
