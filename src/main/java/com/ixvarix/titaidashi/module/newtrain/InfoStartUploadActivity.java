/*
 * Loads the current user's assessment record and fills the page with its name and two HTML
 * sections rendered by RichText. When the record's info status is 2, the title changes and a
 * rejection reason is rendered. The button passes the loaded TrainInfoBean to InfoUploadActivity
 * and closes this screen, and shows a toast instead while no data has arrived.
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
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.TrainInfoBean;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.StringUtils;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

public class InfoStartUploadActivity extends BaseActivity {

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
@BindView(R.id.tv_name)
TextView tvName;
@BindView(R.id.tv_ys)
TextView tvYs;
@BindView(R.id.tv_scxz)
TextView tvScxz;
@BindView(R.id.button)
Button button;
@BindView(R.id.tv_title)
TextView tvTitle;

/**
 * Stays null until loadTrainInfo succeeds with non-null values. Both bindTrainInfo and
 * onViewClicked check it before use.
 */
TrainInfoBean trainInfo;


@Override
protected int getLayoutId() {
    return R.layout.activity_info_start_upload;
}

@Override
protected boolean isOrientation() {
    return false;
}

@Override
protected void setToolbar() {
    super.setToolbar();
    linear_toolbar_back.setVisibility(View.VISIBLE);
    tv_toolbar_title.setText("体态评估报告");
}

@Override
protected boolean isHasToolbar() {
    return true;
}

@Override
protected boolean isReceiveEvent() {
    return false;
}

/**
 * Same request pattern as the report screen: the loading dialog opens in onStart and closes on
 * cancel, success or error. Only a non-null payload is stored and bound.
 */
private void loadTrainInfo() {
    Map<String, String> params = new HashMap<>();
    params.put("customers_id", UserSession.getInstance().getUserId());
    RetrofitRxUtil.getObservable(netApiService.getPgbgInfo(params), bindLifecycle())
            .subscribe(new RetrofitRxObserver<TrainInfoBean>() {
                @Override
                protected void onStart(Disposable disposable) {
                    DialogManager.getInstance().showLoadingDialog(InfoStartUploadActivity.this, "加载中,请稍候 ...", false);
                }

                @Override
                public void cancle() {
                    super.cancle();
                    DialogManager.getInstance().dismissShowing(InfoStartUploadActivity.this);
                }

                @Override
                protected void onSuccess(BaseModel<TrainInfoBean> value) {
                    DialogManager.getInstance().dismissShowing(InfoStartUploadActivity.this);
                    if (value.getValues() != null) {
                        trainInfo = value.getValues();
                        bindTrainInfo();
                    }
                }

                @Override
                protected void onError(ApiException e) {
                    DialogManager.getInstance().dismissShowing(InfoStartUploadActivity.this);
                    showToast(e.getDisPlayMessage());
                }
            });
}

/**
 * Each section is rendered only if its HTML is non-empty, so an empty field leaves that view's
 * layout text in place. A null x_gmpg or a null info skips its whole block.
 */
private void bindTrainInfo() {
    if (trainInfo != null) {
        if (trainInfo.getX_gmpg() != null) {
            tvName.setText(trainInfo.getX_gmpg().getName());
            if (StringUtils.isNotEmpty(trainInfo.getX_gmpg().getYssm())) {
                RichText.fromHtml(trainInfo.getX_gmpg().getYssm())
                        .autoPlay(true)
                        .singleLoad(false)
                        .fix(new SimpleImageFixCallback() {
                            // Turns off automatic size fixing for GIF images only. Other images
                            // keep SimpleImageFixCallback's default handling.
                            @Override
                            public void onInit(ImageHolder imageHolder) {
                                if (imageHolder.isGif()) {
                                    imageHolder.setAutoFix(false);
                                }
                            }
                        })
                        .into(tvYs);
            }
            if (StringUtils.isNotEmpty(trainInfo.getX_gmpg().getScxz())) {

                RichText.fromHtml(trainInfo.getX_gmpg().getScxz())
                        .autoPlay(true)
                        .singleLoad(false)
                        .fix(new SimpleImageFixCallback() {
                            @Override
                            public void onInit(ImageHolder imageHolder) {
                                if (imageHolder.isGif()) {
                                    imageHolder.setAutoFix(false);
                                }
                            }
                        })
                        .into(tvScxz);
            }
        }
        if (trainInfo.getInfo() != null) {
            // Status 2 also targets tvScxz. When a rejection reason exists, it is rendered into
            // the same view used for the scxz section above, after that section's render was
            // started.
            if (trainInfo.getInfo().getStatus() == 2) {
                tvTitle.setText("审核驳回");
                if (StringUtils.isNotEmpty(trainInfo.getInfo().getBhyy())) {
                    RichText.fromHtml(trainInfo.getInfo().getBhyy())
                            .autoPlay(true)
                            .singleLoad(false)
                            .fix(new SimpleImageFixCallback() {
                                @Override
                                public void onInit(ImageHolder imageHolder) {
                                    if (imageHolder.isGif()) {
                                        imageHolder.setAutoFix(false);
                                    }
                                }
                            })
                            .into(tvScxz);
                }
            }
        }
    }
}

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The screen starts with no data. The button only becomes usable after this request succeeds.
    loadTrainInfo();
}

@OnClick(R.id.button)
public void onViewClicked() {
    if (trainInfo != null) {
        Intent intent = new Intent(this, InfoUploadActivity.class);
        // putExtra accepts trainInfo only because TrainInfoBean is Serializable or Parcelable.
        // InfoUploadActivity reads it back under the key "data".
        intent.putExtra("data", trainInfo);
        startActivity(intent);
        // Finishing means that going back from the upload screen skips this intro page.
        finish();
    } else {
        showToast("数据异常，请重新进入");
    }
}
}
