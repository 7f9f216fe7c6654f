/*
 * One row of a multi-type comment list; the row type is fixed in the constructor and returned by
 * getItemType.
 */
package com.ixvarix.titaidashi.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 评论列表的一行: 1评论 2回复 3更多 4回复头 5回复尾
 */
public class UserComment implements MultiItemEntity {

    private int itemType;
    private String topId;
    /**
     * commentBean and replyBean share the CommentBean type and, like topId, stay null until their
     * setters are called.
     */
    private CommentBean commentBean;
    private CommentBean replyBean;

    /**
     * No setter exists for the type, so a row cannot change kind after it is created.
     */
    public UserComment(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTopId() {
        return topId;
    }

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public CommentBean getReplyBean() {
        return replyBean;
    }

    public void setTopId(String topId) {
        this.topId = topId;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public void setReplyBean(CommentBean replyBean) {
        this.replyBean = replyBean;
    }
}
