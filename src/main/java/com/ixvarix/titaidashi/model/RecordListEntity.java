/*
 * Adds a read-only body_data_option; all other data is inherited unchanged.
 */
package com.ixvarix.titaidashi.model;

/**
 * 身体数据列表项: 与数据详情的info同一结构, 多了数据项id
 */
public class RecordListEntity extends RecordDetailEntity.InfoBean {

    private String body_data_option;

    public String getBody_data_option() {
        return body_data_option;
    }
}
