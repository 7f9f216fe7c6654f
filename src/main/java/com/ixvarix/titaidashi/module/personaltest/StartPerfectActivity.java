/*
 * Opens the test flow from a single button. On each click it reads the stored sex and birthday
 * values from SharedPreferencesUtil. If both are non-empty it opens PrefectTestActivity; otherwise
 * it opens PerfectInfoActivity. Either way the screen closes itself. Because the values are read
 * on every click rather than once, data saved elsewhere in the meantime is picked up.
 */
package com.ixvarix.titaidashi.module.personaltest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;

public class StartPerfectActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.linear_toolbar_back)
    LinearLayout linearToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.relative_toolbar_right)
    RelativeLayout relativeToolbarRight;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.button)
    Button button;

    /**
     * These hold the last values read in onViewClicked and are not used outside it.
     */
    private String sex = "";
    private String birthday = "";

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_perfect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        sex = SharedPreferencesUtil.getString("sex");
        birthday = SharedPreferencesUtil.getString("birthday");
        // A null or empty value for either key sends the user to PerfectInfoActivity instead of
        // the test.
        if(!TextUtils.isEmpty(sex) && !TextUtils.isEmpty(birthday)){
            startActivity(new Intent(this, PrefectTestActivity.class));
            // Calling finish in both branches keeps this screen off the back stack, so Back from
            // the next screen does not return here.
            finish();
        }else{
            startActivity(new Intent(this, PerfectInfoActivity.class));
            finish();
        }
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("体态基因测试");
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }
}
