/*
 * Binds RecommendBean entries into rows of layout_recommend_item, where a single list mixes three
 * kinds of source, told apart by the item's type string. convert loads the image through Glide,
 * sets the title, description and price, then branches on the type to choose the source label,
 * whether the pay marker shows, and which icons and counts the two hint lines display. Type "1"
 * shows browse and collection counts, "2" shows browse and comment counts, and any other value,
 * null included, shows the two majors values. ButterKnife fills the ViewHolder's fields when each
 * holder is created.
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
import com.ixvarix.titaidashi.model.RecommendBean;
import com.ixvarix.titaidashi.view.ImageViewPlus;

public class RecommendAdapter extends BaseQuickAdapter<RecommendBean, RecommendAdapter.ViewHolder> {

    public RecommendAdapter() {
        super(R.layout.layout_recommend_item);
    }

    @Override
    protected void convert(@NonNull ViewHolder holder, RecommendBean item) {
        BaseRequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        // The image path from getImage is expanded to a full URL before Glide loads it,
        // center-cropped, into recommendImage.
        Glide.with(mContext)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(item.getImage()))
                .apply(options)
                .into(holder.recommendImage);
        holder.recommendTitle.setText(item.getName());
        // A null or empty description hides the content line, and both branches set visibility
        // because a recycled row may carry the previous item's state.
        if (!TextUtils.isEmpty(item.getDesc())) {
            holder.recommendContent.setVisibility(View.VISIBLE);
            holder.recommendContent.setText(item.getDesc());
        } else {
            holder.recommendContent.setVisibility(View.GONE);
        }

        // With the constant on the left, a null money type counts as not "1" instead of throwing;
        // only "1" shows the price, e.g. a money of "19" shows "19元".
        if ("1".equals(item.getMoneyType())) {
            holder.recommendMoney.setVisibility(View.VISIBLE);
            holder.recommendMoney.setText(item.getMoney() + "元");
        } else {
            holder.recommendMoney.setVisibility(View.GONE);
        }
        // Each branch sets the label, the pay marker and both hints, so nothing from a recycled
        // row's earlier type survives.
        if ("1".equals(item.getType())) {
            holder.recommendType.setText("源自小课堂");
            // The pay marker appears only on type "1" rows whose money type is also "1"; the other
            // types always hide it.
            if ("1".equals(item.getMoneyType())) {
                holder.recommendPay.setVisibility(View.VISIBLE);
            } else {
                holder.recommendPay.setVisibility(View.GONE);
            }
            // The drawable is placed at the start of the text, which is the relative side and so
            // flips in right-to-left layouts, and the zeros leave the other three sides empty.
            holder.recommendHint1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_item_look, 0, 0, 0);
            holder.recommendHint2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_item_shoucang, 0, 0, 0);
            holder.recommendHint1.setText(item.getBrowse());
            holder.recommendHint2.setText(item.getCollection_num());
        } else if ("2".equals(item.getType())) {
            holder.recommendType.setText("源自体态攻略");
            holder.recommendPay.setVisibility(View.GONE);
            holder.recommendHint1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_item_look, 0, 0, 0);
            holder.recommendHint2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_item_pl, 0, 0, 0);
            holder.recommendHint1.setText(item.getBrowse());
            // Here the second hint shows the comment count with the comment icon, in place of the
            // collection count that type "1" uses.
            holder.recommendHint2.setText(item.getComment_num());
        } else {
            //专修课
            holder.recommendType.setText("源自专修课");
            holder.recommendPay.setVisibility(View.GONE);
            // This fallback covers every type other than "1" and "2"; its hints use their own
            // icons and show getMajorsCo and getMajorsCount in place of browse counts.
            holder.recommendHint1.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ks, 0, 0, 0);
            holder.recommendHint2.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_xll, 0, 0, 0);
            holder.recommendHint1.setText(item.getMajorsCo());
            holder.recommendHint2.setText(item.getMajorsCount());
        }
    }

    /**
     * ButterKnife fills the package-visible fields of this static holder through its binder class.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.recommend_image)
        ImageViewPlus recommendImage;
        @BindView(R.id.recommend_hint1)
        TextView recommendHint1;
        @BindView(R.id.recommend_hint2)
        TextView recommendHint2;
        @BindView(R.id.recommend_pay)
        TextView recommendPay;
        @BindView(R.id.recommend_title)
        TextView recommendTitle;
        @BindView(R.id.recommend_content)
        TextView recommendContent;
        @BindView(R.id.recommend_type)
        TextView recommendType;
        @BindView(R.id.recommend_money)
        TextView recommendMoney;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
