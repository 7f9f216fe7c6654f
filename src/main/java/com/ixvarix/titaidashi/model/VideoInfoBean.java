/*
 * Read-only video page data: one VideoBean info, a VideoDetailBean list in data, and a
 * RecommendBean list in column.
 */
package com.ixvarix.titaidashi.model;

import java.util.List;

/**
 * 视频详情
 */
public class VideoInfoBean {

    private VideoBean info;
    private List<VideoDetailBean> data;
    private List<RecommendBean> column;

    public VideoBean getInfo() {
        return info;
    }

    public List<VideoDetailBean> getData() {
        return data;
    }

    public List<RecommendBean> getColumn() {
        return column;
    }
}
