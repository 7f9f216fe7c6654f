/*
 * Feedback screen: the user types a suggestion and taps the submit button, which checks that the
 * text is non-empty and then posts it with the current user id through
 * netApiService.uploadSuggest. The request's observer drives the UI. A loading dialog appears when
 * the subscription starts. It is dismissed on either error or success, and success also shows a
 * toast and closes the activity.
 */
package com.ixvarix.titaidashi.module.suggest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
import com.ruffian.library.RTextView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe:反馈与建议
 */
public class SuggestActivity extends BaseActivity {

    @BindView(R.id.et_suggest)
    EditText etSuggest;
    @BindView(R.id.btn_suggest)
    RTextView btnSuggest;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected boolean isOrientation() {
        return false;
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
        tv_toolbar_title.setText("反馈与建议");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 提交
     */
    private void submitSuggest() {
        // Both values are sent as strings under the keys the endpoint reads, and the suggestion is
        // sent exactly as typed, with no trimming.
        Map<String, String> map = new HashMap<>();
        map.put("customer_id", UserSession.getInstance().getUserId());
        map.put("suggest", etSuggest.getText().toString());
        RetrofitRxUtil.getObservable(netApiService.uploadSuggest(map), bindLifecycle()).subscribe(new RetrofitRxObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                showToast(e.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(SuggestActivity.this);
            }

            @Override
            protected void onStart(Disposable d) {
                // The false argument makes the dialog non-cancelable, so the user cannot dismiss
                // it while the request runs; every exit path below must call dismissShowing or it
                // stays on screen.
                DialogManager.getInstance().showLoadingDialog(SuggestActivity.this, "提交中,请稍候 ...", false);
            }

            @Override
            protected void onSuccess(BaseModel baseModel) {
                showToast("提交成功");
                DialogManager.getInstance().dismissShowing(SuggestActivity.this);
                // finish() runs only on success, so after an error the user stays on this screen
                // with the typed text intact and can retry.
                finish();
            }
        });
    }

    @OnClick(R.id.btn_suggest)
    public void onViewClicked() {
        // TextUtils.isEmpty is true only for null or zero-length text, so input made only of
        // spaces passes this check and is submitted.
        if (TextUtils.isEmpty(etSuggest.getText().toString())) {
            showToast("请输入反馈与建议");
            return;
        }
        submitSuggest();
    }

}
