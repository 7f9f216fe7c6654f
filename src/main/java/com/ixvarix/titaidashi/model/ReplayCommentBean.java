/*
 * Holds a reply response as a list of CommentBean objects under data and one CommentBean under
 * info. The sample shows the same record in both places, and each field stays null until its
 * setter runs.
 */
package com.ixvarix.titaidashi.model;

import java.util.List;

public class ReplayCommentBean {


    /**
     * data : [{"created_at":"2019-04-12 09:45:23","id":103,"img":null,"reply":"11234","status":0,"type":0}]
     * info : {"created_at":"2019-04-12 09:45:23","id":103,"img":null,"reply":"11234","status":0,"type":0}
     */

    private List<CommentBean> data;
    private CommentBean info;

    public List<CommentBean> getData() {
        return data;
    }

    public CommentBean getInfo() {
        return info;
    }

    public void setData(List<CommentBean> data) {
        this.data = data;
    }

    public void setInfo(CommentBean info) {
        this.info = info;
    }
}
