package com.zaltevia.entity.iab;

/**
 * The store's purchase data, read with plain Gson (camelCase keys).
 */
public class IabOrder {
	public String productId;

	public String purchaseToken;
}
