/*
 * Shows each gene card as an image and a name. The card's image path is expanded to a full URL by
 * ApiConfig and loaded with Glide as a bitmap into the row's ImageView.
 */
package com.ixvarix.titaidashi.module.personaltest.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.JybgBean;

public class JyCardAdapter extends BaseQuickAdapter<JybgBean.GentestCardBean, BaseViewHolder> {
    public JyCardAdapter() {
        super(R.layout.layout_item_jycard);
    }

    @Override
    protected void convert(BaseViewHolder helper, JybgBean.GentestCardBean item) {
        RequestOptions options = new RequestOptions();
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk, so
        // scrolling back to a card does not fetch it again.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        // Crops the image to fill the view rather than fitting it inside.
        options.centerCrop();

        // Loading into the ImageView replaces any earlier request for that recycled view, so a
        // fast-scrolled row does not end up with another card's image.
        Glide.with(mContext)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(item.getImage()))
                .apply(options)
                .into((ImageView) helper.getView(R.id.item_jy_iv));

        helper.setText(R.id.item_jy_name, item.getName());
    }
}
