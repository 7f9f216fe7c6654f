/*
 * Lists video entries as rows of layout_late_video_item in a RecyclerView. convert loads the cover
 * and sets the time, description, view count and save count, then toggles the paid marker. Unlike
 * the other two video adapters, it shows no price, and it sets the description without hiding it
 * when empty.
 */
package com.ixvarix.titaidashi.module.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.VideoBean;
import com.ixvarix.titaidashi.view.ImageViewPlus;

public class LateVideoAdapter extends BaseQuickAdapter<VideoBean, LateVideoAdapter.ViewHolder> {

    public LateVideoAdapter() {
        // The base adapter inflates this layout for each row.
        super(R.layout.layout_late_video_item);
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, VideoBean item) {
        //加载封面
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerCrop();
        // Cover loading matches the other video adapters: the full URL comes from ApiConfig, all
        // forms go to the disk cache, and the image is center-cropped.
        Glide.with(mContext)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(item.getCover()))
                .apply(requestOptions)
                .into(helper.late_image);
        // 设置时间
        helper.late_content.setText(item.getSecond());
        // 设置描述
        helper.late_desc.setText(item.getDesc());
        // 设置浏览次数
        helper.circleLook.setText(item.getBrowse());
        // 设置收藏人数
        helper.circleCollect.setText(item.getCollection_num());
        // Only the string "0" hides the paid marker, and every other value shows it. Both branches
        // run because rows are reused.
        if (item.getIs_pay().equals("0")) {
            helper.late_pay.setVisibility(View.GONE);
        } else {
            helper.late_pay.setVisibility(View.VISIBLE);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.late_image)
        ImageViewPlus late_image;
        @BindView(R.id.late_pay)
        TextView late_pay;
        @BindView(R.id.late_content)
        TextView late_content;
        @BindView(R.id.late_desc)
        TextView late_desc;
        @BindView(R.id.circle_look)
        TextView circleLook;
        @BindView(R.id.circle_collect)
        TextView circleCollect;

        public ViewHolder(View view) {
            super(view);
            // Fills the six annotated fields by id from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
