/*
 * Shows AreaChartEntity.InfoBean records as dated photo tiles from layout_make_before_item; apart
 * from that layout, the logic matches MakeListAfterAdapter. Each bind of any row except the last
 * loads the proof image and date. The last row becomes an upload tile with a camera icon and a
 * fixed label, so its data element is never displayed. setAddPosition stores one row index and
 * rebinds all rows to move the item_make_add icon.
 */
package com.ixvarix.titaidashi.module.areachart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.ixvarix.titaidashi.model.AreaChartEntity;
import com.ixvarix.titaidashi.util.StringUtils;

import java.text.ParseException;

public class MakeListBeforeAdapter extends BaseQuickAdapter<AreaChartEntity.InfoBean, MakeListBeforeAdapter.ViewHolder> {

    /**
     * Row showing the add icon; -1 hides it on all rows. Example: with three items and addPosition
     * 0, row 0 shows it, row 1 hides it, and row 2 is the upload tile.
     */
    private int addPosition = -1;

    public MakeListBeforeAdapter() {
        super(R.layout.layout_make_before_item);
    }

    @Override
    protected void convert(ViewHolder helper, AreaChartEntity.InfoBean item) {

        // Reset first, because a recycled holder would otherwise show the previous record's date
        // if parsing fails.
        helper.item_make_time.setText("");

        if (helper.getAdapterPosition() != (getData().size() - 1)) {

            if (addPosition == -1) {
                helper.item_make_add.setVisibility(View.GONE);
            } else if (helper.getAdapterPosition() == addPosition) {
                helper.item_make_add.setVisibility(View.VISIBLE);
            } else {
                helper.item_make_add.setVisibility(View.GONE);
            }

            BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
            requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
            requestOptions.placeholder(R.color.tab_unselect);
            requestOptions.error(R.color.tab_unselect);

            Glide.with(mContext)
                    .asBitmap()
                    .load(ApiConfig.getInstance().toFullUrl(item.getProof()))
                    .apply(requestOptions)
                    .into(helper.item_make_iv);

            // created_at is parsed into a timestamp and formatted back as yyyy-MM-dd, dropping the
            // time of day. A ParseException is just printed and leaves the empty text.
            try {
                String created_at = StringUtils.stampToDate(
                        StringUtils.dateToStamp(item.getCreated_at()),
                        "yyyy-MM-dd"
                );
                helper.item_make_time.setText(created_at);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {

            // The earlier request on this reused view is cleared so that it cannot finish later
            // and replace the camera icon.
            Glide.with(mContext).clear(helper.item_make_iv);
            helper.item_make_iv.setImageResource(R.mipmap.icon_camera_small);
            helper.item_make_add.setVisibility(View.GONE);

            helper.item_make_time.setText("上传新体态");

        }

    }

    /**
     * All rows are rebound, not just two, so the old marked row loses its icon; -1 clears the
     * mark.
     */
    public void setAddPosition(int addPosition) {
        this.addPosition = addPosition;
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_make_iv)
        ImageView item_make_iv;
        @BindView(R.id.item_make_add)
        ImageView item_make_add;
        @BindView(R.id.item_make_time)
        TextView item_make_time;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
