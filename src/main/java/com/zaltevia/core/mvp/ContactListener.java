/*
 * Callback to which each tapped contact on the invite list is passed.
 */
package com.zaltevia.core.mvp;

import com.zaltevia.core.Callback;

public interface ContactListener extends Callback
{
	void onContactClicked(ContactItem item);
}
