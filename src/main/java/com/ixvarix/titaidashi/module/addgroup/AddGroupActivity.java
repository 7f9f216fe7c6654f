/*
 * Shows a result screen after a sign-up or a membership purchase, with a group image the user can
 * save to the gallery. getIntentExtras reads the "type" and "image" extras. The body of onCreate
 * then uses them, after super.onCreate returns, to pick the header icon and hint and to load the
 * image into addGroupImage with Glide. The right toolbar label set in setToolbar doubles as save
 * state for onClick. The first tap captures addGroupImage, saves it and switches the label to
 * "分享". Later taps only show a toast.
 */
package com.ixvarix.titaidashi.module.addgroup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.util.ScreenCaptureUtils;
import com.ixvarix.titaidashi.util.StringUtils;
import com.ixvarix.titaidashi.view.ImageViewPlus;

public class AddGroupActivity extends BaseActivity {


    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.linear_toolbar_back)
    LinearLayout linearToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.add_group_desc)
    TextView addGroupDesc;
    @BindView(R.id.add_group_image)
    ImageViewPlus addGroupImage;
    @BindView(R.id.add_group_title_iv)
    ImageView addGroupTitleIv;
    @BindView(R.id.add_group_hint)
    TextView addGroupHint;
    /**
     * Starts as "1", but getIntentExtras replaces it with the extra, which is null when the extra
     * is absent; any value other than "2", null included, takes the sign-up branch in onCreate.
     */
    String type = "1";
    /**
     * A path that onCreate passes through ApiConfig.toFullUrl before loading.
     */
    String imageUrl;

    /**
     * 判断一个Bitmap是否为空
     *
     * @param src 源图片
     * @return 是否为空.
     */
    public static boolean isBitmapEmpty(Bitmap src) {
        // The null test comes first, so width and height are never read on a null bitmap; a 0-wide
        // or 0-high bitmap also counts as empty.
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * createBitmap copies the drawing cache into a new bitmap, so the result does not share pixels
     * with the view's cache.
     */
    private Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true); // 设置允许缓存图片
        view.buildDrawingCache();          // 创建缓存

        // 返回一个根据图像缓存创建的Bitmap
        return Bitmap.createBitmap(view.getDrawingCache());
    }

    /**
     * 获取屏幕尺寸
     *
     * @return float[]{x, y}
     */
    public float[] getScreenSize(Context context) {
        // Index 0 holds the width and index 1 the height, both in pixels, as floats.
        float[] screen = new float[2];
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screen[0] = metrics.widthPixels;
        screen[1] = metrics.heightPixels;
        return screen;
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度px值
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the platform has no such dimen, so the method then returns
        // 0 rather than throwing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * 截取当前屏幕（去掉状态栏）
     *
     * @return Bitmap
     */
    public Bitmap captureWindow(Activity activity) {
        View cv = activity.getWindow().getDecorView();
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = cv.getDrawingCache();
        int top = getStatusBarHeight(activity);
        // Crops off the status bar: with a 1080x1920 screen and a 63 px status bar the copy starts
        // at y=63 and is 1080x1857. createBitmap throws if that area runs past the decor view's
        // cache, so the decor view must be at least screen-sized.
        bmp = Bitmap.createBitmap(bmp, 0, top, (int) getScreenSize(activity)[0], (int) getScreenSize(activity)[1] - top);
        // The cache is released only after the cropped copy has been taken from it.
        cv.destroyDrawingCache();
        return bmp;
    }


    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
        // A missing extra yields null here; type then falls to the non-"2" branch and imageUrl
        // skips the image load.
        type = getIntent().getStringExtra("type");
        imageUrl = getIntent().getStringExtra("image");
    }

    @OnClick({R.id.relative_toolbar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_toolbar_right:
                // The label is the only record of whether a save has happened: "保存" means not yet
                // saved.
                if (tv_toolbar_right.getText().equals("保存")) {
                    try {
                        // A file name built from the current millisecond, so each successful save
                        // writes a new file.
                        String name = System.currentTimeMillis() + ".jpg";
                        Bitmap bitmap = ScreenCaptureUtils.screenShotView(addGroupImage);
                        savePicture(bitmap,name);
                        // Relabels only when savePicture returns without throwing, so after a
                        // failure the label stays "保存" and the next tap tries again.
                        tv_toolbar_right.setText("分享");
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("保存失败");
                    }
                } else {
                    showToast( "已保存到相册");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "2" selects the membership-purchase icon and text; every other value, including null,
        // selects the sign-up ones.
        if ("2".equals(type)) {
            addGroupTitleIv.setImageResource(R.mipmap.icon_save_member);
            addGroupHint.setText("会员购买成功!");
        } else {
            addGroupTitleIv.setImageResource(R.mipmap.icon_save_video);
            addGroupHint.setText("您已经成功报名!");
        }
        // No load is started when StringUtils.isNotEmpty rejects imageUrl, leaving whatever the
        // layout shows.
        if (StringUtils.isNotEmpty(imageUrl)) {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);        //硬盘缓存设置
            options.centerCrop();
            // asBitmap is needed because BitmapTransitionOptions only applies to bitmap requests.
            Glide.with(this)
                    .asBitmap()
                    .load(ApiConfig.getInstance().toFullUrl(imageUrl))
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .apply(options)
                    .into(addGroupImage);
        }
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText("扫码进群");
        relative_toolbar_right.setVisibility(View.VISIBLE);
        tv_toolbar_right.setVisibility(View.VISIBLE);
        tv_toolbar_right.setTextColor(getResources().getColor(R.color.color_main));
        // This exact text is what onClick compares against to decide whether to save.
        tv_toolbar_right.setText("保存");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

}
