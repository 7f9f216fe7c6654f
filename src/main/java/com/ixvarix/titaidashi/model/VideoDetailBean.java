/*
 * Adds an int is_try, which reads 0 when nothing sets it, to the inherited fields.
 */
package com.ixvarix.titaidashi.model;

/**
 * 视频分集: 与专业课视频同一结构, 多了试看标记
 */
public class VideoDetailBean extends SpecializedCourse.DataBean.VideoDataBean {

    private int is_try;

    public int getIs_try() {
        return is_try;
    }
}
