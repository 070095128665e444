package com.zaltevia.core.error;

/**
 * A request the server refused, with the return_code of its error body.
 */
public class ApiException extends RuntimeException {

    private final int returnCode;

    public ApiException(int returnCode) {
        super("Server error " + returnCode);
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
