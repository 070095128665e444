package com.zaltevia.entity.iab;

import com.google.b.a.c_2;

import java.util.List;

public class TRegionList {
	public List<TRegion> open;

	/**
	 * Named defaultList because default is a reserved word in Java.
	 */
	@c_2(a = "default") public List<TRegion> defaultList;

	public List<TRegion> locked;
}
