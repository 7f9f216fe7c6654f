/*
 * Describes one comment with its author, its target, its content, an image list and an image size,
 * and nests further comments of the same type in its info list, so a thread forms a tree. Because
 * the class is Serializable, a whole tree can be written with Java serialization, provided the
 * list implementations held in info and conimg are serializable too.
 */
package com.ixvarix.titaidashi.model;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {

    /**
     * Identifiers and counters such as id, reviewer_id, top_id and num are Strings, so compare
     * them with equals and parse them before doing any arithmetic.
     */
    private String id;
    private String nickname;
    private String type;
    private String reviewer_type;
    private String reviewer_id;
    private String content;
    private String resource_id;
    private String top_id;
    /**
     * is_to and the to_* fields are independent strings, and nothing here keeps them consistent
     * with each other.
     */
    private String is_to;
    private String to_reviewer_type;
    private String to_reviewer_id;
    private String to_nickname;
    /**
     * Width and height are ints that default to 0 when not set, so a reader that computes an
     * aspect ratio from them must guard against dividing by zero.
     */
    private int conimgWidth;
    private int conimgHeight;
    private String created_at;
    private String num;
    private String image;
    private String one_reviewer_type;
    private String one_reviewer_id;
    /**
     * Self-referencing list in which each child is a full CommentBean that can hold its own info
     * list, so code that walks it recursively stops only at a null or empty list.
     */
    private List<CommentBean> info;
    /**
     * Null when nothing was set, and getConimg hands back the stored list itself rather than a
     * copy.
     */
    private List<String> conimg;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getType() {
        return type;
    }

    public String getReviewer_type() {
        return reviewer_type;
    }

    public String getReviewer_id() {
        return reviewer_id;
    }

    public String getContent() {
        return content;
    }

    public String getResource_id() {
        return resource_id;
    }

    public String getTop_id() {
        return top_id;
    }

    public String getIs_to() {
        return is_to;
    }

    public String getTo_reviewer_type() {
        return to_reviewer_type;
    }

    public String getTo_reviewer_id() {
        return to_reviewer_id;
    }

    public String getTo_nickname() {
        return to_nickname;
    }

    public int getConimgWidth() {
        return conimgWidth;
    }

    public int getConimgHeight() {
        return conimgHeight;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getNum() {
        return num;
    }

    public String getImage() {
        return image;
    }

    public String getOne_reviewer_type() {
        return one_reviewer_type;
    }

    public String getOne_reviewer_id() {
        return one_reviewer_id;
    }

    public List<CommentBean> getInfo() {
        return info;
    }

    public List<String> getConimg() {
        return conimg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setReviewer_type(String reviewer_type) {
        this.reviewer_type = reviewer_type;
    }

    public void setReviewer_id(String reviewer_id) {
        this.reviewer_id = reviewer_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setTop_id(String top_id) {
        this.top_id = top_id;
    }

    public void setIs_to(String is_to) {
        this.is_to = is_to;
    }

    public void setTo_reviewer_type(String to_reviewer_type) {
        this.to_reviewer_type = to_reviewer_type;
    }

    public void setTo_reviewer_id(String to_reviewer_id) {
        this.to_reviewer_id = to_reviewer_id;
    }

    public void setTo_nickname(String to_nickname) {
        this.to_nickname = to_nickname;
    }

    public void setConimgWidth(int conimgWidth) {
        this.conimgWidth = conimgWidth;
    }

    public void setConimgHeight(int conimgHeight) {
        this.conimgHeight = conimgHeight;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setOne_reviewer_type(String one_reviewer_type) {
        this.one_reviewer_type = one_reviewer_type;
    }

    public void setOne_reviewer_id(String one_reviewer_id) {
        this.one_reviewer_id = one_reviewer_id;
    }

    public void setInfo(List<CommentBean> info) {
        this.info = info;
    }

    public void setConimg(List<String> conimg) {
        this.conimg = conimg;
    }
}
