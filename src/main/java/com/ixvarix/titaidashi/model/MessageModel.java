/*
 * Read-only message record with a title, a text and a creation time; the time stays a String and
 * is not parsed here.
 */
package com.ixvarix.titaidashi.model;

public class MessageModel {

    private String title;
    private String msg;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getCreated_at() {
        return created_at;
    }
}
