/*
 * Shows a full-width dialog anchored to the bottom of the screen that fills a share card from a
 * QrCodeBean and a JyShareBean and exports a screenshot of that card. The owner builds it with an
 * Activity and calls show(), which runs onCreate to inflate the layout, bind the views and
 * register the WeChat API. The owner then calls setDialogValue to fill the card. Each tap on the
 * wx, pyq or save button captures dialogShareDetail as a bitmap and passes it to WxSharedUtil or
 * to the activity's savePicture. The owner must call onDestroy to release the view bindings.
 */
package com.ixvarix.titaidashi.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.JyShareBean;
import com.ixvarix.titaidashi.model.QrCodeBean;
import com.ixvarix.titaidashi.util.ScreenCaptureUtils;
import com.ixvarix.titaidashi.util.toast.ToastUtil;
import com.ixvarix.titaidashi.util.wxshared.WxSharedUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

public class JyShareDialog extends Dialog implements View.OnClickListener {

    //====================================基本设置================================
    //上下文
    private Context context;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; it is null before
     * onCreate and after onDestroy.
     */
    private Unbinder mUnbinder;
    @BindView(R.id.item_image)
    ImageViewPlus itemImage;
    @BindView(R.id.item_head)
    ImageViewPlus itemHead;
    @BindView(R.id.item_nikename)
    TextView itemNikename;
    @BindView(R.id.item_xs)
    TextView itemXs;
    @BindView(R.id.item_ratingbar)
    AppCompatRatingBar itemRatingbar;
    @BindView(R.id.item_name)
    TextView itemName;
    @BindView(R.id.item_desc)
    TextView itemDesc;
    @BindView(R.id.dialog_qr)
    ImageView dialogQr;
    @BindView(R.id.dialog_share_detail)
    LinearLayout dialogShareDetail;
    @BindView(R.id.dialog_share_wx)
    LinearLayout dialogShareWx;
    @BindView(R.id.dialog_share_pyq)
    LinearLayout dialogSharePyq;
    @BindView(R.id.dialog_share_save)
    LinearLayout dialogShareSave;
    //====================================基本设置================================

    private boolean isSave = false;
    /**
     * Holds the latest capture of dialogShareDetail, overwritten on every share or save tap.
     */
    Bitmap bitmap;
    /**
     * Created and registered in onCreate with the app id from ApiConfig, so the share buttons only
     * work after the dialog has been shown.
     */
    private IWXAPI iwxapi;

