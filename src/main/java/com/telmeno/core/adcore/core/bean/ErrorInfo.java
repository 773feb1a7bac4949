/*
 * Holds an ad error's code and message as a mutable bean; toString joins them with a colon, so
 * code 3 with message timeout prints 3:timeout, and a null message prints as null.
 */
package com.telmeno.core.adcore.core.bean;

/**
 * 广告错误信息：错误码与错误描述
 */
public class ErrorInfo {

    private int code;
    private String message;

    public ErrorInfo() {
    }

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ":" + message;
    }
}
