/*
 * Holds three text values, customer_touxiang, nickname and path, each with a plain getter and
 * setter and no checks. A field never set reads as null.
 */
package com.ixvarix.titaidashi.model;

public class QrCodeBean {

    private String customer_touxiang;
    private String nickname;
    private String path;

    public String getCustomer_touxiang() {
        return customer_touxiang;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPath() {
        return path;
    }

    public void setCustomer_touxiang(String customer_touxiang) {
        this.customer_touxiang = customer_touxiang;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
