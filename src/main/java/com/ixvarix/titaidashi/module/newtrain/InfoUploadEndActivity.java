/*
 * Shows the last screen of the upload flow, which InfoUploadActivity opens after its final page.
 * On creation it shows an extra text and a button only when getGenTest returns 0. That button
 * leads to StartPerfectActivity; the other button just closes this screen.
 */
package com.ixvarix.titaidashi.module.newtrain;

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
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.module.personaltest.StartPerfectActivity;

public class InfoUploadEndActivity extends BaseActivity {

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
    @BindView(R.id.tv_jy)
    TextView tvJy;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.button1)
    Button button1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_upload_end;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("体态评估报告");
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For any other value, tvJy and button keep the visibility from the layout; only this
        // branch changes it.
        if (UserSession.getInstance().getGenTest() == 0) {
            tvJy.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.button1,R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                // Finishing after the start means that going back from StartPerfectActivity skips
                // this screen.
                startActivity(new Intent(this, StartPerfectActivity.class));
                finish();
                break;
            case R.id.button1:
                // Closes this screen and starts nothing else.
                finish();
                break;
        }
    }
}
