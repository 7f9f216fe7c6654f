/*
 * Shows the member purchase screen. On create it registers the WeChat API, sets up a three-column
 * plan grid and requests plan prices plus the user's info, which bindMemberData writes into the
 * grid, avatar, name, expiry text and rich-text description. The user picks a plan in the grid and
 * a payment channel with the two rows, and the pay button then asks the server for either a WeChat
 * or an Alipay order. A WeChat order is handed straight to the SDK, while an Alipay order runs on
 * a worker thread and its result comes back through payHandler. A successful Alipay payment posts
 * event 19, which onEvent answers by posting event 8, reloading prices and sometimes opening
 * AddGroupActivity.
 */
package com.ixvarix.titaidashi.module.member;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.MemberBean;
import com.ixvarix.titaidashi.model.PayResult;
import com.ixvarix.titaidashi.module.addgroup.AddGroupActivity;
import com.ixvarix.titaidashi.module.h5.H5Activity;
import com.ixvarix.titaidashi.module.main.adapter.MemberSelectAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.StringUtils;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.glide.GlideCircleTransform;
import com.ixvarix.titaidashi.util.toast.ToastUtil;
import com.ixvarix.titaidashi.view.ImageViewPlus;
import com.ixvarix.titaidashi.wxapi.model.WxPayModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买会员 界面
 */

