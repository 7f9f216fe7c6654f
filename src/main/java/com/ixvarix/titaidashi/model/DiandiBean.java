/*
 * Serializable record of one item with id, name, content, sort and status fields, timestamps,
 * counts and a more flag, all moved through getters and setters.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;

public class DiandiBean  implements Serializable {

    private int id;
    private String name;
    private int is_day;
    /**
     * Typed Object, so it holds whatever value was stored: a String, a map or null. Readers must
     * check the runtime type before casting, and Java serialization of the bean fails with
     * NotSerializableException if the stored object is not serializable.
     */
    private Object image;
    private String content;
    private int sort;
    private int status;
    private String create_time;
    private String update_time;
    private int lxnum;
    /**
     * A boolean that starts false until setMore changes it.
     */
    private boolean more;
    /**
     * count_num is an int and count is a String; they are separate fields, and setting one leaves
     * the other unchanged.
     */
    private int count_num;
    private String count;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIs_day() {
        return is_day;
    }

    public Object getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getLxnum() {
        return lxnum;
    }

    public boolean isMore() {
        return more;
    }

    public int getCount_num() {
        return count_num;
    }

    public String getCount() {
        return count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_day(int is_day) {
        this.is_day = is_day;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setLxnum(int lxnum) {
        this.lxnum = lxnum;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public void setCount_num(int count_num) {
        this.count_num = count_num;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
