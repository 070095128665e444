/*
 * Holds three TRegion lists parsed by Gson; JSON key "default" fills defaultList.
 */
package com.zaltevia.entity.iab;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TRegionList {
	public List<TRegion> open;

	@SerializedName("default") public List<TRegion> defaultList;

	public List<TRegion> locked;
}
