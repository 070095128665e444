/*
 * Holds one displayable entry as public mutable fields with no logic; the strings and theme start
 * null, selected starts false and count starts at 0.
 */
package com.zaltevia.core;

public class Item {

    public static enum Theme {
        HONEY, MELON, PANDA
    }

    public String header;

    public String title;

    public String subtitle;
    
    public String label;

    public String caption;

    public Theme theme;

    public String url;

    public boolean selected;

    public int count;
}
