/*
 * Builds a two-level list for a specialized course: each stage is a parent row and its training
 * days are child rows. newInstance stores the SpecializedCourse as a Serializable argument.
 * initViews reads it back, wraps every stage in an ScProgramModel with one ScProgramDayModel per
 * day, and hands the top-level list to ScProgramAdapter with a vertical layout manager.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.model.ScProgramDayModel;
import com.ixvarix.titaidashi.model.ScProgramModel;
import com.ixvarix.titaidashi.model.SpecializedCourse;
import com.ixvarix.titaidashi.module.main.adapter.ScProgramAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 专修课正式训练: 阶段与每天训练的列表
 */
public class SpecializedCourseProgramFragment extends BaseFragment {

    @BindView(R.id.recycle_program)
    RecyclerView recycleProgram;

    /**
     * The fragment must be created through this factory, because initViews reads the "values"
     * argument without a null check.
     */
    public static SpecializedCourseProgramFragment newInstance(SpecializedCourse values) {
        SpecializedCourseProgramFragment programFragment = new SpecializedCourseProgramFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("values", values);
        programFragment.setArguments(bundle);
        return programFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_specialized_course_program;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void setToolbar() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        SpecializedCourse values = (SpecializedCourse) getArguments().getSerializable("values");
        List<MultiItemEntity> items = new ArrayList<>();
        // Stages and their days keep the order in which the course data lists them, so the rows on
        // screen appear in that same order.
        for (SpecializedCourse.DataBean.StagesBean stage : values.getData().getStages()) {
            ScProgramModel program = new ScProgramModel();
            program.setItemData(stage);
            for (SpecializedCourse.DataBean.StagesBean.StageDayBean day : stage.getStageDay()) {
                ScProgramDayModel dayModel = new ScProgramDayModel();
                // Each day item copies its stage's m_id and stage_id, so a day row carries the ids
                // of its own stage along with its own data.
                dayModel.setM_id(stage.getM_id());
                dayModel.setStage_id(stage.getStage_id());
                // 开启下一天时作为 day_num 上传
                dayModel.setDay_id(day.getDay_num());
                dayModel.setDayData(day);
                // Days are added as sub-items of the stage, while only the stage goes into the
                // top-level list passed to the adapter.
                program.addSubItem(dayModel);
            }
            items.add(program);
        }
        recycleProgram.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recycleProgram.setAdapter(new ScProgramAdapter(items, getHostActivity()));
    }
}
