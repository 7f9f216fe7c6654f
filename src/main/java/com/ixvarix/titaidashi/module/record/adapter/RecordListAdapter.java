/*
 * Fills each record row from a RecordListEntity in one of two display modes, chosen once in the
 * constructor. In mode "1" the row shows the entity's number and unit as they are. In any other
 * mode the number is read as a pain score and shown as a text band instead, and the unit is
 * blanked. Rows are built from layout_record_item, their views are bound by ButterKnife inside
 * ViewHolder, and taps on the record icon reach the adapter's child click listener.
 */
package com.ixvarix.titaidashi.module.record.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.RecordListEntity;
import com.ixvarix.titaidashi.util.StringUtils;

public class RecordListAdapter extends BaseQuickAdapter<RecordListEntity, RecordListAdapter.ViewHolder> {

    /**
     * The constructor always overwrites this default, so a null argument would make convert throw
     * when it compares the mode.
     */
    private String mode = "1";

    public RecordListAdapter(String mode) {
        super(R.layout.layout_record_item);
        this.mode = mode;
    }

    @Override
    protected void convert(ViewHolder holder, RecordListEntity entity) {
        holder.itemRecordName.setText(entity.getName());
        holder.itemRecordTime.setText(entity.getYmd());
        if(mode.equals("1")) {
            // Concatenating with an empty string means a null number prints as the text "null"
            // rather than throwing.
            holder.itemRecordNum.setText(entity.getNum()+"");
            holder.itemRecordUnit.setText(" "+entity.getUnit());
        }
        else {
            // An empty or null number counts as 0, while non-numeric text throws
            // NumberFormatException. Example: "4.5" is above 3 and at most 6, so it lands in the
            // moderate band, and "-1" falls into the mild band because it is not 0 and is at most
            // 3.
            float painLevel = StringUtils.isNotEmpty(entity.getNum()) ? Float.parseFloat(entity.getNum()) : 0;
            if(painLevel == 0) {
                holder.itemRecordNum.setText("无疼痛");
            }
            else if( painLevel <= 3){
                holder.itemRecordNum.setText("轻度疼痛");
            }
            else if( painLevel <= 6){
                holder.itemRecordNum.setText("中度疼痛");
            }
            else {
                holder.itemRecordNum.setText("重度疼痛");
            }
            // The unit is cleared because rows are recycled, so a unit left over from a mode "1"
            // row would otherwise stay visible.
            holder.itemRecordUnit.setText("");
        }
        // This registers the record icon as a clickable child, so its taps go to the adapter's
        // item child click listener rather than to the row click.
        holder.addOnClickListener(R.id.item_iv_record);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so they are usable as soon as
     * convert receives the holder.
     */
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_record_name)
        TextView itemRecordName;
        @BindView(R.id.item_record_time)
        TextView itemRecordTime;
        @BindView(R.id.item_record_num)
        TextView itemRecordNum;
        @BindView(R.id.item_record_unit)
        TextView itemRecordUnit;
        @BindView(R.id.item_iv_chart)
        ImageView itemIvChart;
        @BindView(R.id.item_iv_record)
        ImageView itemIvRecord;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
