/*
 * Plain holder for a bind outcome: success flag, code, message and data.
 */
package com.telmeno.core.base.wx;

/** 绑定微信的结果，以 JSON 交回 H5 */
public class WxBindResult {

    private boolean success;
    private int code;
    private String msg;
    /**
     * Any object; WxBindManager puts the response JSON text here on success and leaves it null on
     * failure.
     */
    private Object data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
