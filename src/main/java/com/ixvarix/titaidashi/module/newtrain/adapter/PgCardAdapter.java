/*
 * Binds assessment place cards in a list. Each row gets the item's image, which Glide loads
 * center-cropped from the full URL that ApiConfig builds, along with the item's name and a warning
 * icon whose visibility depends on jg. It also gets a subtitle that lists every sub-place together
 * with its level.
 */
package com.ixvarix.titaidashi.module.newtrain.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.PgbgBean;

public class PgCardAdapter extends BaseQuickAdapter<PgbgBean.PlaceBean, BaseViewHolder> {
    public PgCardAdapter() {
        super(R.layout.layout_item_pg_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, PgbgBean.PlaceBean item) {
        // 创建一个RequestOptions
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();

        Glide.with(mContext)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(item.getImage()))
                .apply(options)
                .into((ImageView)helper.getView(R.id.item_jy_iv));

        // When jg equals 2, true is passed to setGone; any other value passes false. Because both
        // branches set it, a recycled row always gets its icon state reset.
        if(item.getJg()==2){
            helper.setGone(R.id.iv_jinggao,true);
        }else {
            helper.setGone(R.id.iv_jinggao,false);
        }

        helper.setText(R.id.item_jy_name,item.getName());
        // Joins each sub-place as name(N级), one per line. For example, entries A at level 3 and B
        // at level 1 give "A(3级)\nB(1级)". A null or empty list leaves an empty string, which still
        // clears any text left by a recycled row.
        String xData="";
        int index=0;
        if(item.getX_assessment_place()!=null&&item.getX_assessment_place().size()>0){
            for(PgbgBean.XAssessmentPlaceBean bean:item.getX_assessment_place()){
                if(index==0){
                    xData=bean.getName()+"("+bean.getFjnum()+"级)";
                }else {
                    xData=xData+"\n"+bean.getName()+"("+bean.getFjnum()+"级)";
                }
                index=index+1;
            }
        }
        helper.setText(R.id.item_jy_sub,xData);
    }
}
