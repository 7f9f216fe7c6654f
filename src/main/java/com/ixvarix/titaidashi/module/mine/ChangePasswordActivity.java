/*
 * Lets the current user change the password. The button handler checks the three fields locally,
 * then updatePassword sends the user id, the user type and the new and old passwords through the
 * Retrofit service wrapped by RetrofitRxUtil. The subscription is tied to the activity by
 * bindLifecycle. A loading dialog shows from onStart until success or error, and the screen closes
 * on success. Layout, toolbar and base-class switches come from the overrides that BaseActivity
 * asks for.
 */
package com.ixvarix.titaidashi.module.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.view.ClearEditText;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordActivity extends BaseActivity {


    @BindView(R.id.change_password_old_et)
    ClearEditText changePasswordOldEt;
    @BindView(R.id.change_password_new_et)
    ClearEditText changePasswordNewEt;
    @BindView(R.id.change_password_new_et_1)
    ClearEditText changePasswordNewEt1;
    @BindView(R.id.change_password_bt)
    Button changePasswordBt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 修改密码
     */

    private void updatePassword(String oldPassword, String newPassword) {
        // Server keys: pwd carries the new password and topwd the old one, so swapping the two
        // arguments would send them reversed.
        final Map<String, String> params = new HashMap<>();
        params.put("customer_id", UserSession.getInstance().getUserId());
        params.put("customer_type", UserSession.getInstance().getType());
        params.put("pwd", newPassword);
        params.put("topwd", oldPassword);
        Observable observable = netApiService.uploadUserPassWord(params);
        // Callbacks run as onStart and then onSuccess or onError, and both outcomes dismiss the
        // dialog that onStart opened.
        RetrofitRxUtil.getObservable(observable, bindLifecycle()).subscribe(new RetrofitRxObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                ChangePasswordActivity.this.showToast(e.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(ChangePasswordActivity.this);
            }

            @Override
            protected void onStart(Disposable d) {
                DialogManager.getInstance().showLoadingDialog(ChangePasswordActivity.this, "\u4fee\u6539\u4e2d,\u8bf7\u7a0d\u5019 ...", false);
            }

            @Override
            protected void onSuccess(BaseModel baseModel) {

                ChangePasswordActivity.this.showToast("\u4fee\u6539\u6210\u529f");
                DialogManager.getInstance().dismissShowing(ChangePasswordActivity.this);
                // The screen closes only after the server has accepted the change, and after the
                // dialog is dismissed.
                ChangePasswordActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chnage_password;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("\u4fee\u6539\u5bc6\u7801");
    }

    @OnClick(R.id.change_password_bt)
    public void onClick(View view) {
        //隐藏键盘
        hintSoftKeyboard();
        // The checks run in a fixed order and stop at the first failure: empty old password, empty
        // new password, the two new entries differ, short old password, short new password.
        if (TextUtils.isEmpty(changePasswordOldEt.getText().toString().trim())) {
            showToast("\u539f\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a!");
            return;
        }
        if (TextUtils.isEmpty(changePasswordNewEt.getText().toString().trim())) {
            showToast("\u65b0\u5bc6\u7801\u4e0d\u80fd\u4e3a\u7a7a!");
            return;
        }
        // The full texts are compared, so "abc123 " and "abc123" count as different entries.
        if (!changePasswordNewEt.getText().toString().equals(changePasswordNewEt1.getText().toString())) {
            showToast("\u65b0\u5bc6\u7801\u4e0d\u4e00\u81f4!");
            return;
        }
        // The length is taken after trimming, e.g. " 12345 " trims to 5 characters and is rejected
        // even though the field holds 7.
        if (changePasswordOldEt.getText().toString().trim().length() < 6) {
            showToast("\u5bc6\u7801\u957f\u5ea6\u4e0d\u80fd\u5c0f\u4e8e6\u4f4d!");
            return;
        }
        if (changePasswordNewEt.getText().toString().trim().length() < 6) {
            showToast("\u5bc6\u7801\u957f\u5ea6\u4e0d\u80fd\u5c0f\u4e8e6\u4f4d!");
            return;
        }

        // The full field text is passed here, as the match check above compared; the other checks looked at the trimmed text.
        updatePassword(changePasswordOldEt.getText().toString(), changePasswordNewEt.getText().toString());

    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }
}
