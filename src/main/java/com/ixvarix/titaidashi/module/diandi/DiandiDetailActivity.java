/*
 * Shows the detail screen for one item passed in the launch intent under the key "diandi", filling
 * its image, name, participant count and HTML body, and driving a single button through three
 * actions. The button's action comes from the item's status and is_day values: status 2 joins the
 * item, is_day 1 fetches and shows the QR share dialog, and any other case clocks in for today.
 * Join and clock-in go through RetrofitRxUtil bound to the activity lifecycle, show a loading
 * dialog while running, dismiss it on success or error, then update the local item so the next tap
 * takes the next branch. A successful clock-in chains straight into the QR request.
 */
package com.ixvarix.titaidashi.module.diandi;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.DiandiBean;
import com.ixvarix.titaidashi.model.QrCodeBean;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.view.DiandiShareDialog;
import com.ixvarix.titaidashi.view.LollipopFixedWebView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DiandiDetailActivity extends BaseActivity {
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
    @BindView(R.id.diandi_iv)
    ImageView diandiIv;
    @BindView(R.id.diandi_name)
    TextView diandiName;
    @BindView(R.id.diandi_num)
    TextView diandiNum;
    @BindView(R.id.diandi_detail)
    LollipopFixedWebView diandiDetail;
    @BindView(R.id.button)
    Button button;
    /**
     * Read from the intent in onCreate and null when the extra is absent; after a successful join
     * or clock-in it is changed locally rather than reloaded, so the button branch follows the
     * server result.
     */
    DiandiBean diandi;
    /**
     * Created once in onCreate before any click can reach showQrCodeDialog, which reuses this one
     * instance.
     */
    DiandiShareDialog shareDialog;

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.button) {
            if (diandi == null) {
                showToast("数据异常！");
                return;
            }
            // Order matters: status 2 is tested before is_day, so an item that is not joined
            // always goes to join whatever its is_day value; onCreate uses the same order so the
            // label matches the action.
            if (diandi.getStatus() == 2) {
                //未加入点滴
                joinDiandi("" + diandi.getId());
            } else if (diandi.getIs_day() == 1) {
                //已打卡，弹出二维码
                showQrCodeDialog();
            } else {
                //未打卡
                clockIn("" + diandi.getId());
            }
        }
    }

    /**
     * 加入点滴
     */
    private void joinDiandi(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("diandi_id", id);
        map.put("customer_id", UserSession.getInstance().getUserId());
        // bindLifecycle ties the subscription to this activity; onStart shows a non-cancelable
        // loading dialog that both outcomes dismiss.
        RetrofitRxUtil.getObservable(netApiService.diandiAdd(map), bindLifecycle()).subscribe(new RetrofitRxObserver() {
            @Override
            protected void onError(ApiException e) {
                DialogManager.getInstance().dismissShowing(DiandiDetailActivity.this);
                showToast(e.getDisPlayMessage());
            }

            @Override
            protected void onSuccess(BaseModel model) {
                DialogManager.getInstance().dismissShowing(DiandiDetailActivity.this);
                showToast("加入成功！");
                // Status 0 makes the next tap skip the join branch and, with is_day still not 1,
                // reach clockIn, matching the new button label.
                diandi.setStatus(0);
                button.setText("完成今日打卡");
                // Broadcasts event code 20 so other screens can refresh; this activity opts out of
                // receiving events via isReceiveEvent.
                EventBus.getDefault().post(new MessageEvent(20));
            }

            @Override
            protected void onStart(Disposable disposable) {
                DialogManager.getInstance().showLoadingDialog(DiandiDetailActivity.this, "添加点滴中,请稍候 ...", false);
            }
        });
    }

    /**
     * 今日打卡
     */
    private void clockIn(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("diandi_id", id);
        map.put("customer_id", UserSession.getInstance().getUserId());
        RetrofitRxUtil.getObservable(netApiService.diandiDaka(map), bindLifecycle()).subscribe(new RetrofitRxObserver() {
            @Override
            protected void onError(ApiException e) {
                DialogManager.getInstance().dismissShowing(DiandiDetailActivity.this);
                showToast(e.getDisPlayMessage());
            }

            @Override
            protected void onSuccess(BaseModel model) {
                DialogManager.getInstance().dismissShowing(DiandiDetailActivity.this);
                showToast("打卡成功！");
                // Marking today as done sends later taps straight to showQrCodeDialog instead of
                // clocking in again.
                diandi.setIs_day(1);
                button.setText("已打卡");
                // The QR request starts right after success, so a clock-in always ends with the
                // share dialog if that request returns values.
                showQrCodeDialog();
                EventBus.getDefault().post(new MessageEvent(20));
            }

            @Override
            protected void onStart(Disposable disposable) {
                DialogManager.getInstance().showLoadingDialog(DiandiDetailActivity.this, "正在打卡 ...", false);
            }
        });
    }

    private void showQrCodeDialog() {
        Map<String, String> map = new HashMap<>();
        // Fixed request values sent unchanged on every call, together with the session's user id.
        map.put("type", "5");
        map.put("course", "0");
        map.put("customer_id", UserSession.getInstance().getUserId());
        RetrofitRxUtil.getObservable(netApiService.getQrcodeDate(map), bindLifecycle()).subscribe(new RetrofitRxObserver<QrCodeBean>() {
            @Override
            protected void onError(ApiException e) {
                showToast(e.getDisPlayMessage());
            }

            @Override
            protected void onSuccess(BaseModel<QrCodeBean> model) {
                // Null values are dropped without a message; only onError shows a toast. The
                // dialog is skipped while already showing so repeated taps do not reopen it, and
                // values are set after show.
                if (model.getValues() != null) {
                    QrCodeBean values = model.getValues();
                    if (shareDialog != null) {
                        if (!shareDialog.isShowing()) {
                            shareDialog.show();
                            shareDialog.setDialogValue(values, diandi);
                        }
                    }
                }
            }

            // No loading dialog here, unlike join and clock-in.
            @Override
            protected void onStart(Disposable disposable) {

            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = diandiDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // An empty placeholder page is loaded first; it stays visible when the item has no content
        // or is null.
        String mHtml = "<html><body><div id='whole'></div></body></html>";
        diandiDetail.loadDataWithBaseURL(null, mHtml, "text/html", "UTF-8", null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before the views are filled below; a null item leaves the views at their
        // layout defaults and makes button taps only show an error toast.
        diandi = (DiandiBean) getIntent().getSerializableExtra("diandi");
        shareDialog = new DiandiShareDialog(this);
        initWebView();
         if (diandi != null) {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            // The stored image path is turned into a full URL, cached on disk and centre-cropped
            // into the view.
            Glide.with(this).asBitmap().load(ApiConfig.getInstance().toFullUrl(diandi.getImage())).apply(options).into(diandiIv);
            diandiName.setText(diandi.getName());
            diandiNum.setText(diandi.getLxnum() + "人点滴中");
            if (!TextUtils.isEmpty(diandi.getContent())) {
                // Wraps the item's HTML fragment in a page whose viewport and style make images
                // fill the width with auto height and remove all margins.
                String content = "<html>\n" +
                        "    <head>\n" +
                        "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                        "        <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>\n" +
                        "    </head>\n" +
                        "    <body>\n" +
                        diandi.getContent() +
                        "    </body>\n" +
                        "</html>";
                diandiDetail.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            }
            // Same three-way check as onViewClicked, e.g. status 0 with is_day 0 gives the
            // clock-in label.
            if (diandi.getStatus() == 2) {
                button.setText("加入我的点滴");
            } else if (diandi.getIs_day() == 1) {
                button.setText("已打卡");
            } else {
                button.setText("完成今日打卡");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diandi_detail;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    /**
     * Makes the back control visible and sets the title after the base toolbar setup.
     */
    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("点滴");
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }


}
