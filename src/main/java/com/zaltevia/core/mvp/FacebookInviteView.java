package com.zaltevia.core.mvp;

import com.zaltevia.core.View2;

import java.util.List;

/**
 * View of the Facebook friends invite screen, implemented by FacebookInviteActivity.
 */
public interface FacebookInviteView extends View2 {

    void showInviteContacts(List<ContactItem> contacts, ContactListener listener);

    void setSelectAllChecked(boolean checked);

    void showInviteDialog();

    void openHome();

    void openEditProfile();
}
