/*
 * Mutable path and name pair; both can be set, but only path can be read back.
 */
package com.ixvarix.titaidashi.model;

public class UploadImageModel {

    private String path;
    private String name;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }
}
