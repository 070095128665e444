package com.zaltevia.core.screens;

import com.zaltevia.core.model.User;

/**
 * Wrapper for contact item
 */
public class ContactHolder {

    /**
     * contact starts null until assigned.
     */
    public User contact;

}
