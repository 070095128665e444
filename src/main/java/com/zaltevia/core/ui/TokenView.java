/*
 * View that shows the calling User.
 */
package com.zaltevia.core.ui;

import com.zaltevia.core.model.User;
import com.zaltevia.core.View2;

public interface TokenView extends View2 {

    void showCaller(User user);

}
