/*
 * Shows a video list for one category inside this activity. The category arrives as the
 * "video_type" extra and serves as both the toolbar title and the category passed to a
 * FreeVideoFragment. That fragment is placed in the "frame" container during onCreate.
 */
package com.ixvarix.titaidashi.module.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.module.main.fragment.FreeVideoFragment;

public class RewardListActivity extends BaseActivity {
    private String videoType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_list;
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
        videoType = getIntent().getStringExtra("video_type");
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        // A null or empty category falls back to the generic video title rather than leaving the
        // title blank.
        if (!TextUtils.isEmpty(videoType)) {
            tv_toolbar_title.setText(videoType);
        }else{
            tv_toolbar_title.setText("视频");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCategory returns the fragment itself, so it can be built inline. The category is
        // passed through even when it is null or empty, and replace swaps out any fragment already
        // in the frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, new FreeVideoFragment().setCategory(videoType), null).commit();
    }

}
