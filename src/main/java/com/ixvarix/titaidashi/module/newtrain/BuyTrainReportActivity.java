/*
 * Shows a paid posture report page and takes payment for it through WeChat or Alipay. On creation
 * it registers a WeChat API handle, prepares the WebView and fetches the report image and HTML
 * description for the current user. The button opens a BuyDialog, and each of its two choices
 * requests an order from the server with the same parameters except mode_of_payment. A WeChat
 * order is handed to the WeChat SDK as a PayReq. An Alipay order string is paid on a background
 * thread, and the result returns to the main thread through payHandler. A "9000" Alipay status
 * posts event code 19, which onEvent turns into event 20 before it opens InfoStartUploadActivity
 * and finishes this screen.
 */
package com.ixvarix.titaidashi.module.newtrain;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.BuyTrainReportBean;
import com.ixvarix.titaidashi.model.PayResult;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.toast.ToastUtil;
import com.ixvarix.titaidashi.view.BuyDialog;
import com.ixvarix.titaidashi.view.LollipopFixedWebView;
import com.ixvarix.titaidashi.wxapi.model.WxPayModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyTrainReportActivity extends BaseActivity {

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
@BindView(R.id.iv_detail)
ImageView ivDetail;
@BindView(R.id.button)
Button button;
@BindView(R.id.wv_desc)
LollipopFixedWebView wvDesc;

/**
 * Created in onCreate and reused for every click, so the dialog's item listener is attached only
 * once.
 */
BuyDialog buyDialog;
/**
 * Created and registered in onCreate before any payment can be started, because requestWxPay calls
 * sendReq on it without a null check.
 */
private IWXAPI wxApi;
private int reportType = 2;

@Override
protected int getLayoutId() {
    return R.layout.activity_buy_train;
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
    return true;
}

/**
 * Fetches the report for the current user id. The loading dialog opens in onStart and is dismissed
 * on cancel, success and error alike. If the response has null values, only the dialog is
 * dismissed and the WebView keeps the empty page from initWebView.
 */
private void loadReport() {
    Map<String, String> params = new HashMap<>();
    params.put("customers_id", UserSession.getInstance().getUserId());
    // Bound with the default lifecycle call, whereas both payment requests bind explicitly to
    // ActivityEvent.DESTROY.
    RetrofitRxUtil.getObservable(netApiService.getBuyReport(params), bindLifecycle())
            .subscribe(new RetrofitRxObserver<BuyTrainReportBean>() {
                @Override
                protected void onStart(Disposable disposable) {
                    DialogManager.getInstance().showLoadingDialog(BuyTrainReportActivity.this, "加载中,请稍候 ...", false);
                }

                @Override
                public void cancle() {
                    super.cancle();
                    DialogManager.getInstance().dismissShowing(BuyTrainReportActivity.this);
                }

                @Override
                protected void onSuccess(BaseModel<BuyTrainReportBean> value) {
                    DialogManager.getInstance().dismissShowing(BuyTrainReportActivity.this);
                    if (value.getValues() != null) {
                        RequestOptions options = new RequestOptions();
                        // Caches both the downloaded source and the transformed image, so
                        // reopening the page can skip the network for the same image URL.
                        options.diskCacheStrategy(DiskCacheStrategy.ALL);
                        options.fitCenter();
                        Glide.with(BuyTrainReportActivity.this)
                                .asBitmap()
                                .load(ApiConfig.getInstance().toFullUrl(value.getValues().getImage()))
                                .apply(options)
                                .into(ivDetail);
                        // The jj text is inserted unescaped between the body tags. The style rule
                        // scales every image to the page width and removes all default margins.
                        String body = value.getValues().getJj();
                        String htmlData =
                                "<html>\n" +
                                        "    <head>\n" +
                                        "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                                        "        <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>\n" +
                                        "    </head>\n" +
                                        "    <body>\n" +
                                        body +
                                        "    </body>\n" +
                                        "</html>";
                        // A null base URL means any relative links inside the body have nothing to
                        // resolve against, so images in jj need absolute URLs.
                        wvDesc.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
                    }
                }

                @Override
                protected void onError(ApiException e) {
                    DialogManager.getInstance().dismissShowing(BuyTrainReportActivity.this);
                    showToast(e.getDisPlayMessage());
                }
            });
}

/**
 * Builds the WeChat order request. Its parameters match requestAliPay except that mode_of_payment
 * is "1" here and "2" there.
 */
private void requestWxPay() {
    Map<String, String> params = new HashMap<>();
    params.put("payment_type", "6");
    params.put("res_id", "0");
    params.put("iod_and", "1");
    params.put("customer_id", UserSession.getInstance().getUserId());

    params.put("mode_of_payment", "1");
    params.put("customer_type", UserSession.getInstance().getType());

    RetrofitRxUtil.getObservable(netApiService.getWxPayOrder(params), bindLifecycle(ActivityEvent.DESTROY))
            .subscribe(new RetrofitRxObserver<WxPayModel>() {
                @Override
                protected void onStart(Disposable disposable) {
                    DialogManager.getInstance().showLoadingDialog(BuyTrainReportActivity.this, "订单生成中,请稍候 ...", false);
                }

                @Override
                protected void onSuccess(BaseModel<WxPayModel> value) {
                    DialogManager.getInstance().dismissShowing(BuyTrainReportActivity.this);
                    // With null values no PayReq is sent, and the user sees only the dismissed
                    // dialog.
                    if (value.getValues() != null) {
                        PayReq req = new PayReq();
                        req.appId = value.getValues().getAppid();
                        req.partnerId = value.getValues().getPartnerid();
                        req.prepayId = value.getValues().getPrepayid();
                        req.packageValue = value.getValues().getPackagex();
                        req.nonceStr = value.getValues().getNoncestr();
                        req.timeStamp = value.getValues().getTimestamp();
                        req.sign = value.getValues().getSign();
                        // Hands the signed order to the WeChat app. This activity does not read
                        // the payment result itself.
                        wxApi.sendReq(req);
                    }
                }

                @Override
                protected void onError(ApiException e) {
                    showToast(e.getDisPlayMessage());
                    DialogManager.getInstance().dismissShowing(BuyTrainReportActivity.this);
                }
            });
}

/**
 * Builds the Alipay order request with the same fields as requestWxPay, but sets mode_of_payment
 * to "2".
 */
private void requestAliPay() {
    Map<String, String> params = new HashMap<>();
    params.put("payment_type", "6");
    params.put("res_id", "0");
    params.put("iod_and", "1");
    params.put("customer_id", UserSession.getInstance().getUserId());

    params.put("mode_of_payment", "2");
    params.put("customer_type", UserSession.getInstance().getType());

    RetrofitRxUtil.getObservable(netApiService.getZfbPayOrder(params), bindLifecycle(ActivityEvent.DESTROY))
            .subscribe(new RetrofitRxObserver<Object>() {
                @Override
                protected void onStart(Disposable disposable) {
                    DialogManager.getInstance().showLoadingDialog(BuyTrainReportActivity.this, "订单生成中,请稍候 ...", false);
                }

                @Override
                protected void onSuccess(BaseModel value) {
                    DialogManager.getInstance().dismissShowing(BuyTrainReportActivity.this);
                    if (value.getValues() != null) {
                        // The whole values object is turned into a string with toString() and used
                        // as the order info for payV2.
                        String aliPay = value.getValues().toString();
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                        // result map is passed as a what=0 Message to payHandler, because the
                        // toasts and the event post must happen on the main thread.
                        Runnable alipayRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(BuyTrainReportActivity.this);
                                Map<String, String> result = alipay.payV2(aliPay, true);
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = result;
                                payHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(alipayRunnable);
                        payThread.start();
                    }
                }

                @Override
                protected void onError(ApiException e) {
                    showToast(e.getDisPlayMessage());
                    DialogManager.getInstance().dismissShowing(BuyTrainReportActivity.this);
                }
            });
}

/**
 * The no-argument Handler binds to the looper of the thread that builds the activity, which is the
 * main thread, so handleMessage runs on the UI thread. It acts only on what == 0, the value the
 * Alipay thread sends.
 */
private Handler payHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            Log.e("===", payResult.getResult());
            String resultStatus = payResult.getResultStatus();
            // Each listed status string shows its own toast. Only "9000" also posts event 19,
            // which drives the move to the upload screen. Statuses not listed fall to default and
            // show nothing.
            switch (resultStatus) {
                case "9000":
                    ToastUtil.showInfoToast("订单支付成功");
                    EventBus.getDefault().post(new MessageEvent<>(19));
                    break;
                case "8000":
                    ToastUtil.showInfoToast("正在处理中");
                    break;
                case "4000":
                    ToastUtil.showInfoToast("订单支付失败");
                    break;
                case "6001":
                    ToastUtil.showInfoToast("订单支付取消");
                    break;
                case "6004":
                    ToastUtil.showInfoToast("正在处理中");
                    break;
                case "6002":
                    ToastUtil.showInfoToast("网络连接出错");
                    break;
                default:
                    break;
            }
        }
    }
};

