package com.belvorix.android.facebook.model;

/**
 * How the invite screen is offered after sign-in: whether it shows, whether every friend starts
 * selected, and whether leaving it first asks with a popup.
 */
public class FriendsListOptions {

    private final boolean show;

    private final boolean preselect;

    private final boolean popup;

    public FriendsListOptions(boolean show, boolean preselect, boolean popup) {
        this.show = show;
        this.preselect = preselect;
        this.popup = popup;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isPreselect() {
        return preselect;
    }

    public boolean isPopup() {
        return popup;
    }
}
