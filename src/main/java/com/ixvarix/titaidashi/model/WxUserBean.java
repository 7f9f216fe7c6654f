/*
 * Serializable, read-only user profile with access_token, openid, unionid, nickname and headimgurl
 * strings.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;

/**
 * 微信用户信息
 */
public class WxUserBean implements Serializable {

    /**
     * The token is part of the serialized state, so it is written out wherever this object is
     * serialized.
     */
    private String access_token;
    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
