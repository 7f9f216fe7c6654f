/*
 * Shows the upload start page: it fetches upload guidance and a contact's details, displays them
 * with the contact's avatar cropped into a circle, and shows a rejection reason if the host passed
 * one. Index and reason are read from the arguments in onCreate, before lazyLoad starts the fetch,
 * and only a successful fetch renders the page. The next button posts MessageEvent code 1 with the
 * index, the same event the question page sends after its upload.
 */
package com.ixvarix.titaidashi.module.uploadatas.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.UploadMessageModel;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.glide.GlideCircleTransform;
import com.ruffian.library.RTextView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 开始上传fragment
 *
 */
public class UploadStartFragment extends BaseFragment {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.linear_guwen)
    LinearLayout linearGuwen;
    @BindView(R.id.btn_next)
    RTextView btnNext;
    @BindView(R.id.tv_upload_message)
    TextView tvUploadMessage;
    @BindView(R.id.tv_bohui_reason)
    TextView tvBohuiReason;

    /**
     * Position from the "index" argument, returned as the message of the next-button event.
     */
    private int index;

    /**
     * Rejection reason from the arguments; when it is absent or empty the reason view stays
     * hidden.
     */
    private String reason;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_start;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void setToolbar() {

    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadUploadMessage();
    }

    /**
     * A loading dialog that the user cannot cancel is shown while fetching. Error and success both
     * dismiss it, but only success fills the views. This request uses bindLifecycle() with no
     * explicit event, unlike the question page.
     */
    private void loadUploadMessage() {
        HashMap<String, String> map = new HashMap<>();
        RetrofitRxUtil.getObservable(netApiService.getUploadMessage(map), bindLifecycle()).subscribe(new RetrofitRxObserver<UploadMessageModel>() {
            @Override
            protected void onStart(Disposable disposable) {

                DialogManager.getInstance().showLoadingDialog(getHostActivity(), "加载中,请稍候 ...", false);
            }

            @Override
            protected void onError(ApiException e) {

                showToast(e.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(getHostActivity());
            }

            @Override
            protected void onSuccess(BaseModel<UploadMessageModel> t) {

                DialogManager.getInstance().dismissShowing(getHostActivity());
                showUploadMessage(t.getValues());
            }
        });
    }

    private void showUploadMessage(UploadMessageModel model) {
        // TextUtils.isEmpty is true for both null and "", so a missing argument also hides the
        // view.
        if(TextUtils.isEmpty(reason)){
            tvBohuiReason.setVisibility(View.GONE);
        }else {
            tvBohuiReason.setVisibility(View.VISIBLE);
            tvBohuiReason.setText("您的部分资料被驳回，原因如下：\n\n"+reason);
        }

        tvUploadMessage.setText(model.getKnow());
        tvName.setText(model.getKefu().getName());
        tvPhone.setText("tel：" + model.getKefu().getTel());
        tvWeixin.setText("微信号：" + model.getKefu().getWx());

        // Caches with every disk strategy, center-crops, shows the placeholder until loading
        // finishes, then applies the circle transform.
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(R.mipmap.white_imageplaceholder);
        options.transform(new GlideCircleTransform(getHostActivity()));

        // Glide ties the request to the host activity, and the result is delivered into ivHead.
        Glide.with(getHostActivity()).asBitmap().load(model.getKefu().getImage()).apply(options).into(ivHead);
    }

    @OnClick({R.id.linear_guwen, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Same code and payload as the question page's success event, so one listener can
                // handle both pages.
                MessageEvent<Integer> messageEvent = new MessageEvent<>(1);
                messageEvent.setMessage(index);
                EventBus.getDefault().post(messageEvent);
                break;
            case R.id.linear_guwen:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in onCreate so both values are already set when lazyLoad renders the fetched data.
        Bundle bundle = getArguments();
        index = bundle.getInt("index");
        reason = bundle.getString("reason");
    }
}