public class BuyMemberActivity extends BaseActivity {
    /**
     * Grid adapter created in initRecyclerView. It tracks the highlighted cell on its own, so a
     * click must update both it and selectedPosition.
     */
    MemberSelectAdapter selectAdapter;
    /**
     * Plan list from the last price response. It stays null until the first successful load, which
     * is why the pay button does nothing before then. Its entry at selectedPosition supplies
     * res_id for both order requests.
     */
    private List<MemberBean.ListBean> memberList;
    /**
     * Index into memberList of the chosen plan. It starts at 0, so the first plan is used if the
     * user never taps the grid, and a price reload leaves it unchanged.
     */
    private int selectedPosition = 0;
    /**
     * A value of 1 routes the pay button to the WeChat order and any other value to the Alipay
     * order. Only the two channel rows change it.
     */
    private int paymentType = 2;//默认支付宝
    /**
     * Created and registered in onCreate before any order can be placed, then used to send the
     * signed PayReq.
     */
    private IWXAPI wxApi;
    /**
     * User info from the last price response. onEvent reads it right after starting a reload, so
     * at that moment it still holds the values from before the payment.
     */
    private MemberBean.InfoBean memberInfo;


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
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.user_header)
    ImageViewPlus userHeader;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_member)
    TextView userMember;
    @BindView(R.id.member_name)
    TextView memberName;
    @BindView(R.id.member_vip)
    TextView memberVip;
    @BindView(R.id.member_desc)
    TextView memberDesc;
    @BindView(R.id.member_deal)
    TextView memberDeal;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;




    /**
     * Refreshes the session, then posts customer_id to the price endpoint, bound to the DESTROY
     * lifecycle event so the subscription ends with the activity. A loading dialog that cannot be
     * dismissed shows from onStart until success or error. A response with null values only closes
     * the dialog and leaves the previous data on screen.
     */
    private void loadMemberPrice() {
        UserSession.getInstance().refresh();
        Map<String, String> map = new HashMap<>();
        map.put("customer_id", UserSession.getInstance().getUserId());
        RetrofitRxUtil.getObservable(netApiService.getMemberPrice(map), bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new RetrofitRxObserver<MemberBean>() {
            @Override
            protected void onError(ApiException apiException) {
                showToast(apiException.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(BuyMemberActivity.this);
            }

            @Override
            protected void onStart(Disposable d) {
                DialogManager.getInstance().showLoadingDialog(BuyMemberActivity.this, "加载中,请稍候 ...", false);
            }

            @Override
            protected void onSuccess(BaseModel<MemberBean> value) {
                DialogManager.getInstance().dismissShowing(BuyMemberActivity.this);
                if (value.getValues() != null) {
                    bindMemberData(value.getValues());
                }
            }
        });
    }


    //创建微信支付订单
    private void createWxPayOrder() {
        // Builds the order request from the chosen plan and the session, so memberList must be
        // non-null; onClick checks this. For example, with plan id 12 selected, res_id becomes
        // "12" and mode_of_payment is "1".
        Map<String, String> params = new HashMap<String, String>();
        params.put("payment_type", "2");
        params.put("res_id", memberList.get(selectedPosition).getId() + "");
        params.put("customer_id", UserSession.getInstance().getUserId());
        params.put("mode_of_payment", "1");   //1.微信  2.支付宝
        params.put("customer_type", UserSession.getInstance().getType());

        RetrofitRxUtil.getObservable(netApiService.getWxPayOrder(params), bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new RetrofitRxObserver<WxPayModel>() {
            @Override
            protected void onError(ApiException apiException) {
                showToast(apiException.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(BuyMemberActivity.this);
            }

            @Override
            protected void onStart(Disposable d) {
                DialogManager.getInstance().showLoadingDialog(BuyMemberActivity.this, "订单生成中,请稍候 ...", false);
            }

            @Override
            protected void onSuccess(BaseModel<WxPayModel> value) {
                DialogManager.getInstance().dismissShowing(BuyMemberActivity.this);
                // Every PayReq field is copied from the server's signed response, and nothing is
                // sent when values is null. This callback never sees the payment outcome; it only
                // hands the request to the SDK.
                if (value.getValues() != null) {
                    // 订单包装完毕,调用微信支付
                    PayReq req = new PayReq();
                    req.appId = value.getValues().getAppid();
                    req.partnerId = value.getValues().getPartnerid();
                    req.prepayId = value.getValues().getPrepayid();
                    req.packageValue = value.getValues().getPackagex();
                    req.nonceStr = value.getValues().getNoncestr();
                    req.timeStamp = value.getValues().getTimestamp();
                    req.sign = value.getValues().getSign();
                    wxApi.sendReq(req);// 发送到微信支付SDK
                }
            }
        });
    }


    //创建支付宝支付订单
    private void createZfbPayOrder() {
        // Same parameters as the WeChat order except mode_of_payment "2". The request goes to the
        // Alipay endpoint, and the response values are used as the order string through
        // toString().
        Map<String, String> params = new HashMap<String, String>();
        params.put("payment_type", "2");
        params.put("res_id", memberList.get(selectedPosition).getId() + "");
        params.put("customer_id", UserSession.getInstance().getUserId());
        params.put("mode_of_payment", "2");   //1.微信  2.支付宝
        params.put("customer_type", UserSession.getInstance().getType());
        RetrofitRxUtil.getObservable(netApiService.getZfbPayOrder(params), bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new RetrofitRxObserver<Object>() {
            @Override
            protected void onError(ApiException apiException) {
                showToast(apiException.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(BuyMemberActivity.this);
            }

            @Override
            protected void onStart(Disposable d) {
                DialogManager.getInstance().showLoadingDialog(BuyMemberActivity.this, "订单生成中,请稍候 ...", false);
            }

            @Override
            protected void onSuccess(BaseModel value) {
                DialogManager.getInstance().dismissShowing(BuyMemberActivity.this);
                if (value.getValues() != null) {
                    // payV2 blocks until the user finishes in Alipay, so it runs on a new thread.
                    // The result map is then posted as message 0 so payHandler can show toasts on
                    // the main thread.
                    final String orderInfo = value.getValues().toString();
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(BuyMemberActivity.this);
                            Map<String, String> result = alipay.payV2(orderInfo, true);

                            Message msg = new Message();
                            msg.what = 0;
                            msg.obj = result;
                            payHandler.sendMessage(msg);
                        }
                    };
                    // 在子线程中调起支付宝支付,结果交给 payHandler
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        });
    }

    /**
     * Created while the activity is constructed, so it serves the main thread and receives results
     * from the Alipay worker thread. Only what == 0 is handled: the result map is wrapped in
     * PayResult, and its status picks a toast.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                Log.e("===", payResult.getResult());
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                switch (resultStatus) {
                    case "9000":
                        ToastUtil.showInfoToast("订单支付成功");
                        EventBus.getDefault().post(new MessageEvent(19));
                        break;
                    case "8000":
                        // 判断resultStatus 为8000则代表 正在处理中
                        ToastUtil.showInfoToast("正在处理中");
                        break;
                    case "6004":
                        ToastUtil.showInfoToast("正在处理中");
                        break;
                    case "6001":
                        ToastUtil.showInfoToast("订单支付取消");
                        break;
                    case "6002":
                        ToastUtil.showInfoToast("网络连接出错");
                        break;
                    case "4000":
                        ToastUtil.showInfoToast("订单支付失败");
                        break;
                    default:
                        break;
                }
            }
        }

    };

    /**
     * Must run before loadMemberPrice, because bindMemberData fills selectAdapter. The grid has
     * three columns, so position 4 sits in row 2, column 2. Nested scrolling is turned off for the
     * list.
     */
    private void initRecyclerView() {

        selectAdapter = new MemberSelectAdapter();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(selectAdapter);
        selectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the field and the adapter highlight are set here, so the order uses the
                // cell shown as selected.
                selectedPosition = position;
                selectAdapter.setSelectedPosition(position);
            }
        });
    }


    /**
     * Always replaces the grid data, even with a null list, and skips everything else when info is
     * null. The avatar loads only when its path is non-empty. The path is turned into a full URL,
     * cached on disk, center-cropped and clipped by GlideCircleTransform, with white shown while
     * loading or on error.
     */
    private void bindMemberData(MemberBean memberBean) {
        memberList = memberBean.getList();
        selectAdapter.setNewData(memberList);
        if (memberBean.getInfo() != null) {
            memberInfo = memberBean.getInfo();
            if (!TextUtils.isEmpty(memberBean.getInfo().getCustomer_touxiang())) {
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                options.centerCrop();
                options.placeholder(R.color.white);
                options.error(R.color.white);
                options.transform(new GlideCircleTransform(this));
                Glide.with(this)
                        .asBitmap()
                        .load(ApiConfig.getInstance().toFullUrl(memberBean.getInfo().getCustomer_touxiang()))
                        .apply(options)
                        .into(userHeader);
            }
            if (!TextUtils.isEmpty(memberBean.getInfo().getNickname())) {
                userName.setText(memberBean.getInfo().getNickname());
            }
            // A member value of 0 shows the not-a-member text. Any other value shows the end time
            // followed by the expiry suffix.
            if (memberBean.getInfo().getMember() == 0) {
                userMember.setText("您不是态会员");
            } else {
                userMember.setText(memberBean.getInfo().getEnd_time()+"到期");
            }
            if (!TextUtils.isEmpty(memberBean.getInfo().getNickname())) {
                userName.setText(memberBean.getInfo().getNickname());
            }

            // The description is rendered as rich text into memberDesc only when it is non-empty.
            // The listener gets an ImageHolder and calls setAutoFix(false) on it only when isGif() is true.
            if (!TextUtils.isEmpty(memberBean.getInfo().getValue())) {
                RichText.fromHtml(memberBean.getInfo().getValue()).autoPlay(true).singleLoad(false).fix(new SimpleImageFixCallback() {
                    @Override
                    public void onInit(ImageHolder holder) {
                        if (holder.isGif()) {
                            holder.setAutoFix(false);
                        }
                    }
                }).into(memberDesc);
            }
        }
    }

    /**
     * One handler for four views. The two channel rows keep exactly one checkbox checked and set
     * paymentType to match. The pay button does nothing until memberList has loaded. The agreement
     * link opens H5Activity with a title and a URL made of the site URL plus the agreement path.
     */
    @OnClick({R.id.member_zfb_buy_rl, R.id.member_wx_buy_rl,
            R.id.member_pay_bt, R.id.member_deal})
    public void onClick(View view) {
        Intent intent=null;
        switch (view.getId()) {
            case R.id.member_zfb_buy_rl:   //选择支付宝付款
                memberZfbBuyCb.setChecked(true);
                memberWxBuyCb.setChecked(false);
                paymentType = 2;
                break;
            case R.id.member_wx_buy_rl:   //选择微信付款
                memberWxBuyCb.setChecked(true);
                memberZfbBuyCb.setChecked(false);
                paymentType = 1;
                break;
            case R.id.member_pay_bt:   //立即购买
                if (memberList != null) {
                    // For example, after tapping the WeChat row paymentType is 1 and the WeChat
                    // order is made. Any other value, including the default 2, makes the Alipay
                    // order.
                    if (paymentType == 1) {
                        //微信支付
                        createWxPayOrder();
                    } else {
                        createZfbPayOrder();
                    }
                }
                break;
            case R.id.member_deal:   //会员协议
                intent=new Intent(this, H5Activity.class);
                intent.putExtra("type","会员服务协议");
                intent.putExtra("url", ApiConfig.getInstance().getSiteUrl() + ApiConfig.getInstance().getHyxyPath());
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs the base toolbar setup before showing the back area and setting the title.
     */
    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("购买会员");
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    /**
     * Returns true; onEvent only runs if this activity takes part in event posts.
     */
    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_member;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }


    /**
     * The adapter is created before the price request starts, because bindMemberData writes into
     * it. The WeChat API is registered with the configured app id before any order can be sent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp(ApiConfig.getInstance().getWechatAppId());
        initRecyclerView();
        loadMemberPrice();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread. For code 19 it posts code 8, reloads prices, and opens
     * AddGroupActivity with type "2" and the VIP image when the stored info has is_jq equal to 1
     * and a non-empty image. All other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getCode()) {
            case 19:
                EventBus.getDefault().post(new MessageEvent(8));
                loadMemberPrice();
                // loadMemberPrice answers asynchronously, so this check uses the info loaded
                // before the payment, not the reloaded one.
                if (memberInfo != null && memberInfo.getIs_jq() == 1 && StringUtils.isNotEmpty(memberInfo.getVip_image())) {
                    Intent intent = new Intent(this, AddGroupActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("image", memberInfo.getVip_image());
                    startActivity(intent);
                }

                break;
            default:
                break;
        }
    }
}
