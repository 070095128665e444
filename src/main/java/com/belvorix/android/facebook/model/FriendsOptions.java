package com.belvorix.android.facebook.model;

import java.util.List;

/**
 * The friends the script returned after sign-in, with the options for inviting them.
 */
public class FriendsOptions {

    private final List<Friend> friends;

    private final FriendsListOptions inviteFriendsOptions;

    public FriendsOptions(List<Friend> friends, FriendsListOptions inviteFriendsOptions) {
        this.friends = friends;
        this.inviteFriendsOptions = inviteFriendsOptions;
    }

    public FriendsListOptions getInviteFriendsOptions() {
        return inviteFriendsOptions;
    }
}
