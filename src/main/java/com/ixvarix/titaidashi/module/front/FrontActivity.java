/*
 * Splash screen. On first launch it shows a consent dialog that links the user and privacy
 * agreements. After acceptance it starts the SDKs, then opens the main activity after two seconds.
 * The "isFirst" preference flag records acceptance, so later launches skip the dialog and only
 * wait for the delayed navigation.
 */
package com.ixvarix.titaidashi.module.front;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.application.MyApplication;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.dialog.TitleMessageDialog;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;

public class FrontActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_front;
    }

    @Override
    protected boolean isHasToolbar() {
        return false;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    /**
     * Builds the dialog body as HTML. The <br> tags break lines, and the two anchors point at the
     * site URL joined with the agreement and privacy paths from ApiConfig.
     */
    private String buildAgreementText() {
        return "感谢您选择" + getResources().getString(R.string.titai_name) + "!<br>"
                + "我们非常重视您的个人信息和隐私保护。<br>"
                + "为了更好地保障您的个人权益,在您使用我们的产品前,请务必认真阅读"
                + "<a href=\"" + ApiConfig.getInstance().getSiteUrl() + ApiConfig.getInstance().getXyPath() + "\">《用户协议》</a>"
                + "与"
                + "<a href=\"" + ApiConfig.getInstance().getSiteUrl() + ApiConfig.getInstance().getYsPath() + "\">《隐私协议》</a>"
                + "内的所有条款"
                + "您点击同意并继续的行为即表示您已阅读完毕并同意以上协议的全部内容。<br>"
                + "如您同意以上协议内容,请点击同意并继续,开始我们的产品和服务!";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(false)
                .flymeOSStatusBarFontColor(R.color.white)
                .init();

        // This branch runs until onSure stores true for "isFirst", so the user sees the dialog
        // only until they accept once.
        if (!SharedPreferencesUtil.getOtherBoolean("isFirst")) {
            String content = buildAgreementText();
            DialogManager.getInstance().showConfirmDialog(this, "用户协议与隐私保护", content, "不同意", "同意并继续", new TitleMessageDialog.TitleMessageListener() {
                @Override
                public void onCancle() {
                    // Declining closes the splash without saving the flag, so the dialog appears
                    // again on the next launch.
                    finish();
                }

                @Override
                public void onSure() {
                    // Consent is saved before initSdks runs. Launches after the first never reach
                    // this call, so the SDKs are not started from this activity on those launches.
                    SharedPreferencesUtil.saveOtherBoolean("isFirst", true);
                    MyApplication.getInstance().initSdks();
                    navigateToMainDelayed();
                }
            });
        } else {
            navigateToMainDelayed();
        }
    }

    private void navigateToMainDelayed() {
        // The Handler is created in onCreate, so it is tied to the main looper. After 2000 ms it
        // starts TiTaiMainActivity and finishes the splash, so Back does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(FrontActivity.this, TiTaiMainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }

}
