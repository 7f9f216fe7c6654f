/*
 * Binds SpecializedCourseModel.DataBean entries into rows of layout_specialized_course_item.
 * convert loads the course image through Glide from a full URL, writes the name, description,
 * class count and participation values, and uses the numeric is_pay flag to show either the price
 * or a free label. ButterKnife fills the ViewHolder's fields when each holder is created.
 */
package com.ixvarix.titaidashi.module.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.SpecializedCourseModel;
import com.ixvarix.titaidashi.view.ImageViewPlus;

/**
 * 专业课列表
 */
public class SpecializedCourseAdapter extends BaseQuickAdapter<SpecializedCourseModel.DataBean, SpecializedCourseAdapter.ViewHolder> {


    public SpecializedCourseAdapter() {
        super(R.layout.layout_specialized_course_item);
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, SpecializedCourseModel.DataBean item) {
        BaseRequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        // ApiConfig expands the image path to a full URL before loading, and the result is
        // center-cropped into itemImage.
        Glide.with(mContext)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(item.getImage()))
                .apply(options)
                .into(holder.itemImage);
        holder.itemTitle.setText(item.getName());
        holder.itemDes.setText(item.getDesc());
        holder.itemNum.setText(item.getClass_num());
        holder.itemTake.setText(item.getPartake());
        // An is_pay of 0 shows the free label, and any other value shows the price after a ￥ sign,
        // e.g. a price of 99 shows "￥99"; both branches set the text, so a recycled row never
        // keeps an old price.
        if (item.getIs_pay() == 0) {
            holder.itemPrice.setText("免费");
        } else holder.itemPrice.setText("￥" + item.getPrice());

    }

    /**
     * This inner holder's fields are package-visible so that its binder can assign them.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_image)
        ImageViewPlus itemImage;
        @BindView(R.id.item_title)
        TextView itemTitle;
        @BindView(R.id.item_des)
        TextView itemDes;
        @BindView(R.id.item_num)
        TextView itemNum;
        @BindView(R.id.item_take)
        TextView itemTake;
        @BindView(R.id.item_price)
        TextView itemPrice;


        public ViewHolder(View view) {
            super(view);
            // Must run before convert reads any field, since the fields stay null until it does.
            ButterKnife.bind(this, view);
        }
    }
}
