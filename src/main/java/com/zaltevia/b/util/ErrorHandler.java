package com.zaltevia.b.util;

import com.zaltevia.core.Notice;
import com.zaltevia.core.error.ApiException;

/**
 * Turns a failed request into the alert a screen shows. A refusal by the server keeps its
 * return_code in Notice.returnCode, which the video chat reads (505 resets the chat filter).
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static Notice toAlert(Throwable error) {
        Notice notice = new Notice(Notice.NoticeKind.ALERT);
        notice.text = error.getMessage() != null ? error.getMessage() : error.toString();
        if (error instanceof ApiException) {
            notice.returnCode = ((ApiException) error).getReturnCode();
        }
        return notice;
    }
}
