/*
 * Feeds ranking rows to a list view. Each row shows the rank as position + 1, the student number
 * and the training time in minutes. The row whose number equals currentNumber is drawn in the main
 * colour and every other row in black. Rows are recycled, and each keeps its ViewHolder in the
 * view tag so the views are looked up only once.
 */
package com.ixvarix.titaidashi.module.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.TrainPaimingModel;

import java.util.List;

public class TrainPaimingAdapter extends BaseAdapter {

    private List<TrainPaimingModel.RanksBean> ranks;

    private Context context;

    /**
     * The number that is compared with each rank's number in getView to pick the highlighted row.
     */
    private String currentNumber;

    public TrainPaimingAdapter(List<TrainPaimingModel.RanksBean> ranks, Context context, String currentNumber) {
        this.ranks = ranks;
        this.context = context;
        this.currentNumber = currentNumber;
    }

    @Override
    public int getCount() {
        return ranks.size();
    }

    @Override
    public Object getItem(int i) {
        return ranks.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its holder stored as the tag only when no recycled view is
        // offered; a recycled view already carries its holder.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.train_paiming_list_item, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set all three colours, because a recycled row may still have the colours
        // of the row it showed before.
        if (!ranks.get(position).getNumber().equals(currentNumber)){
            viewHolder.tvPaimingXuehao.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.tvPaimingNum.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.tvPaimingMin.setTextColor(context.getResources().getColor(R.color.black));

        }else{
            viewHolder.tvPaimingXuehao.setTextColor(context.getResources().getColor(R.color.color_main));
            viewHolder.tvPaimingNum.setTextColor(context.getResources().getColor(R.color.color_main));
            viewHolder.tvPaimingMin.setTextColor(context.getResources().getColor(R.color.color_main));
        }

        viewHolder.tvPaimingXuehao.setText("学号："+ranks.get(position).getNumber());
        // The rank comes from the list order, not from the data, so index 0 shows "1"; the list
        // must already be sorted by rank.
        viewHolder.tvPaimingNum.setText((position+1)+"");
        viewHolder.tvPaimingMin.setText("训练时长："+ranks.get(position).getTime()+" min");

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_paiming_num)
        TextView tvPaimingNum;
        @BindView(R.id.tv_paiming_xuehao)
        TextView tvPaimingXuehao;
        @BindView(R.id.tv_paiming_min)
        TextView tvPaimingMin;

        /**
         * ButterKnife fills the three annotated fields from the inflated row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
