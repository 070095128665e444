package com.belvorix.android.facebook.model;

/**
 * One Facebook friend as the script reports it; any field the script leaves out is null.
 */
public class Friend {

    private final String name;

    private final String imageUrl;

    private final String id;

    public Friend(String name, String imageUrl, String id) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getId() {
        return id;
    }
}
