/*
 * Pairs a User with a selected flag, both public and mutable.
 */
package com.zaltevia.core.screens;

import com.zaltevia.core.model.User;

public class ContactSelection {

    public User contact;

    public boolean selected;

}
