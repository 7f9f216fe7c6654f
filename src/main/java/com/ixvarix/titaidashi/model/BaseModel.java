/*
 * Generic envelope that pairs a message and an int status with a payload of type T, where
 * isSuccess reports success only for status 0.
 */
package com.ixvarix.titaidashi.model;

import com.google.gson.annotations.SerializedName;

public class BaseModel<T> {

    private String message;
    private T values;
    @SerializedName("status")
    private int status;

    public String getMessage() {
        return message;
    }

    public T getValues() {
        return values;
    }

    public int getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setValues(T values) {
        this.values = values;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * status is an int that defaults to 0, so an envelope whose status was never set also counts
     * as success.
     */
    public boolean isSuccess() {
        return status == 0;
    }
}
