/*
 * Binds each DiandiBean into a layout_item_dd row. A row is either a fixed "add more" tile or an
 * item with a remote image, a name and a check-in badge. Rows are recycled, so each branch sets
 * every view it may change.
 */
package com.ixvarix.titaidashi.module.diandi.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.DiandiBean;

public class DiandiAdapter extends BaseQuickAdapter<DiandiBean, BaseViewHolder> {


    public DiandiAdapter() {
        super(R.layout.layout_item_dd);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiandiBean bean) {
        // A "more" bean gets the add icon and label, and its badge is hidden, so the row does not
        // show a badge left by an earlier item.
        if (bean.isMore()) {
            helper.setImageResource(R.id.item_dd_iv,R.mipmap.icon_dd_add);
            helper.setText(R.id.item_dd_name,"添加更多");
            helper.setVisible(R.id.item_dd_dk,false);
        } else {
            // The image is cached on disk in both raw and transformed form and center-cropped.
            // ApiConfig first turns the stored path into a full URL.
            BaseRequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            Glide.with(mContext).asBitmap()
                    .load(ApiConfig.getInstance().toFullUrl(bean.getImage()))
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.item_dd_iv));

            helper.setText(R.id.item_dd_name,bean.getName());

            // Only is_day equal to 1 shows the day count in grey: count_num 5 gives "第5天". Any
            // other value shows "未打卡" in the main color.
            if (bean.getIs_day() == 1) {
                helper.setTextColor(R.id.item_dd_dk,mContext.getResources().getColor(R.color.text_666));
                helper.setText(R.id.item_dd_dk, "第" + bean.getCount_num() + "天");
            } else {
                helper.setTextColor(R.id.item_dd_dk,mContext.getResources().getColor(R.color.color_main));
                helper.setText(R.id.item_dd_dk, "未打卡");
            }

            // Status 2 hides the badge whatever text was set above. Any other status shows it
            // again.
            if (bean.getStatus() == 2) {
                helper.setVisible(R.id.item_dd_dk,false);
            } else {
                helper.setVisible(R.id.item_dd_dk,true);
            }
        }
    }
}
