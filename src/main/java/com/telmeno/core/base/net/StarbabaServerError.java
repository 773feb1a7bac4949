/*
 * A Volley error carrying a server error code and message; the code stays zero until set.
 */
package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/** 服务端返回的业务错误：返回码不是期望值 */
public class StarbabaServerError extends VolleyError {

    private int errorCode;
    private String message;

    public StarbabaServerError() {
    }

    public StarbabaServerError(Throwable cause) {
        super(cause);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        // A set message wins; otherwise Volley's own message, which comes from the cause when
        // built with one.
        return message != null ? message : super.getMessage();
    }
}
