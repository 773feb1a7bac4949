/*
 * Carries the app server's answer to a failed request as a Volley error. Each field starts at zero
 * or null and is filled only by its setter, so a reader must expect these defaults when the
 * producer skipped one.
 */
package com.syvetor.basis.net;

import com.android.volley.VolleyError;

/**
 * The error a server request delivers: the app server's status, error code and message, and the raw answer.
 */
public class CommonServerError extends VolleyError {
    private int status;
    private int errorCode;
    private String message;
    private String response;

    public CommonServerError() {
        super();
    }

    public CommonServerError(String detail) {
        super(detail);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Falls back to the detail given to the constructor, or null from the no-argument one, until
     * setMessage stores a non-null text; setting null brings the fallback back.
     */
    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
