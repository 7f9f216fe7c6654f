/*
 * Shows a QR image loaded from a URL, a hint text and a save button. setKeyAndUrl must be called
 * before the first show, because initViews reads qrUrl during onCreate. Both the hint and the
 * button store true under a per-user preference key. The hint then closes the dialog, while the
 * button renders the image view into a bitmap and passes it to BaseActivity.savePicture, leaving
 * the dialog open. The remaining public helpers read only screen metrics or bitmaps and do not
 * touch the dialog's state.
 */
package com.ixvarix.titaidashi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.util.StringUtils;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.ixvarix.titaidashi.view.ImageViewPlus;

public class QrCodeDialog extends Dialog {
    Activity activity;
    ImageViewPlus qrImage;
    TextView hintView;
    Button sureButton;
    private String userKey,qrUrl;

    /**
     * An Activity is required: Glide loads against it, and the save button casts it to
     * BaseActivity, which throws ClassCastException for any other Activity.
     */
    public QrCodeDialog(@NonNull Activity activity) {
        super(activity, R.style.useful_dialog);
        this.activity = activity;
    }

    private void initViews(){
        qrImage = (ImageViewPlus)findViewById(R.id.iv_dialog_qr);
        hintView = (TextView)findViewById(R.id.tv_dialog_nohint);
        sureButton = (Button)findViewById(R.id.btn_dialog_sure);
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference key joins userKey with a fixed suffix, so "u1" gives
                // "u1majorIsShow". A null userKey yields "nullmajorIsShow" through Java string
                // concatenation.
                SharedPreferencesUtil.saveBoolean(userKey+"majorIsShow",true);
                dismiss();
            }
        });
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtil.saveBoolean(userKey+"majorIsShow",true);
                // The file name is the current time in milliseconds followed by ".jpg", so each
                // save in a different millisecond gets a new name.
                String name = System.currentTimeMillis()+".jpg";
                // The bitmap is taken from what the image view currently draws, not re-downloaded,
                // so it reflects the loaded or cropped image as displayed.
                Bitmap bitmap = getViewBitmap(qrImage);
                ((BaseActivity)activity).savePicture(bitmap,name);
            }
        });
        // With an empty or null URL nothing is loaded, and the image view keeps whatever the
        // layout gives it.
        if(StringUtils.isNotEmpty(qrUrl)){
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            // The bitmap is cached on disk, center-cropped to the view and faded in. The stored
            // path goes through ApiConfig.toFullUrl before loading.
            Glide.with(activity).asBitmap().load(ApiConfig.getInstance().toFullUrl(qrUrl)).transition(BitmapTransitionOptions.withCrossFade()).apply(options).into(qrImage);
        }
    }


    public static boolean isBitmapEmpty(Bitmap bitmap){
        // Returns true for null or for a bitmap with zero width or height, and false otherwise.
        if(bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0){
            return true;
        }else{
            return false;
        }
    }
    /**
     * 获取控件的Bitmap
     */
    private Bitmap getViewBitmap(View view){
        // The drawing cache must be enabled and built before getDrawingCache returns the view's
        // rendered bitmap.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        return bitmap;
    }
    /**
     * 获取屏幕分辨率,单位px
     *
     * @param context 上下文
     * @return 手机屏幕大小
     */
    public float[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Returns width then height, in pixels, as floats.
        return new float[] { dm.widthPixels, dm.heightPixels };
    }
    /**
     * 获取状态栏的高度
     *
     * @param context 上下文
     */
    public int getStatusBarHeight(Context context) {
        // Returns 0 when the platform has no dimension named status_bar_height, because
        // getIdentifier then returns 0.
        int result = 0;
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public QrCodeDialog setKeyAndUrl(String key, String url) {
        this.userKey = key;
        this.qrUrl = url;
        return this;
    }
    /**
     * 截屏
     *
     * @param activity 上下文
     */
    public Bitmap captureScreen(Activity activity) {
        View cv = activity.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = cv.getDrawingCache();
        int statusBarHeight = getStatusBarHeight(activity);
        // The status bar strip is cropped off the top. For example, a 1080×2340 screen with a 63
        // px status bar gives a 1080×2277 bitmap starting at y = 63.
        Bitmap bp = Bitmap.createBitmap(bmp, 0, statusBarHeight, (int) getScreenSize(activity)[0], (int) getScreenSize(activity)[1]-statusBarHeight);
        // The cache is released only after the crop, because the crop reads from that cached
        // bitmap.
        cv.destroyDrawingCache();
        return bp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The user cannot cancel the dialog by touching outside it or with the back key; only the
        // hint closes it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.usefuldialog_major_add_group);
        initViews();
    }

}
