/*
 * Shows the user's rewards as a list holding a single fixed entry, whose locked or unlocked state
 * comes from the "num" intent extra. getIntentExtras stores that extra, and onCreate turns it into
 * the entry's status text. The click handler later tests that same status text. A tap on a locked
 * entry only shows a toast, while a tap on an unlocked entry opens RewardListActivity with the
 * entry's name as the "video_type" extra, and that screen uses it as its title and video category.
 */
package com.ixvarix.titaidashi.module.reward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.model.RewardModel;
import com.ixvarix.titaidashi.module.reward.adapter.RewardAdapter;

import java.util.ArrayList;
import java.util.List;

public class RewardActivity extends BaseActivity {
    @BindView(R.id.lv_reward)
    ListView lvReward;
    /**
     * The raw count from the "num" extra. It is only ever parsed as an integer to decide whether
     * the reward is unlocked.
     */
    private String num;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
        num = getIntent().getStringExtra("num");
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("我的奖励");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<RewardModel> list = new ArrayList<RewardModel>();
        RewardModel rewardModel = new RewardModel();
        rewardModel.setName("办公室放松");
        // num must already be set when this line runs, and Integer.parseInt throws on null or
        // non-integer text. Example: "0" gives the locked status and "2" gives the unlocked one.
        if(Integer.parseInt(num)>0){
            rewardModel.setStatus("已解锁");
        }else{
            rewardModel.setStatus("未解锁");
        }
        list.add(rewardModel);
        lvReward.setAdapter(new RewardAdapter(list, this));
        lvReward.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The status text set above is the only lock flag, so both places must use the
                // identical string. The index i can be used directly because the list and the
                // ListView rows map one to one.
                if(list.get(i).getStatus().equals("未解锁")){
                    showToast("当前奖励还未解锁");
                }else{
                    Intent intent = new Intent(RewardActivity.this,RewardListActivity.class);
                    // The reward name travels as the category, so it must match a category that
                    // FreeVideoFragment understands.
                    intent.putExtra("video_type",list.get(i).getName());
                    startActivity(intent);
                }
            }
        });
    }

}
