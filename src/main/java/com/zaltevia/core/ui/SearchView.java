/*
 * View that shows a single User result.
 */
package com.zaltevia.core.ui;

import com.zaltevia.core.model.User;
import com.zaltevia.core.View2;

public interface SearchView extends View2 {
    void showResult(User user);

}
