package com.zaltevia.core.geo;

import java.util.List;

/**
 * The regions of the announcement: default (featured), open (standard) and locked (premium,
 * for subscribers).
 */
public class GeoRegionResponse
{
	public List<GeoRegionItem> defaultRegions;
	public List<GeoRegionItem> openRegions;
	public List<GeoRegionItem> lockedRegions;
}
