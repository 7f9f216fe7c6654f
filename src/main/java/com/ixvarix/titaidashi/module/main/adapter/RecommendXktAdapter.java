/*
 * Shows a list of XktBean entries using layout_item_recomment_xkt, and writes only each item's
 * name into the item_name text view through the base holder's setText.
 */
package com.ixvarix.titaidashi.module.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.XktBean;

/**
 * 推荐小课堂列表
 */
public class RecommendXktAdapter extends BaseQuickAdapter<XktBean, BaseViewHolder> {

    public RecommendXktAdapter() {
        super(R.layout.layout_item_recomment_xkt);
    }

    @Override
    protected void convert(BaseViewHolder helper, XktBean item) {
        helper.setText(R.id.item_name, item.getName());
    }
}
