/*
 * Serializable holder of four Strings (code, phone, is_sy and customer_id), each null until set
 * and returned exactly as stored.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;

public class InviteBean implements Serializable {


    private String code;
    private String phone;
    /**
     * is_sy is a String rather than a boolean, so test it with equals against the expected text
     * value.
     */
    private String is_sy;
    private String customer_id;

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }

    public String getIs_sy() {
        return is_sy;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIs_sy(String is_sy) {
        this.is_sy = is_sy;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }
}
