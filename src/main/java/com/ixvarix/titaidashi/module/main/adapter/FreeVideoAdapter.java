/*
 * Shows video entries in a RecyclerView through BaseQuickAdapter, with each row inflated from
 * layout_free_video_item. convert loads the cover through Glide and fills in the time text, view
 * count and save count. It also shows or hides a description and a paid marker with a price.
 * ButterKnife fills the ViewHolder's fields in its constructor, so convert can use them directly.
 */
package com.ixvarix.titaidashi.module.main.adapter;

import android.text.TextUtils;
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

public class FreeVideoAdapter extends BaseQuickAdapter<VideoBean, FreeVideoAdapter.ViewHolder> {

    public FreeVideoAdapter() {
        // The layout id goes to the base adapter, which inflates it for each row.
        super(R.layout.layout_free_video_item);
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, VideoBean item) {
        //加载封面
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerCrop();
        // mContext comes from the base adapter. The cover path is made into a full URL by
        // ApiConfig, cached on disk in all forms and center-cropped.
        Glide.with(mContext)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(item.getCover()))
                .apply(requestOptions)
                .into(helper.circleImage);
        // 设置时间
        helper.circleTitle.setText(item.getSecond());
        // 设置浏览次数
        helper.circleLook.setText(item.getBrowse());
        // 设置收藏人数
        helper.circleCollect.setText(item.getCollection_num());
        // 设置描述
        if (!TextUtils.isEmpty(item.getDesc())) {
            // A non-empty description shows the view, and a null or empty one hides it with GONE.
            // Both branches are needed because rows are reused.
            helper.circleContent.setVisibility(View.VISIBLE);
            helper.circleContent.setText(item.getDesc());
        } else {
            helper.circleContent.setVisibility(View.GONE);
        }
        // Only the exact string "0" hides both the paid marker and the price. Any other value
        // shows them, so money "9.9" displays "9.9元".
        if (item.getIs_pay().equals("0")) {
            helper.circlePay.setVisibility(View.GONE);
            helper.circleMoney.setVisibility(View.GONE);
        } else {
            helper.circlePay.setVisibility(View.VISIBLE);
            helper.circleMoney.setVisibility(View.VISIBLE);
            helper.circleMoney.setText(item.getMoney() + "元");
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.circle_image)
        ImageViewPlus circleImage;
        @BindView(R.id.circle_pay)
        TextView circlePay;
        @BindView(R.id.circle_title)
        TextView circleTitle;
        @BindView(R.id.circle_content)
        TextView circleContent;
        @BindView(R.id.circle_look)
        TextView circleLook;
        @BindView(R.id.circle_collect)
        TextView circleCollect;
        @BindView(R.id.circle_money)
        TextView circleMoney;
        @BindView(R.id.free_video_type)
        TextView freeVideoType;

        public ViewHolder(View view) {
            super(view);
            // Fills the annotated fields by id from the row view after the base holder is built.
            ButterKnife.bind(this, view);
        }
    }
}
