/*
 * Renders each gene test option as a row with its title, and marks the row as selected when the
 * option's flag is set, so that its selected-state styling shows.
 */
package com.ixvarix.titaidashi.module.personaltest.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.JiyingBean;

/**
 * 基因测试题的选项, 选中的高亮
 */
public class JiYingQuestionAdapter extends BaseQuickAdapter<JiyingBean.OptionBean, BaseViewHolder> {
    public JiYingQuestionAdapter() {
        super(R.layout.layout_jiying_question_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiyingBean.OptionBean item) {
        helper.setText(R.id.item_option, item.getTitle());
        // The selected state is set on every bind, true or false, because a recycled row would
        // otherwise keep the highlight of the option it showed before.
        helper.getView(R.id.item_option).setSelected(item.isSelect());
    }
}
