/*
 * Immutable event that carries a type code and an untyped payload. UserService posts it on the
 * default EventBus, so a subscriber checks getType before casting getData to UserInfoBean or
 * String.
 */
package com.telmeno.core.base.common.account;

/**
 * 账号事件（EventBus）：2 用户信息更新，12 加金币成功，13 加金币失败，22 扣金币成功，23 扣金币失败。
 * 数据为 {@link UserInfoBean}，失败时为说明文字。
 */
public class AccountEvent {

    public static final int USER_INFO_UPDATED = 2;
    public static final int ADD_COIN_SUCCEEDED = 12;
    public static final int ADD_COIN_FAILED = 13;
    public static final int SUBTRACT_COIN_SUCCEEDED = 22;
    public static final int SUBTRACT_COIN_FAILED = 23;

    private final int type;
    private final Object data;

    public AccountEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
