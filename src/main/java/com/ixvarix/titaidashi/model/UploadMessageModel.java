/*
 * Read-only pair of a know text and a kefu object whose type is taken from
 * TrainContentModel.AdvisorBean.
 */
package com.ixvarix.titaidashi.model;

/**
 * 上传须知和客服
 */
public class UploadMessageModel {

    private String know;
    private TrainContentModel.AdvisorBean.KefuBean kefu;

    public String getKnow() {
        return know;
    }

    public TrainContentModel.AdvisorBean.KefuBean getKefu() {
        return kefu;
    }
}
