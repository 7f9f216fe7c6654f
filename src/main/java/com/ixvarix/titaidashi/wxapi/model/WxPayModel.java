/*
 * Holds the fields of a payment order as strings, readable only through getters.
 */
package com.ixvarix.titaidashi.wxapi.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付订单
 */
public class WxPayModel {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Maps the JSON key package to packagex, because package is a reserved word in Java and cannot
     * name a field.
     */
    @SerializedName("package")
    private String packagex;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackagex() {
        return packagex;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
