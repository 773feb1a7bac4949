package com.syvetor.basis.componentprovider.syh.bean;

/**
 * An ad load error: the code and the message.
 */
public class ErrorInfo2 {
    private final int code;
    private final String message;

    public ErrorInfo2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
