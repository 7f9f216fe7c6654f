/*
 * Read-only course entry: id, name and image as strings, plus an int status that stays 0 when
 * nothing sets it.
 */
package com.ixvarix.titaidashi.model;

public class MyCourseModel {

    private String course_id;
    private String course_name;
    private String image;
    private int status;

    public String getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public String getImage() {
        return image;
    }

    public int getStatus() {
        return status;
    }
}
