package com.belvorix.android.facebook.model;

import java.util.List;

/**
 * What the script answers before sign-in: the read permissions to ask for, the application id
 * and the auth type.
 */
public class AnnouncementsResult {

    public final List<String> readPermissions;

    public final String defaultApplicationId;

    public final int authType;

    public AnnouncementsResult(List<String> readPermissions, String defaultApplicationId, int authType) {
        this.readPermissions = readPermissions;
        this.defaultApplicationId = defaultApplicationId;
        this.authType = authType;
    }
}
