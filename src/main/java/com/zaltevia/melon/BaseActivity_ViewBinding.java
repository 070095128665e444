/*
 * Sets BaseActivity.rootView from the source view on construction and clears it on unbind; nulling
 * activity makes later unbind calls do nothing.
 */
package com.zaltevia.melon;

import android.view.View;

import butterknife.Unbinder;

public class BaseActivity_ViewBinding implements Unbinder {
	private BaseActivity activity;

	public BaseActivity_ViewBinding(BaseActivity activity, View source) {
		this.activity = activity;

		activity.rootView = source.findViewById(R.id.root_view);
	}

	@Override
	public void unbind() {
		if (activity != null) {
			activity.rootView = null;
			activity = null;
		}
	}
}
