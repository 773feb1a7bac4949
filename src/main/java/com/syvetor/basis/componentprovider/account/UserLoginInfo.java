package com.syvetor.basis.componentprovider.account;

/**
 * The signed-in user: the user id and when the account was registered (ms).
 */
public class UserLoginInfo {
    public String userId;
    public long registerTime;

    public String getUserId() {
        return userId;
    }
}
