package com.zaltevia.core;

/**
 * Notice details
 */
public class Notice {

    /**
     * Nested enums are implicitly static, so the explicit modifier has no effect.
     */
    public static enum NoticeKind {
        ALERT, PROGRESS
    }

    public NoticeKind kind;

    /**
     * Defaults to true; callers must clear it explicitly for a notice that should stay.
     */
    public boolean dismissable = true;

    /**
     * Starts at -1 unless a caller sets it; code starts at 0 and text at null.
     */
    public int priority = -1;
    public int level;
    public int code;
    public String text;
    /** The server's return_code of a refused request; code stays the title's string id. */
    public int returnCode;

    /**
     * Leaves level at 0; kind is stored as given, including null.
     */
    public Notice(NoticeKind kind) {
        this.kind = kind;
    }

    public Notice(NoticeKind kind, int level) {
        this.kind = kind;
        this.level = level;
    }

}
