/*
 * Builds a share card for a course or video and lets the user save it or send it to WeChat.
 * onCreate reads the display extras, fills the title, description and cover image, and then
 * requests a QR code. The response fills the QR image, the user's nickname and the user's avatar.
 * Long-pressing the card saves a screenshot of shareRl only once per screen, as tracked by the
 * saved flag. The toolbar's right "share" button screenshots the same view and passes it to WeChat
 * through wxApi, which onCreate creates and registers.
 */
package com.ixvarix.titaidashi.module.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.QrCodeBean;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.ScreenCaptureUtils;
import com.ixvarix.titaidashi.util.StringUtils;
import com.ixvarix.titaidashi.util.glide.GlideCircleTransform;
import com.ixvarix.titaidashi.util.wxshared.WxSharedUtil;
import com.ixvarix.titaidashi.view.ImageViewPlus;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ShareVideoActivity extends BaseActivity {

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
    @BindView(R.id.share_video_name)
    TextView shareVideoName;
    @BindView(R.id.share_video_desc)
    TextView shareVideoDesc;
    @BindView(R.id.share_show_hint)
    TextView shareShowHint;
    @BindView(R.id.share_image)
    ImageViewPlus shareImage;
    @BindView(R.id.share_video_image)
    ImageViewPlus shareVideoImage;
    @BindView(R.id.share_user_header)
    ImageViewPlus shareUserHeader;
    @BindView(R.id.share_user_name)
    TextView shareUserName;
    @BindView(R.id.share_rl)
    RelativeLayout shareRl;

    /**
     * Both flags come from the intent and only choose the QR code "type" value in loadQrCode.
     */
    private boolean isVideo;
    private boolean isSc;
    /**
     * The course id sent to the QR code endpoint as "course". It may be null if the extra is
     * absent.
     */
    private String resId;
    private String price;
    private String originalPrice;
    private String image;
    private String title;
    private String desc;
    /**
     * Set after the first long-press save and never reset, so each later long press only shows a
     * toast.
     */
    private boolean saved = false;
    /**
     * Created and registered with the app's WeChat id in onCreate, and then used only by the share
     * button.
     */
    private IWXAPI wxApi;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_video;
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
        return false;
    }


    /**
     * The back button and right text button come from the base class's toolbar fields, but the
     * title uses this class's own bound field.
     */
    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText("长按保存二维码");
        relative_toolbar_right.setVisibility(View.VISIBLE);
        tv_toolbar_right.setVisibility(View.VISIBLE);
        tv_toolbar_right.setTextColor(getResources().getColor(R.color.black));
        tv_toolbar_right.setText("分享");
    }

    private void loadQrCode() {
        Map<String, String> params = new HashMap<>();
        // The type is "3" for a video with isSc set, "1" for any other video, and "2" when isVideo
        // is false. Example: with isVideo true and isSc false, the request sends type "1".
        if(isVideo){
            if(isSc){
                params.put("type","3");
            }else{
                params.put("type","1");
            }
        }else{
            params.put("type","2");
        }
        params.put("course",resId);
        params.put("customer_id", UserSession.getInstance().getUserId());
        Observable<BaseModel<QrCodeBean>> preOrder = netApiService.getQrcodeDate(params);

        // The request is tied to this activity's lifecycle through bindLifecycle. The loading
        // dialog is shown in onStart and dismissed in both onError and onSuccess.
        RetrofitRxUtil.getObservable(preOrder, bindLifecycle())
                .subscribe(new RetrofitRxObserver<QrCodeBean>() {

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(ShareVideoActivity.this);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        DialogManager.getInstance().showLoadingDialog(ShareVideoActivity.this, "二维码生成中,请稍候 ...", false);

                    }

                    @Override
                    protected void onSuccess(BaseModel<QrCodeBean> qrCodeBeanBaseModel) {
                        // The dialog is dismissed before any checks, so it closes even when the
                        // response carries no values.
                        DialogManager.getInstance().dismissShowing(ShareVideoActivity.this);
                        if (qrCodeBeanBaseModel.getValues()!=null){
                            QrCodeBean qrCodeBean=qrCodeBeanBaseModel.getValues();
                            // Each part of the response is applied only when present, so a missing
                            // path, nickname or avatar leaves that view in its layout state. The
                            // QR path is relative and is turned into a full URL.
                            if(StringUtils.isNotEmpty(qrCodeBean.getPath())){
                                RequestOptions options1 = new RequestOptions();
                                options1.diskCacheStrategy(DiskCacheStrategy.ALL);
                                options1.placeholder(R.color.item_bg);
                                options1.error(R.color.item_bg);
                                Glide.with(ShareVideoActivity.this).asBitmap().load(ApiConfig.getInstance().toFullUrl(qrCodeBean.getPath())).transition(BitmapTransitionOptions.withCrossFade()).apply(options1).into(shareImage);
                            }
                            if(StringUtils.isNotEmpty(qrCodeBean.getNickname())){
                                shareUserName.setText(qrCodeBean.getNickname());
                            }
                            if(StringUtils.isNotEmpty(qrCodeBean.getCustomer_touxiang())){
                                RequestOptions options1 = new RequestOptions();
                                options1.diskCacheStrategy(DiskCacheStrategy.ALL);
                                options1.centerCrop();
                                options1.transform(new GlideCircleTransform(ShareVideoActivity.this));
                                // Unlike the QR path, the avatar address is loaded as given and
                                // cropped into a circle.
                                Glide.with(ShareVideoActivity.this).asBitmap().load(qrCodeBean.getCustomer_touxiang()).transition(BitmapTransitionOptions.withCrossFade()).apply(options1).into(shareUserHeader);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is refreshed before loadQrCode reads the user id from it at the end of this
        // method.
        UserSession.getInstance().refresh();
        wxApi = WXAPIFactory.createWXAPI(this, ApiConfig.getInstance().getWechatAppId(), false);
        wxApi.registerApp(ApiConfig.getInstance().getWechatAppId());
        // A missing "isVideo" extra counts as a video, and a missing "isSc" extra counts as false.
        isVideo=getIntent().getBooleanExtra("isVideo",true);
        isSc=getIntent().getBooleanExtra("isSc",false);
        resId=getIntent().getStringExtra("res_id");
        price=getIntent().getStringExtra("price");
        originalPrice=getIntent().getStringExtra("originalPrice");
        image=getIntent().getStringExtra("image");
        title=getIntent().getStringExtra("title");
        desc=getIntent().getStringExtra("desc");
        shareRl.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!saved) {
                    saveScreenshot();
                }else {
                    showToast("您已经保存过了！");
                }
                // Returning false leaves the long press unconsumed, so the event continues to
                // other handlers.
                return false;

            }
        });
        if(StringUtils.isNotEmpty(title)){
            shareVideoName.setText(title);
        }
        if(StringUtils.isNotEmpty(desc)){
            shareVideoDesc.setText(desc);
        }
        if(StringUtils.isNotEmpty(image)){
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            options.placeholder(R.color.item_bg);
            options.error(R.color.item_bg);
            // The cover image path is also relative, and it is shown only when the "image" extra
            // is non-empty.
            Glide.with(this).asBitmap().load(ApiConfig.getInstance().toFullUrl(image)).transition(BitmapTransitionOptions.withCrossFade()).apply(options).into(shareVideoImage);
        }
        // This runs last, after the static card content is filled, and the QR image and user
        // details arrive asynchronously.
        loadQrCode();
    }

    private void saveScreenshot() {
        // The file name is just the current time in milliseconds plus ".jpg", so two saves in the
        // same millisecond would produce the same name.
        String imgPath = System.currentTimeMillis() + ".jpg";
        Bitmap bitmap = ScreenCaptureUtils.screenShotView(shareRl);
        savePicture(bitmap,imgPath);
        // The flag is set whatever savePicture does with the bitmap, including a null one.
        saved = true;
    }

    /**
     * Only the right toolbar button is routed here by the binding class.
     */
    @OnClick(R.id.relative_toolbar_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_toolbar_right:
                Bitmap bitmap = ScreenCaptureUtils.screenShotView(shareRl);
                if (bitmap!=null){
                    // The same screenshot is passed as both bitmap arguments. A null capture shows
                    // a toast instead of sharing.
                    WxSharedUtil.shareImageToWechat(bitmap,bitmap,wxApi);
                }else {
                    showToast("截图获取失败！");
                }
                break;
            default:
                break;
        }
    }


}
