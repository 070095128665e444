package com.zaltevia.core.profile;

import com.zaltevia.core.Callback;
import com.zaltevia.entity.iab.IabProduct;

/**
 * Told which store product the user tapped.
 */
public interface ProductListener extends Callback
{
	void onProductSelected(IabProduct product);

	default void onProductClicked(IabProduct product)
	{
		onProductSelected(product);
	}
}
