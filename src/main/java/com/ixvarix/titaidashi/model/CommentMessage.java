/*
 * Holds a comment's type, the author's nickname and image, the content, resource and comment ids
 * and a creation time, plus a nested ReplyMsg in info. Unlike CommentBean it does not implement
 * Serializable.
 */
package com.ixvarix.titaidashi.model;

public class CommentMessage {

    private String type;
    private String nickname;
    private String image;
    private String content;
    private String resource_id;
    /**
     * comment_id sits on the outer message, while ReplyMsg holds its own my_comment_id; the two
     * are separate fields and nothing here ties them together.
     */
    private String comment_id;
    /**
     * Null unless set, so readers should check getInfo() before reaching into the reply's fields.
     */
    private ReplyMsg info;
    private String created_at;

    public String getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public String getResource_id() {
        return resource_id;
    }

    public String getComment_id() {
        return comment_id;
    }

    public ReplyMsg getInfo() {
        return info;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setInfo(ReplyMsg info) {
        this.info = info;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Nested type with its own type, my_comment_id and content, kept independent of the outer
     * message's fields that share those names.
     */
    public static class ReplyMsg {
        private String type;
        private String my_comment_id;
        private String content;

        public String getType() {
            return type;
        }

        public String getMy_comment_id() {
            return my_comment_id;
        }

        public String getContent() {
            return content;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMy_comment_id(String my_comment_id) {
            this.my_comment_id = my_comment_id;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
