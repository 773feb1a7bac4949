/*
 * Plain holder for WeChat user fields; WxBindManager passes openId, unionId, nickname and avatar
 * URL to the bind request in that order.
 */
package com.telmeno.core.base.wx;

/** 微信授权得到的用户信息 */
public class WxUserInfo {

    /**
     * Fields start null until set; WxBindManager passes them on unchecked.
     */
    private String openId;
    private String unionId;
    private String nickname;
    private String headImgUrl;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }
}
