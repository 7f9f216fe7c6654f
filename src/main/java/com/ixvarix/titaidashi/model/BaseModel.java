package com.ixvarix.titaidashi.model;

import s1.c_2;

public class BaseModel<T> {

    private String message;
    private T values;
    @c_2("status")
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

    public boolean isSuccess() {
        return status == 0;
    }
}
