package com.syvetor.basis.componentprovider.account;

/**
 * The server's answer to a login: the session token.
 */
public class LoginInfo {
    public String token;
}
