/*
 * Shows one layout_empty_adapter_item row for each String item and binds nothing from the item, so
 * every row shows only that layout's fixed content.
 */
package com.ixvarix.titaidashi.module.play.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;

public class EmptyAdapter extends BaseQuickAdapter<String, EmptyAdapter.EmptyViewHolder> {
    public EmptyAdapter() {
        super(R.layout.layout_empty_adapter_item);
    }

    @Override
    protected void convert(EmptyViewHolder holder, String item) {

    }

    class EmptyViewHolder extends BaseViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }

    }
}