/**
 * The order matters here: wxApi must exist before the dialog can start a WeChat payment.
 * initWebView loads the empty page first, and the later asynchronous loadReport success replaces
 * it.
 */
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    wxApi = WXAPIFactory.createWXAPI(this, null);
    // 将该app注册到微信
    wxApi.registerApp(ApiConfig.getInstance().getWechatAppId());
    initWebView();
    loadReport();
    buyDialog = new BuyDialog(this);
    // Each payment choice starts its request and then dismisses the dialog. Clicks on any other
    // view id are ignored and leave the dialog open.
    buyDialog.setOnItemClickListener(new BuyDialog.OnItemClickListener() {
        @Override
        public void setOnItemClick(View dview) {
            /** 以下为弹窗的子布局中控件的id及其点击事件*/
            final int id = dview.getId();
            switch (id) {
                case R.id.dialog_wx:
                    requestWxPay();
                    buyDialog.dismiss();
                    break;
                case R.id.dialog_zfb:
                    requestAliPay();
                    buyDialog.dismiss();
                    break;
            }
        }
    });
}

/**
 * Handles only code 19. It posts code 20 to other subscribers, opens InfoStartUploadActivity and
 * finishes this activity, so pressing back does not return to the purchase page.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
public void onEvent(MessageEvent event) {
    switch (event.getCode()) {
        case 19:
            EventBus.getDefault().post(new MessageEvent<>(20));
            startActivity(new Intent(this, InfoStartUploadActivity.class));
            finish();
            break;
        default:
            break;
    }
}

/**
 * JavaScript is enabled, and zoom plus all zoom controls are disabled, before any report HTML is
 * loaded. A placeholder document is shown until loadReport replaces it.
 */
private void initWebView() {
    WebSettings settings = wvDesc.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setSupportZoom(false);
    settings.setBuiltInZoomControls(false);
    settings.setDisplayZoomControls(false);
    String htmlData = "<html><body><div id='whole'></div></body></html>";
    wvDesc.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
}

/**
 * The isShowing check stops repeated taps from calling show on a dialog that is already visible.
 */
@OnClick(R.id.button)
public void onViewClicked() {
    if (buyDialog != null && !buyDialog.isShowing()) {
        buyDialog.show();
    }
}
}
