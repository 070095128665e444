package com.zaltevia.entity.iab;

/**
 * key is the store product id of the package.
 */
public class TTokenPackage {
	public String key;
}
