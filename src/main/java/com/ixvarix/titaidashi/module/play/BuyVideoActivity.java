/*
 * Shows a purchase screen for a paid item described by intent extras, then starts payment through
 * WeChat Pay or Alipay. onCreate reads the fields that getIntentExtras fills to set the toolbar
 * title, cover image and price labels. Tapping a payment row toggles the two check boxes and
 * selectedPayType. The pay button then sends an order request for the chosen channel. A WeChat
 * order goes to the WeChat SDK, while an Alipay order runs on a worker thread and reports back
 * through payHandler. On status 9000 payHandler posts event code 19, which onEvent answers by
 * closing the screen.
 */
package com.ixvarix.titaidashi.module.play;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixvarix.titaidashi.model.PayResult;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.MathUtils;
import com.ixvarix.titaidashi.util.StringUtils;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.toast.ToastUtil;
import com.ixvarix.titaidashi.view.ImageViewPlus;
import com.ixvarix.titaidashi.wxapi.model.WxPayModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买视频
 */
public class BuyVideoActivity extends BaseActivity {
    @BindView(R.id.member_zfb_buy_cb)
    CheckBox memberZfbBuyCb;
    @BindView(R.id.member_zfb_buy_rl)
    RelativeLayout memberZfbBuyRl;
    @BindView(R.id.member_wx_buy_cb)
    CheckBox memberWxBuyCb;
    @BindView(R.id.member_wx_buy_rl)
    RelativeLayout memberWxBuyRl;
    @BindView(R.id.member_pay_bt)
    Button memberPayBt;

    /**
     * Only two values are used: 1 makes the pay button request a WeChat order, and any other value
     * requests an Alipay order. Starting at 2 means the pay button takes the Alipay path until the
     * WeChat row is tapped.
     */
    private int selectedPayType = 2;//选中的支付类型

    @BindView(R.id.buy_title)
    TextView buyTitle;
    @BindView(R.id.buy_image)
    ImageViewPlus buyImage;
    @BindView(R.id.buy_video_title)
    TextView buyVideoTitle;
    @BindView(R.id.buy_video_desc)
    TextView buyVideoDesc;
    @BindView(R.id.buy_num)
    TextView buyNum;
    @BindView(R.id.buy_original_num)
    TextView buyOriginalNum;
    @BindView(R.id.shop_num)
    TextView shopNum;
    @BindView(R.id.shop_original_num)
    TextView shopOriginalNum;
    @BindView(R.id.shop_pay_num)
    TextView shopPayNum;

