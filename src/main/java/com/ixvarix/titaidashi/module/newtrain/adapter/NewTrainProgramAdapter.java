/*
 * Shows a training plan as an expandable list that mixes two row kinds in one adapter. Items of
 * type 0 are NewTrainProgramModel headers, and tapping one expands or collapses its day rows.
 * Items of type 1 are NewTrainProgramDayModel rows that show the day number and a status badge.
 * Tapping a day row opens NewTrainVideoPlayActivity with that day's video list. The view type of
 * each item decides which model class convert casts it to, so every item's type must match its
 * class.
 */
package com.ixvarix.titaidashi.module.newtrain.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.NewTrainProgramDayModel;
import com.ixvarix.titaidashi.model.NewTrainProgramModel;
import com.ixvarix.titaidashi.module.play.NewTrainVideoPlayActivity;
import com.ixvarix.titaidashi.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 训练计划一级分类
 */

public class NewTrainProgramAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private Activity activity;
    public NewTrainProgramAdapter(List<MultiItemEntity> data, Activity activity) {
        super(data);
        this.activity=activity;
        // Type 0 maps to the header layout and type 1 to the day layout, and convert switches on
        // these same numbers.
        addItemType(0, R.layout.new_program_parent_item);
        addItemType(1, R.layout.new_program_child_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity mul_item) {
        switch (helper.getItemViewType()) {
            case 0:
                // This cast holds only while every type 0 item is a NewTrainProgramModel; any
                // other class here throws ClassCastException.
                final NewTrainProgramModel trainModel = (NewTrainProgramModel) mul_item;
                ((TextView) helper.getView(R.id.tv_part_name)).setText(trainModel.getItemData().getName());
                // The arrow follows the stored expanded state: it points down when the header is
                // open and right when it is closed.
                if (trainModel.isExpanded()) {
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.arrow_down);
                } else {
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.arrow_right);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at tap time rather than captured at bind time,
                        // because expanding or collapsing an earlier header shifts every later
                        // row.
                        int pos = helper.getAdapterPosition();
                        if (trainModel.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });

                break;
            case 1:
                final NewTrainProgramDayModel dayModel = (NewTrainProgramDayModel) mul_item;
                ((TextView) helper.getView(R.id.tv_day_name)).setText("第"+dayModel.getDayData().getDay()+"天");
                // Status 1 shows "重新训练" on a gray badge, 2 shows "开始训练" in the main color, and any
                // other value shows "尚未开始" in blue. For example, day 3 with status 2 reads "第3天"
                // next to "开始训练".
                if (dayModel.getDayData().getStatus()==1) {
                    ((TextView) helper.getView(R.id.tv_day_status)).setTextColor(activity.getResources().getColor(R.color.text_666));
                    ((TextView) helper.getView(R.id.tv_day_status)).setBackgroundColor(Color.parseColor("#EFEFEF"));
                    ((TextView) helper.getView(R.id.tv_day_status)).setText("重新训练");
                }else if (dayModel.getDayData().getStatus()==2){
                    ((TextView) helper.getView(R.id.tv_day_status)).setTextColor(activity.getResources().getColor(R.color.color_main));
                    ((TextView) helper.getView(R.id.tv_day_status)).setBackgroundColor(Color.parseColor("#F6E8F6"));
                    ((TextView) helper.getView(R.id.tv_day_status)).setText("开始训练");
                }else {
                    ((TextView) helper.getView(R.id.tv_day_status)).setTextColor(activity.getResources().getColor(R.color.blue));
                    ((TextView) helper.getView(R.id.tv_day_status)).setBackgroundColor(Color.parseColor("#EEF3FF"));
                    ((TextView) helper.getView(R.id.tv_day_status)).setText("尚未开始");
                }


                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only status 0 stops here with a toast. Every other status opens the
                        // player, including values that the badge shows as not started.
                        if (dayModel.getDayData().getStatus() == 0) {
                            ToastUtil.showInfoToast("当天训练还未开始");
                        } else {
                            Intent intent = new Intent(mContext, NewTrainVideoPlayActivity.class);
                            if(dayModel.getDayData().getStatus()==2){
                                // isNext is added only for status 2, so a status 1 day opens the
                                // player without it.
                                intent.putExtra("isNext",true);
                            }
                            intent.putExtra("index",0);
                            intent.putExtra("courses_id",dayModel.getCourses_id());
                            intent.putExtra("stage_id",dayModel.getStage_id());
                            intent.putExtra("day_num",dayModel.getDayData().getDay());
                            // The cast needs the video list to be Serializable at run time;
                            // otherwise it throws ClassCastException before the activity starts.
                            intent.putExtra("videolist", (Serializable) dayModel.getDayData().getVideo());
                            mContext.startActivity(intent);
                        }
                    }
                });
                break;
        }
    }
}
