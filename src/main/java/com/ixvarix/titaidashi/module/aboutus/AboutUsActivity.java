/*
 * Screen with a back button and a title in the toolbar that shows the installed app version in one
 * text view.
 */
package com.ixvarix.titaidashi.module.aboutus;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.util.AppUtil;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_about)
    TextView tvAbout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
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

    @Override
    protected void setToolbar() {
        super.setToolbar();
        // The back control is hidden unless shown here, so this screen turns it on.
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("关于我们");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation from AppUtil and prefixed with a label; nothing updates it
        // afterwards.
        tvAbout.setText("当前版本：" + AppUtil.getAppVersionName(this));
    }
}