    /**
     * All of these are read once from intent extras and never reassigned. A string is null when
     * its extra is absent, which is why onCreate checks each display string with isNotEmpty before
     * using it.
     */
    private boolean isVideo;//是否是视频
    private boolean isSpecialCourse;   //是否是专修课
    private String resId;//资源id
    private String price;//售价
    private String originalPrice;//原价
    private String imageUrl;//视频上传的封面
    private String title;//视频名称
    private String description;//视频描述
    /**
     * Created and registered in onCreate with the app id from ApiConfig. requestWxPayOrder sends
     * the payment request through it.
     */
    private IWXAPI wxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_video;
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
    protected boolean isReceiveEvent() {
        return true;
    }

    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
        // A missing extra defaults to true, so the item is treated as a video unless told
        // otherwise. isSc defaults to false.
        isVideo = getIntent().getBooleanExtra("isVideo", true);
        isSpecialCourse = getIntent().getBooleanExtra("isSc", false);
        resId = getIntent().getStringExtra("res_id");
        price = getIntent().getStringExtra("price");
        originalPrice = getIntent().getStringExtra("originalPrice");
        imageUrl = getIntent().getStringExtra("image");
        title = getIntent().getStringExtra("title");
        description = getIntent().getStringExtra("desc");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(ApiConfig.getInstance().getWechatAppId());
        // A non-video item gets 私人定制. A video gets 购买视频, which is overwritten by 专修课 when
        // isSpecialCourse is set.
        if (isVideo) {
            tv_toolbar_title.setText("购买视频");
            if (isSpecialCourse) {
                tv_toolbar_title.setText("专修课");
            }
        } else {
            tv_toolbar_title.setText("私人定制");
        }
        if (StringUtils.isNotEmpty(imageUrl)) {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            Glide.with(this)
                    .asBitmap()
                    .load(ApiConfig.getInstance().toFullUrl(imageUrl))
                    .apply(options)
                    .into(buyImage);
        }
        if (StringUtils.isNotEmpty(title)) {
            buyVideoTitle.setText(title);
        }
        if (StringUtils.isNotEmpty(description)) {
            buyVideoDesc.setText(description);
        }
        if (StringUtils.isNotEmpty(originalPrice)) {
            // OR-ing the strike-through flag into the existing paint flags crosses out the
            // original price and keeps the other text flags.
            buyOriginalNum.getPaint().setFlags(buyOriginalNum.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            buyOriginalNum.setText("¥ " + originalPrice);
            shopNum.setText("¥ " + originalPrice);
        }
        if (StringUtils.isNotEmpty(price)) {
            buyNum.setText("¥ " + price);
            shopPayNum.setText("¥ " + price);
        }
        // The short-circuit && means Float.parseFloat only runs on a non-empty originalPrice. For
        // example, "0" shows ¥ 0, while "99" shows the two-decimal value MathUtils computes from
        // price and originalPrice.
        if (StringUtils.isNotEmpty(originalPrice) && Float.parseFloat(originalPrice) > 0) {
            shopOriginalNum.setText("¥ " + MathUtils.getBigDecimalSubtract(price, originalPrice, 2));
        } else {
            shopOriginalNum.setText("¥ " + 0);
        }
    }

