package com.zaltevia.entity.iab;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One entry of the store's DETAILS_LIST, read with plain Gson. The last three fields are set by
 * the coin list and never read from the store.
 */
public class IabProduct {
	private String productId;
	private String type;
	private String price;
	private String title;
	private String description;
	@SerializedName("price_amount_micros") private long microPrice;
	@SerializedName("price_currency_code") private String currencyCode;

	private transient int coinCountOnImage;
	private transient int savePercentage;
	private transient boolean premiumProduct;

	private static final Pattern NUMBER = Pattern.compile("\\d+");

	public String getProductId() {
		return productId;
	}

	public String getType() {
		return type;
	}

	public String getPrice() {
		return price;
	}

	public String getDescription() {
		return description;
	}

	public long getMicroPrice() {
		return microPrice;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	/**
	 * The number of tokens: the first number in the title, else in the description, else in the
	 * product id ("tokens_100" gives 100); 0 when there is none.
	 */
	public int getValue() {
		for (String text : new String[]{title, description, productId}) {
			if (text != null) {
				Matcher matcher = NUMBER.matcher(text);
				if (matcher.find()) {
					return Integer.parseInt(matcher.group());
				}
			}
		}
		return 0;
	}

	public void setCoinCountOnImage(int coinCountOnImage) {
		this.coinCountOnImage = coinCountOnImage;
	}

	public void setSavePercentage(int savePercentage) {
		this.savePercentage = savePercentage;
	}

	public void setPremiumProduct(boolean premiumProduct) {
		this.premiumProduct = premiumProduct;
	}
}
