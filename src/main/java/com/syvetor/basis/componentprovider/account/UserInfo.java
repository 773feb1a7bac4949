package com.syvetor.basis.componentprovider.account;

/**
 * The user's profile as the server returns it: the bound account, the nickname and the avatar.
 */
public class UserInfo {
    public String bindId;
    public String nickName;
    public String defaultName;
    public String headImageUrl;
}