    /**
     * The Activity is kept as context for Glide and for the save path, which casts it to
     * BaseActivity, so callers must pass a BaseActivity.
     */
    public JyShareDialog(@NonNull Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * Dismisses the dialog for any view this listener is attached to; the share buttons are routed
     * to onViewClicked instead.
     */
    @Override
    public void onClick(View v) {
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before ButterKnife.bind, because the binding looks up every view in the
        // window's decor view and throws if a required id is absent.
        setContentView(R.layout.layout_jy_share_dialog);
        //宽度全屏
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        getWindow().setGravity(Gravity.BOTTOM);
        // A colour of 0 is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //底部弹出效果
        getWindow().setWindowAnimations(R.style.ImagePopDialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Fills the annotated fields and wires the three buttons to onViewClicked through
        // JyShareDialog_ViewBinding.
        mUnbinder = ButterKnife.bind(this);
        iwxapi = WXAPIFactory.createWXAPI(getContext(), ApiConfig.getInstance().getWechatAppId(), false);
        iwxapi.registerApp(ApiConfig.getInstance().getWechatAppId());
    }

    /**
     * Not a Dialog lifecycle callback, so the owner must call it. The EMPTY check skips unbinding
     * when no binding existed, and setting the field to null stops a second call from unbinding
     * again, which would throw.
     */
    public void onDestroy() {
        if (null != mUnbinder && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        this.dismiss();
    }

    @OnClick({R.id.dialog_share_wx, R.id.dialog_share_pyq, R.id.dialog_share_save})
    public void onViewClicked(View view) {

        // The card is captured before the branch, so a failed capture stops all three actions with
        // a toast.
        bitmap = ScreenCaptureUtils.screenShotView(dialogShareDetail);
        if (bitmap == null) {
            ToastUtil.showInfoToast("截图获取失败！");
            return;
        }
        switch (view.getId()) {
            case R.id.dialog_share_wx:
                WxSharedUtil.shareImageToWechat(bitmap, bitmap, iwxapi);
                break;
            case R.id.dialog_share_pyq:
                WxSharedUtil.shareImageToWechatPyq(bitmap, bitmap, iwxapi);
                break;
            case R.id.dialog_share_save:
                // isSave belongs to this dialog instance: after the first save, later taps on save
                // only show the toast and write no new file.
                if (isSave) {
                    ToastUtil.showInfoToast("已保存到相册!");
                } else {
                    // The file name is the current time in milliseconds followed by .jpg, so saves
                    // made at different moments do not share a name.
                    String fileNma = System.currentTimeMillis() + ".jpg";
                    Bitmap shareBitmap = ScreenCaptureUtils.screenShotView(dialogShareDetail);
                    ((BaseActivity) context).savePicture(shareBitmap, fileNma);
                    isSave = true;
                }
                break;
            default:
                break;
        }
    }


    /**
     * Call only after the dialog has been shown, because the view fields are null until onCreate
     * binds them. When bean is null nothing is filled. When bean is non-null, codeBean must also
     * be non-null.
     */
    public void setDialogValue(QrCodeBean codeBean, JyShareBean bean) {
        if (bean != null) {
            // One options object serves all three image loads: the full disk cache, centre
            // cropping, and the item_bg colour as both placeholder and error image.
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            options.error(R.color.item_bg);
            options.placeholder(R.color.item_bg);
            Glide.with(context)
                    .asBitmap()
                    .load(ApiConfig.getInstance().toFullUrl(bean.getImage()))
                    .apply(options)
                    .into(itemImage);
            // The avatar and the QR image both come from codeBean, with paths turned into full
            // URLs by ApiConfig.
            Glide.with(getContext())
                    .asBitmap()
                    .load(ApiConfig.getInstance().toFullUrl(codeBean.getCustomer_touxiang()))
                    .apply(options)
                    .into(itemHead);

            Glide.with(getContext())
                    .asBitmap()
                    .load(ApiConfig.getInstance().toFullUrl(codeBean.getPath()))
                    .apply(options)
                    .into(dialogQr);
            if (!TextUtils.isEmpty(bean.getXs())) {
                itemXs.setText(bean.getXs());
                try {
                    // The percent sign is stripped before parsing, so "85%" becomes 85.0f. Text
                    // that is not a number throws, and the catch leaves the rating unchanged while
                    // the raw text stays shown.
                    Float yt = Float.valueOf(bean.getXs().replace("%", ""));
                    itemRatingbar.setRating(yt);
                } catch (Exception ex) {
                }
            }
            if (!TextUtils.isEmpty(bean.getName())) {
                itemName.setText(bean.getName());
            }
            // The description is HTML rendered by RichText into itemDesc; an empty or null
            // description leaves the text view unchanged.
            if (!TextUtils.isEmpty(bean.getDescribe())) {
                RichText.fromHtml(bean.getDescribe())
                        .autoPlay(true)
                        .singleLoad(false)
                        .fix(new SimpleImageFixCallback() {
                            @Override
                            public void onInit(ImageHolder imageHolder) {
                                // Auto-fixing is turned off only for GIF images, so GIFs keep
                                // their own size while other images are still fixed.
                                if (imageHolder.isGif()) {
                                    imageHolder.setAutoFix(false);
                                }
                            }
                        })
                        .into(itemDesc);
            }
            // The nickname is always shown with a fixed suffix appended, even when the other
            // fields are empty.
            itemNikename.setText(codeBean.getNickname() + "的体态基因");
        }
    }

}
