/*
 * Serializable bean for the user data the server returns at login. UserService fills it with
 * fastjson from the response data. Every field is a nullable string that stays null when its key
 * is missing.
 */
package com.telmeno.core.base.beans.wx;

import java.io.Serializable;

/** 登录后服务端返回的用户信息 */
public class WxUserLoginResult implements Serializable {

    /**
     * If this is empty or missing, UserService.loginByAdHead rejects the whole login and marks it
     * for a later retry.
     */
    private String userId;
    private String nickName;
    private String avatarUrl;
    private String currentCity;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    private String currentIp;

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }
}
