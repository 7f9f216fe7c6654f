/*
 * Shows a two-choice screen built on the shared base activity, with the layout from getLayoutId
 * and a toolbar that has a visible back area and a title. Both bound buttons go through one click
 * handler. The test button opens PerfectReportActivity and closes this screen, while the other
 * button only closes it, so either choice removes this activity from the back stack.
 */
package com.ixvarix.titaidashi.module.personaltest;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;

/**
 * 完善资料界面
 */
public class EndPerfectActivity extends BaseActivity {

    /**
     * The companion binding class fills each BindView field, so the field names must stay in step
     * with it and the fields are null until binding runs.
     */
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.linear_toolbar_back)
    LinearLayout linearToolbarBack;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.relative_toolbar_right)
    RelativeLayout relativeToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_end_perfect;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("体态基因");
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    /**
     * Both buttons share this handler and are told apart by view ID; because finish follows
     * startActivity, going back from the report does not return here.
     */
    @OnClick({R.id.button, R.id.button1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                //体态测试
                Intent startIntent = new Intent(this, PerfectReportActivity.class);
                startActivity(startIntent);
                this.finish();
                break;
            case R.id.button1:
                //下次
                finish();
                break;
        }
    }


}
