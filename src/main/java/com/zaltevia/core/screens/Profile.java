/*
 * Holds one user profile as public mutable fields; joinedAt is a mutable java.util.Date, and both
 * counts default to 0.
 */
package com.zaltevia.core.screens;

import java.util.Date;

/**
 * User profile
 */
public class Profile {

    public String name;

    public String email;

    public String avatarUrl;

    public String bio;

    public boolean verified;

    public Date joinedAt;

    public int followers;

    public int following;

}
