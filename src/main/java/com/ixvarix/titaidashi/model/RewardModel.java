/*
 * Mutable row with a name and a status string; both stay null until their setters are called.
 */
package com.ixvarix.titaidashi.model;

public class RewardModel {

    private String name;
    private String status;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
