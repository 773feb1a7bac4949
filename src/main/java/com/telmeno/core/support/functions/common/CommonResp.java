/*
 * Immutable result of a server call, holding a code and a message, built directly or from a Volley
 * failure.
 */
package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;

/** 金币、提现等接口的通用结果：返回码和说明 */
public class CommonResp {

    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** 服务端错误带回它的返回码，其他失败记为 -1 */
    public static CommonResp dealByVolleyError(VolleyError error) {
        // A null error is not a StarbabaServerError, so it yields code -1 and a null message
        // instead of throwing.
        int code = error instanceof StarbabaServerError ? ((StarbabaServerError) error).getErrorCode() : -1;
        return new CommonResp(code, error != null ? error.getMessage() : null);
    }
}
