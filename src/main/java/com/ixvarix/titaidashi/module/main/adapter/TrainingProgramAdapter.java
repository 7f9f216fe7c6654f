/*
 * Shows training programs as an expandable two-level list. Type 0 rows are ProgramModel parents
 * showing a name, progress out of 10 and an arrow; type 1 rows are ProgramDayModel days showing a
 * name and a coloured status. Tapping a parent expands or collapses its children through
 * BaseMultiItemQuickAdapter. Tapping a day posts a MessageEvent carrying eventCode and the day to
 * the default EventBus, except when the status equals the not-started text, which shows a toast
 * instead.
 */
package com.ixvarix.titaidashi.module.main.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.ProgramDayModel;
import com.ixvarix.titaidashi.model.ProgramModel;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.toast.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TrainingProgramAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private Activity activity;
    /**
     * Copied into every posted MessageEvent so that subscribers can tell which screen's list sent
     * it.
     */
    private int eventCode;

    public TrainingProgramAdapter(List<MultiItemEntity> data, Activity activity,int eventCode) {
        super(data);
        this.activity=activity;
        // The numbers 0 and 1 must match what the items return as their type, because convert
        // switches on them and casts each item to ProgramModel or ProgramDayModel accordingly.
        addItemType(0,R.layout.program_parent_item);
        addItemType(1,R.layout.program_child_item);
        this.eventCode=eventCode;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                final ProgramModel programModel= (ProgramModel) item;
                ((TextView) helper.getView(R.id.tv_part_name)).setText(programModel.getName());
                // An empty or null day shows the not-started text; otherwise, for example, day "3"
                // shows "3/10".
                if(TextUtils.isEmpty(programModel.getDay())){
                    ((TextView) helper.getView(R.id.tv_part_day)).setText("尚未开始");
                }else {
                    ((TextView) helper.getView(R.id.tv_part_day)).setText(programModel.getDay()+"/10");
                }

                // The arrow reflects the expanded state at bind time: down when open, right when
                // closed.
                if (programModel.isExpanded()) {
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.arrow_down);
                } else {
                    ((ImageView) helper.getView(R.id.iv_expand)).setImageResource(R.mipmap.arrow_right);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens, not when the row is bound,
                        // because rows shift as groups above expand or collapse.
                        int pos = helper.getAdapterPosition();
                        // expand and collapse insert or remove this parent's children directly
                        // after pos.
                        if (programModel.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case 1:
                final ProgramDayModel dayModel= (ProgramDayModel) item;
                ((TextView) helper.getView(R.id.tv_day_name)).setText(dayModel.getName());
                ((TextView) helper.getView(R.id.tv_day_status)).setText(dayModel.getStatus());
                // The exact status text chooses the colour: one value gives black, another gives
                // the main colour, and any other text gives gray.
                if(dayModel.getStatus().equals("重新训练")){
                    ((TextView) helper.getView(R.id.tv_day_status)).setTextColor(activity.getResources().getColor(R.color.black));
                }else if(dayModel.getStatus().equals("开始训练")){
                    ((TextView) helper.getView(R.id.tv_day_status)).setTextColor(activity.getResources().getColor(R.color.color_main));
                }else {
                    ((TextView) helper.getView(R.id.tv_day_status)).setTextColor(activity.getResources().getColor(R.color.gray));
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only this exact status blocks the tap; every other status, including the
                        // retrain one, posts the event.
                        if(dayModel.getStatus().equals("尚未开始")
                               ){
                            ToastUtil.showInfoToast("当天训练还未开始");
                        }else {
                            MessageEvent codeEvent=new MessageEvent(eventCode);
                            // Carries the day value so that the receiver knows which day was
                            // chosen.
                            codeEvent.setMessage(dayModel.getDay());
                            EventBus.getDefault().post(codeEvent);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
