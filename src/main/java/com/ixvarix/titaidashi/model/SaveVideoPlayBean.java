/*
 * Mutable record set through trainId, day and name setters; day and name can be read back, and day
 * stays 0 until set.
 */
package com.ixvarix.titaidashi.model;

/**
 * 本地保存的已看训练视频
 */
public class SaveVideoPlayBean {

    private String trainId;
    private int day;
    private String name;

    public int getDay() {
        return day;
    }

    public String getName() {
        return name;
    }

    public void setTrainId(String trainId) {
        this.trainId = trainId;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setName(String name) {
        this.name = name;
    }
}
