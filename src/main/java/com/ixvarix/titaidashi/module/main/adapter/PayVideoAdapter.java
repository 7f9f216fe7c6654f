/*
 * Binds VideoBean items into rows of layout_pay_video_item for a BaseQuickAdapter list. For each
 * item, convert loads the cover through Glide from a full URL built by ApiConfig, writes the
 * title, type, browse and collection counts, and shows or hides the price and description views by
 * the item's state. The nested ViewHolder has its fields filled by ButterKnife when it is
 * constructed, so convert can use them directly.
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
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.VideoBean;
import com.ixvarix.titaidashi.view.ImageViewPlus;

public class PayVideoAdapter extends BaseQuickAdapter<VideoBean, PayVideoAdapter.ViewHolder> {

    public PayVideoAdapter() {
        // The base adapter inflates this layout for every row.
        super(R.layout.layout_pay_video_item);
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, VideoBean item) {
        BaseRequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        // toFullUrl expands the item's cover path into the URL Glide loads, and asBitmap decodes
        // it as a still bitmap into circleImage.
        Glide.with(mContext)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(item.getCover()))
                .apply(options)
                .into(holder.circleImage);
        holder.circleTitle.setText(item.getSecond());
        holder.freeVideoType.setText(item.getFirstX());
        holder.circleLook.setText(item.getBrowse());
        holder.circleCollect.setText(item.getCollection_num());
        // Rows are recycled, so both branches set visibility: an is_pay of "0" hides the price,
        // and any other value shows it with the 元 suffix, e.g. a money of "9.9" displays "9.9元".
        if (item.getIs_pay().equals("0")) {
            holder.circleMoney.setVisibility(View.GONE);
        }else {
            holder.circleMoney.setVisibility(View.VISIBLE);
            holder.circleMoney.setText(item.getMoney()+"元");
        }
        // A null or empty description hides the content line, so the row does not show a blank
        // line.
        if (!TextUtils.isEmpty(item.getDesc())) {
            holder.circleContent.setVisibility(View.VISIBLE);
            holder.circleContent.setText(item.getDesc());
        }else {
            holder.circleContent.setVisibility(View.GONE);
        }
    }

    /**
     * The fields are package-visible so that the binder in the same package can assign them.
     */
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
            // Fills every @BindView field from the row view; this must happen before convert reads
            // the fields.
            ButterKnife.bind(this, view);
        }
    }
}
