/*
 * Shows each assessment place as one list row whose only text is its name followed by its level
 * number in parentheses.
 */
package com.ixvarix.titaidashi.module.newtrain.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.PgbgBean;

public class AnalysisReportAdapter extends BaseQuickAdapter<PgbgBean.XAssessmentPlaceBean, BaseViewHolder> {
    public AnalysisReportAdapter() {
        super(R.layout.layout_analysis_report_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PgbgBean.XAssessmentPlaceBean item) {
        // For example, a name "肩部" with fjnum 2 gives "肩部(2级)". A null name or level is printed as
        // "null" by the string concatenation.
        helper.setText(R.id.item_name, item.getName() + "(" + item.getFjnum() + "级)");
    }
}
