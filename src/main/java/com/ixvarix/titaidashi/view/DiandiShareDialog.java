/*
 * A bottom-anchored share card that shows a diandi image, the user's avatar and nickname, a QR
 * code, a count and today's date. After show() has run onCreate, setDialogValue fills the card.
 * Each of the three buttons then captures the card layout as a bitmap. That bitmap is either sent
 * to WeChat as a chat or timeline share through the API registered in onCreate, or saved to the
 * album by the hosting BaseActivity. Unlike the add dialog, it can be dismissed with back or an
 * outside tap.
 */
package com.ixvarix.titaidashi.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.ixvarix.titaidashi.model.DiandiBean;
import com.ixvarix.titaidashi.model.QrCodeBean;
import com.ixvarix.titaidashi.util.ScreenCaptureUtils;
import com.ixvarix.titaidashi.util.toast.ToastUtil;
import com.ixvarix.titaidashi.util.wxshared.WxSharedUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Calendar;

public class DiandiShareDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.dialog_lxdk)
    TextView dialogLxdk;
    @BindView(R.id.dialog_dd_image)
    ImageViewPlus dialogDdImage;
    @BindView(R.id.dialog_head)
    ImageViewPlus dialogHead;
    @BindView(R.id.dialog_nikename)
    TextView dialogNikename;
    @BindView(R.id.dialog_name)
    TextView dialogName;
    @BindView(R.id.dialog_day)
    TextView dialogDay;
    @BindView(R.id.dialog_month)
    TextView dialogMonth;
    @BindView(R.id.dialog_year)
    TextView dialogYear;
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
    private Unbinder mUnbinder;
    /**
     * Becomes true after the first save and is not reset in this class, so later save taps only
     * show the "already saved" toast.
     */
    private boolean isSave = false;
    /**
     * Kept as the Activity passed in, because the save button casts it to BaseActivity; saving
     * from a host of any other type throws ClassCastException.
     */
    private Context context;

    public DiandiShareDialog(@NonNull Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_diandi_share_dialog);
        //设置弹出框的大小
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出框的对齐方式
        this.getWindow().setGravity(Gravity.BOTTOM);
        //设置弹出框的背景色
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置进出栈动画
        this.getWindow().setWindowAnimations(R.style.ImagePopDialog);
        //设置点击区域外取消
        this.setCanceledOnTouchOutside(true);
        //设置按后退键可以可取消
        this.setCancelable(true);
        /*
         *  绑定控件
         * */
        mUnbinder = ButterKnife.bind(this);

        // The WeChat API object exists only after onCreate; the share buttons pass it straight to
        // WxSharedUtil.
        iwxapi = WXAPIFactory.createWXAPI(getContext(), ApiConfig.getInstance().getWechatAppId(), false);
        iwxapi.registerApp(ApiConfig.getInstance().getWechatAppId());
    }

    public void onDestroy() {
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        this.mUnbinder = null;
        dismiss();
    }

    public void setDialogValue(QrCodeBean qrCodeBean, DiandiBean diandiBean) {
        // Only the diandi bean is null-checked; qrCodeBean is dereferenced for the avatar, QR path
        // and nickname, so it must be non-null whenever diandiBean is.
        if (diandiBean != null) {
            Calendar instance = Calendar.getInstance();
            int year = instance.get(Calendar.YEAR);
            dialogYear.setText(year + "");
            // Calendar.MONTH is zero-based; January reads 0, and adding 1 makes the label "1月".
            int month = instance.get(Calendar.MONTH) + 1;
            dialogMonth.setText(month + "月");
            int day = instance.get(Calendar.DAY_OF_MONTH);
            dialogDay.setText(day + "");
            // One options object serves all three loads, so each image is center-cropped and
            // cached on disk in both its source and transformed forms.
            final RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            // getImage is cast to String before it is turned into a full URL, so a value of any
            // other type throws ClassCastException.
            Glide.with(getContext()).asBitmap().load(ApiConfig.getInstance().toFullUrl((String) diandiBean.getImage())).apply(options).into(dialogDdImage);
            Glide.with(getContext()).asBitmap().load(ApiConfig.getInstance().toFullUrl(qrCodeBean.getCustomer_touxiang())).apply(options).into(dialogHead);
            Glide.with(getContext()).asBitmap().load(ApiConfig.getInstance().toFullUrl(qrCodeBean.getPath())).apply(options).into(dialogQr);
            dialogNikename.setText(qrCodeBean.getNickname() + "的点滴");
            dialogName.setText(diandiBean.getName());
            // Appending "" turns the count into text; passing a bare int to setText would be read
            // as a string resource id.
            dialogLxdk.setText(diandiBean.getCount_num() + "");
        }
    }

    private IWXAPI iwxapi;
    Bitmap bitmap;

    @OnClick({R.id.dialog_share_wx, R.id.dialog_share_pyq, R.id.dialog_share_save})
    public void onViewClicked(View view) {
        // Every button captures the card first; if the capture returns null, nothing is shared or
        // saved.
        bitmap = ScreenCaptureUtils.screenShotView(dialogShareDetail);
        if (bitmap == null) {
            ToastUtil.showInfoToast("截图获取失败！");
            return;
        }
        switch (view.getId()) {
            case R.id.dialog_share_wx: {
                // The same bitmap fills both image parameters of the share call.
                WxSharedUtil.shareImageToWechat(bitmap, bitmap, iwxapi);
                break;
            }
            case R.id.dialog_share_pyq: {
                WxSharedUtil.shareImageToWechatPyq(bitmap, bitmap, iwxapi);
                break;
            }
            case R.id.dialog_share_save: {
                if (isSave) {
                    ToastUtil.showInfoToast("已保存到相册!");
                } else {
                    // The file name is the current time in milliseconds plus ".jpg".
                    String fileName = System.currentTimeMillis() + ".jpg";
                    // Captures the card again into a local variable that hides the field captured
                    // above.
                    Bitmap bitmap = ScreenCaptureUtils.screenShotView(dialogShareDetail);
                    ((BaseActivity) context).savePicture(bitmap, fileName);
                    isSave = true;
                }
                break;
            }
        }
    }
}
