/*
 * Callback passed to ChatView.showMessages that receives actions on each Message: resending text
 * or a photo, photo load success or failure, and download taps.
 */
package com.zaltevia.core.ui;

import android.os.Bundle;

import com.zaltevia.core.model.Message;
import com.zaltevia.core.Callback;

public interface ItemHandler extends Callback {

    void resendMessage(Message item);

    void onPhotoLoadFailed(Message item);

    void resendPhoto(Message item);

    void onPhotoDownloadTapped(Message item);

    void onPhotoLoaded(Message item);

    /**
     * All three parameters are Strings, so a swapped argument still compiles;
     * ProductView.showPhoto takes the same three values.
     */
    Bundle createBundle(String photoUrl, String transitionName, String filePath);
}
