/*
 * Shows one photo: createArguments packs a key, a transition name and an image path into a Bundle,
 * and restoreState reads the same three keys back and hands them to the view in that order.
 */
package com.zaltevia.chat;

import android.os.Bundle;

import com.zaltevia.app.BaseActivityPresenter;
import com.zaltevia.core.ui.ProductScreen;
import com.zaltevia.core.ui.ProductView;

public class PhotoPresenter extends BaseActivityPresenter<ProductView> implements ProductScreen {
	
	public static Bundle createArguments(String key,
			String name,
			String imagePath) {
		Bundle args = new Bundle();
		args.putString("EXTRA_PHOTO_PATH", key);
		args.putString("EXTRA_TRANSITION_NAME", name);
		args.putString("EXTRA_FILEPATH", imagePath);
		return args;
	}

	PhotoPresenter() {}
	
	@Override
	public void restoreState(Bundle arguments) {
		String key = arguments.getString("EXTRA_PHOTO_PATH");
		String transitionName = arguments.getString("EXTRA_TRANSITION_NAME");
		String imagePath = arguments.getString("EXTRA_FILEPATH");
		// With no view attached, the values are read and dropped; nothing is kept for a later
		// attach.
		if (getView() != null) {
			getView().showPhoto(key, 
				transitionName,
				imagePath);
		}
		
	}

}
