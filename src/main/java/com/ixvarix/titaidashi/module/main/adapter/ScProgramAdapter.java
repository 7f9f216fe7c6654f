/*
 * Drives a two-level expandable list: stage rows (view type 0, ScProgramModel) that expand or
 * collapse when tapped, and day rows (view type 1, ScProgramDayModel) that open the training
 * player. The day type sets each day row's status text and colour. A shared preference keyed by
 * the current user id remembers the last day opened, and that day is marked when its type is "2".
 * Tapping a day that is not type "0" launches ScVideoPlayActivity with the course, stage and day
 * ids and the day's video list, then saves that day as the last one tried.
 */
package com.ixvarix.titaidashi.module.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.ScProgramDayModel;
import com.ixvarix.titaidashi.model.ScProgramModel;
import com.ixvarix.titaidashi.module.play.ScVideoPlayActivity;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.ixvarix.titaidashi.util.toast.ToastUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 课程阶段（可展开）与每天训练的列表
 */
public class ScProgramAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Used only to read the colour resources for the day status text.
     */
    private Activity activity;

    public ScProgramAdapter(List<MultiItemEntity> data, Activity activity) {
        super(data);
        this.activity = activity;
        // These type numbers must match what each item's getItemType returns: 0 for stage rows and
        // 1 for day rows.
        addItemType(0, R.layout.program_parent_item);
        addItemType(1, R.layout.program_child_item);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        // Each case casts the item to the model for that view type, so an item whose type number
        // does not fit its class would fail the cast.
        switch (holder.getItemViewType()) {
            case 0:
                final ScProgramModel parentModel = (ScProgramModel) item;
                ((TextView) holder.getView(R.id.tv_part_name)).setText(parentModel.getItemData().getStage_name());
                ((TextView) holder.getView(R.id.tv_part_day)).setText(parentModel.getItemData().getName());
                // The arrow points down for an open stage and right for a closed one.
                if (parentModel.isExpanded()) {
                    ((ImageView) holder.getView(R.id.iv_expand)).setImageResource(R.mipmap.arrow_down);
                } else {
                    ((ImageView) holder.getView(R.id.iv_expand)).setImageResource(R.mipmap.arrow_right);
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time rather than during convert, because
                        // expanding or collapsing an earlier stage shifts the rows after it.
                        int pos = holder.getAdapterPosition();
                        if (parentModel.isExpanded()) {
                            // The base adapter's collapse and expand remove or insert this stage's
                            // day rows below it.
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });

                break;
            case 1:
                // The marker is reset first so that a recycled row does not keep it from another
                // day.
                holder.setGone(R.id.tv_day_try, false);
                final ScProgramDayModel dayModel = (ScProgramDayModel) item;
                // The course, stage and day ids are joined into the key that is compared with the
                // saved value, and the leading "" forces string joining, e.g. ids 3, 12 and 5 give
                // "3125".
                final String tryId = dayModel.getM_id() + "" + dayModel.getStage_id() + dayModel.getDay_id();
                ((TextView) holder.getView(R.id.tv_day_name)).setText(dayModel.getDayData().getDay());
                // Day type "2" shows the retrain label in black, "1" shows the start label in the
                // main colour, and any other value shows the not-started label in black.
                if (dayModel.getDayData().getDay_type().equals("2")) {
                    ((TextView) holder.getView(R.id.tv_day_status)).setTextColor(activity.getResources().getColor(R.color.black));
                    ((TextView) holder.getView(R.id.tv_day_status)).setText("重新训练");
                    // 标记当前用户最近一次进入训练的那一天
                    if (tryId.equals(SharedPreferencesUtil.getString(UserSession.getInstance().getUserId() + "day_try"))) {
                        // The marker appears only on a type "2" day that matches the last day this
                        // user opened.
                        holder.setGone(R.id.tv_day_try, true);
                    }
                } else if (dayModel.getDayData().getDay_type().equals("1")) {
                    ((TextView) holder.getView(R.id.tv_day_status)).setTextColor(activity.getResources().getColor(R.color.color_main));
                    ((TextView) holder.getView(R.id.tv_day_status)).setText("开始训练");
                } else {
                    ((TextView) holder.getView(R.id.tv_day_status)).setTextColor(activity.getResources().getColor(R.color.black));
                    ((TextView) holder.getView(R.id.tv_day_status)).setText("尚未开始");
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only type "0" is blocked with a toast; every other value opens the
                        // player, including values that the status text treats as not started.
                        if (dayModel.getDayData().getDay_type().equals("0")) {
                            ToastUtil.showInfoToast("当天训练还未开始");
                        } else {
                            Intent intent = new Intent(mContext, ScVideoPlayActivity.class);
                            intent.putExtra("isTop", false);
                            intent.putExtra("index", 0);
                            // The ids go to the player as strings, and the video list is cast to
                            // Serializable so that it can travel as an extra.
                            intent.putExtra("m_id", dayModel.getM_id() + "");
                            intent.putExtra("stage_id", dayModel.getStage_id() + "");
                            intent.putExtra("day_id", dayModel.getDay_id() + "");
                            intent.putExtra("videolist", (Serializable) dayModel.getDayData().getVideo_name());
                            mContext.startActivity(intent);
                            // Saved after the activity starts, so the next bind of this list marks
                            // this day; joining the user id to "day_try" keeps each user's last
                            // day apart.
                            SharedPreferencesUtil.saveString(UserSession.getInstance().getUserId()+"day_try",tryId);
                        }
                    }
                });
                break;
        }
    }
}
