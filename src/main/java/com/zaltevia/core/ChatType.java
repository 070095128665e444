/*
 * Enumerates fourteen chat kinds as plain constants with no fields or behaviour.
 */
package com.zaltevia.core;

/**
 * Chat type
 */
public enum ChatType {
    /**
     * The order of these constants fixes each ordinal(), so reordering them changes any value
     * derived from ordinal().
     */
    CHAT, MY_TEXT, FRIEND_TEXT, MY_IMAGE, FRIEND_IMAGE, TOKEN, CONTACT_INFO, FEATURED_USER, CHAIN_CARD, AD, GEO_FILTER, CAROUSAL_USER, VIDEO_TEXT_CHAT, PROGRESS
}