    /**
     * Runs on the main thread. Event code 19, which payHandler posts after an Alipay 9000 result,
     * closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getCode() == 19) {
            finish();
        }
    }


    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.member_zfb_buy_rl, R.id.member_wx_buy_rl, R.id.member_pay_bt})
    public void onClick(View view) {
        // The two row cases keep the check boxes mutually exclusive and record the channel. The
        // pay case reads only selectedPayType and never the check boxes.
        switch (view.getId()) {
            case R.id.member_zfb_buy_rl: {
                memberZfbBuyCb.setChecked(true);
                memberWxBuyCb.setChecked(false);
                selectedPayType = 2;
                break;
            }
            case R.id.member_wx_buy_rl: {
                memberWxBuyCb.setChecked(true);
                memberZfbBuyCb.setChecked(false);
                selectedPayType = 1;
                break;
            }
            case R.id.member_pay_bt: {
                if (selectedPayType == 1) {//微信
                    requestWxPayOrder();
                } else {
                    requestZfbPayOrder();
                }
                break;
            }
        }
    }

    /**
     * 请求微信付款订单
     */
    private void requestWxPayOrder() {
        Map<String, String> params = new HashMap<>();
        // payment_type comes from the two flags: 4 for a special-course video, 1 for any other
        // video, 3 for a non-video item. requestZfbPayOrder uses the same mapping and differs only
        // in mode_of_payment.
        if (isVideo) {
            if (isSpecialCourse) {
                params.put("payment_type", "4");
            } else {
                params.put("payment_type", "1");
            }
        } else {
            params.put("payment_type", "3");
        }
        params.put("res_id", resId);
        params.put("customer_id", UserSession.getInstance().getUserId());
        params.put("mode_of_payment", "1");
        params.put("customer_type", UserSession.getInstance().getType());
        // The request is bound to the activity lifecycle through bindLifecycle. onStart shows the
        // loading dialog, and both onError and onSuccess dismiss it, so every finished request
        // clears it.
        RetrofitRxUtil.getObservable(netApiService.getWxPayOrder(params), bindLifecycle())
                .subscribe(new RetrofitRxObserver<WxPayModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(BuyVideoActivity.this);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        DialogManager.getInstance().showLoadingDialog(BuyVideoActivity.this, "订单生成中,请稍候 ...", false);
                    }

                    @Override
                    protected void onSuccess(BaseModel<WxPayModel> baseModel) {
                        DialogManager.getInstance().dismissShowing(BuyVideoActivity.this);

                        // When values is null the dialog closes and nothing more happens.
                        // Otherwise each server field is copied into the matching PayReq field,
                        // with getPackagex filling packageValue.
                        if (baseModel.getValues() != null) {
                            PayReq req = new PayReq();
                            req.appId = baseModel.getValues().getAppid();
                            req.partnerId = baseModel.getValues().getPartnerid();
                            req.prepayId = baseModel.getValues().getPrepayid();
                            req.packageValue = baseModel.getValues().getPackagex();
                            req.nonceStr = baseModel.getValues().getNoncestr();
                            req.timeStamp = baseModel.getValues().getTimestamp();
                            req.sign = baseModel.getValues().getSign();
                            // sendReq only hands the request to the WeChat app. This class does
                            // not handle the payment result.
                            wxApi.sendReq(req);
                        }
                    }
                });
    }

    /**
     * 请求阿里付款订单
     */
    private void requestZfbPayOrder() {

        Map<String, String> params = new HashMap<>();
        if (isVideo) {
            if (isSpecialCourse) {
                params.put("payment_type", "4");
            } else {
                params.put("payment_type", "1");
            }
        } else {
            params.put("payment_type", "3");
        }

        params.put("res_id", resId);
        params.put("customer_id", UserSession.getInstance().getUserId());
        params.put("mode_of_payment", "2");
        params.put("customer_type", UserSession.getInstance().getType());
        RetrofitRxUtil.getObservable(netApiService.getZfbPayOrder(params), bindLifecycle())
                .subscribe(new RetrofitRxObserver<Object>() {
                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(BuyVideoActivity.this);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        DialogManager.getInstance().showLoadingDialog(BuyVideoActivity.this, "订单生成中,请稍候 ...", false);
                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        DialogManager.getInstance().dismissShowing(BuyVideoActivity.this);

                        if (baseModel.getValues() != null) {
                            // The response values are turned into the order string with toString
                            // and passed to Alipay as they are.
                            String orderInfo = baseModel.getValues().toString();
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // 构造PayTask 对象
                                    PayTask alipay = new PayTask(BuyVideoActivity.this);
                                    // 调用支付接口，获取支付结果
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    // The raw result map is sent to payHandler with what 0. The
                                    // toasts and the EventBus post therefore run on the handler's
                                    // thread, not on this worker thread.
                                    Message mag = new Message();
                                    mag.what = 0;
                                    mag.obj = result;
                                    payHandler.sendMessage(mag);
                                }
                            };

                            // 必须异步调用
                            new Thread(payRunnable).start();

                        }
                    }
                });
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * activity, which is the main thread. It acts only on what 0.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultStatus = payResult.getResultStatus();
                // Switching on a String throws NullPointerException if the status is null. 9000 is
                // the only status that posts event 19 and so closes the screen. 8000 and 6004 show
                // the same processing toast, and codes not listed show nothing.
                switch (resultStatus) {
                    case "9000": {//订单支付成功
                        ToastUtil.showInfoToast("订单支付成功");
                        EventBus.getDefault().post(new MessageEvent(19));//支付成功
                        break;
                    }
                    case "8000": {//正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                        ToastUtil.showInfoToast("正在处理中");
                        break;
                    }
                    case "4000": {//订单支付失败
                        ToastUtil.showInfoToast("订单支付失败");
                        break;
                    }
                    case "6001": {//用户中途取消
                        ToastUtil.showInfoToast("订单支付取消");
                        break;
                    }
                    case "6002": {//网络连接出错
                        ToastUtil.showInfoToast("网络连接出错");
                        break;
                    }
                    case "6004": {//支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态
                        ToastUtil.showInfoToast("正在处理中");
                        break;
                    }
                    default: {// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        break;
                    }
                }
            }
        }
    };

}
