/*
 * Shows membership plans as selectable rows, each with a name, a current price and a
 * struck-through original price. One position at a time is highlighted. The adapter keeps
 * selectedPosition, and convert compares each row's adapter position with it to pick the selected
 * or unselected background and text colors. setSelectedPosition changes the value and redraws
 * every row.
 */
package com.ixvarix.titaidashi.module.main.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.MemberBean;

public class MemberSelectAdapter extends BaseQuickAdapter<MemberBean.ListBean, MemberSelectAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected before any call to setSelectedPosition.
     */
    private int selectedPosition = 0;

    public MemberSelectAdapter() {
        super(R.layout.layout_member_select_item);
    }

    @Override
    protected void convert(@NonNull ViewHolder helper, MemberBean.ListBean item) {
        // 设置划线
        helper.itemMemberToPrice.setPaintFlags(helper.itemMemberToPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 设置时间
        helper.itemMemberTime.setText(item.getName());
        // 设置价格
        helper.itemMemberPrice.setText("¥" + item.getMoney());
        // 设置原价
        helper.itemMemberToPrice.setText("¥" + item.getOrimoney());
        // 显示原价
        helper.itemMemberToPrice.setVisibility(View.VISIBLE);
        // Both branches set the background and both colors, because a reused row may still carry
        // the other state.
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.itemMemberLl.setBackgroundResource(R.drawable.member_select);
            helper.itemMemberTime.setTextColor(mContext.getResources().getColor(R.color.color_main));
            helper.itemMemberToPrice.setTextColor(mContext.getResources().getColor(R.color.color_main));
        } else {
            helper.itemMemberLl.setBackgroundResource(R.drawable.member_unselect);
            helper.itemMemberTime.setTextColor(mContext.getResources().getColor(R.color.black));
            helper.itemMemberToPrice.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        // A full refresh rebinds every row, so the previously selected row returns to the
        // unselected style. The value is not checked against the item count.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_member_time)
        TextView itemMemberTime;
        @BindView(R.id.item_member_price)
        TextView itemMemberPrice;
        @BindView(R.id.item_member_to_price)
        TextView itemMemberToPrice;
        @BindView(R.id.item_member_ll)
        LinearLayout itemMemberLl;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
