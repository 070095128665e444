// Stand-in for com.bumptech.glide.Priority (4.8.0, an enum) under its obfuscated name; a() gives the real value.
package com.bumptech.glide;

public enum h_2 {
    IMMEDIATE, HIGH, NORMAL, LOW;

    public Priority a() {
        return Priority.valueOf(name());
    }
}
