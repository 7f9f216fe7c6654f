/*
 * Holds one upload result: code 1 marks success and 0 marks failure, message carries the server
 * file name or an error text, and index records the file's position.
 */
package com.ixvarix.titaidashi.net.uploadFilehelp;

import androidx.annotation.NonNull;

/**
 * 上传多个文件返回信息类
 */

public class UpLoadFilesBean implements Comparable<UpLoadFilesBean> {
    private int code;
    private String message;
    private int index;


    public int getCode() {
        return code;
    }

    public int getIndex() {
        return index;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public int compareTo(@NonNull UpLoadFilesBean o) {
        // Orders ascending by index, so sorting restores submission order.
        return this.getIndex()-o.getIndex();
    }
}
