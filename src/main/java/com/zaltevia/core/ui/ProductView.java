/*
 * View that shows one photo by URL, transition name and file path.
 */
package com.zaltevia.core.ui;

import com.zaltevia.core.View2;

public interface ProductView extends View2 {
    void showPhoto(String url, String transitionName, String filePath);

}
