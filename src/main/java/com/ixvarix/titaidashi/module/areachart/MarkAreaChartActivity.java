/*
 * Shows two selected photos together for comparison and lets the user save or share a screenshot
 * of them. onCreate reads the "images" intent extra and loads each entry into one of two
 * PhotoViews, along with its time label. setToolbar styles the bars, sets the title and button
 * text, and creates the WeChat API handle that the share path later uses. onClick is wired through
 * the binding class and drives two actions: the right toolbar button captures mark_image_rl as a
 * bitmap, and markIv1 flips markLl between vertical and horizontal arrangement. The right button's
 * text doubles as state: it starts at 保存 and becomes 分享 after a save that does not throw.
 */
package com.ixvarix.titaidashi.module.areachart;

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
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.photoview.PhotoView;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.SelectImageEntity;
import com.ixvarix.titaidashi.util.ScreenCaptureUtils;
import com.ixvarix.titaidashi.util.wxshared.WxSharedUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class MarkAreaChartActivity extends BaseActivity {

    // 选择的对比图片
    List<SelectImageEntity> selectedImages;
    @BindView(R.id.pv_proof)
    PhotoView pvProof;
    @BindView(R.id.proof_name)
    TextView proofName;
    @BindView(R.id.proof_time)
    TextView proofTime;
    @BindView(R.id.pv_proofto)
    PhotoView pvProofto;
    @BindView(R.id.proofto_name)
    TextView prooftoName;
    @BindView(R.id.proofto_time)
    TextView prooftoTime;
    /**
     * The capture root: both save and share screenshot this layout, so whatever it holds at tap
     * time is what ends up in the image.
     */
    @BindView(R.id.mark_image_rl)
    RelativeLayout mark_image_rl;
    @BindView(R.id.mark_iv_1)
    ImageView markIv1;
    @BindView(R.id.mark_rl)
    RelativeLayout markRl;
    @BindView(R.id.mark_proof_rl)
    RelativeLayout markProofRl;
    @BindView(R.id.mark_proofto_rl)
    RelativeLayout markProoftoRl;
    /**
     * Its orientation is the layout toggle's only state; onClick reads it back instead of keeping
     * a separate flag.
     */
    @BindView(R.id.mark_ll)
    LinearLayout markLl;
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
    //声明WXAPI接口
    private IWXAPI wxApi;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mark_area_chart;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked; if the extra is absent, selectedImages stays null, the loop is
        // skipped and both photo views stay empty.
        selectedImages = (List<SelectImageEntity>) getIntent().getSerializableExtra("images");
        if (selectedImages != null) {
            for (SelectImageEntity selectImageBean : selectedImages) {
                // Entries of type "1" go to the first slot and every other type to the second. If
                // a type repeats, each later entry replaces the earlier image and time in its
                // slot, so list order decides what shows.
                if (selectImageBean.getType().equals("1")) {
                    // Images are cached on disk in every form, and the tab_unselect colour fills
                    // the view while loading and when loading fails.
                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.placeholder(R.color.tab_unselect);
                    options.error(R.color.tab_unselect);
                    // The stored image path is turned into a full address by ApiConfig, then
                    // loaded as a bitmap straight into the PhotoView.
                    Glide.with(this)
                            .asBitmap()
                            .load(ApiConfig.getInstance().toFullUrl(selectImageBean.getImage()))
                            .apply(options)
                            .into(pvProof);
                    proofTime.setText(selectImageBean.getTime());
                } else {
                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.placeholder(R.color.tab_unselect);
                    options.error(R.color.tab_unselect);
                    Glide.with(this)
                            .asBitmap()
                            .load(ApiConfig.getInstance().toFullUrl(selectImageBean.getImage()))
                            .apply(options)
                            .into(pvProofto);
                    prooftoTime.setText(selectImageBean.getTime());
                }
            }
        }


    }

    /**
     * 状态栏样式
     */
    @Override
    protected void setToolbar() {
        // Besides styling, this creates wxApi. It is assigned nowhere else, so the share branch of
        // onClick relies on this method having run first.
        super.setToolbar();
        // 通过WXAPIFactory工厂获取IWXApI的示例
        wxApi = WXAPIFactory.createWXAPI(this, ApiConfig.getInstance().getWechatAppId(), false);
        //将应用的appId注册到微信
        wxApi.registerApp(ApiConfig.getInstance().getWechatAppId());
        ImmersionBar.with(this)
                .statusBarColor(R.color.text_gray) //状态栏颜色
                .statusBarDarkFont(false, 0.2f) // 状态栏字体不使用深色
                .navigationBarColor(R.color.text_gray) //导航栏颜色
                .navigationBarDarkIcon(false) //导航栏图标不使用深色
                .flymeOSStatusBarFontColor(R.color.text_gray)//修改flyme OS状态栏字体颜色
                .fitsSystemWindows(true) // 解决状态栏和布局重叠问题
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .init();
        // Toolbar, status bar and navigation bar all use text_gray, so the header is one colour.
        toolbar.setBackgroundColor(getResources().getColor(R.color.text_gray));
        linearToolbarBack.setVisibility(View.VISIBLE);
        relativeToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarRight.setVisibility(View.VISIBLE);
        tvToolbarTitle.setTextColor(getResources().getColor(R.color.white));
        tvToolbarRight.setTextColor(getResources().getColor(R.color.color_main));
        ivToolbarBack.setImageResource(R.mipmap.back_write);
        tvToolbarTitle.setText("对比图制作");
        // onClick compares against this exact text to decide it is in save mode.
        tvToolbarRight.setText("保存");
    }


    @OnClick({R.id.relative_toolbar_right, R.id.mark_iv_1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_toolbar_right:
                // 点击右上角保存/分享按钮
                if (tvToolbarRight.getText().equals("保存")) {
                    // 保存图片
                    try {
                        // A millisecond timestamp keeps names distinct between saves, e.g. a value
                        // of 1234 gives 1234.jpg.
                        String fileName = System.currentTimeMillis() + ".jpg";//截图保存的文件名
                        savePicture(ScreenCaptureUtils.screenShotView(mark_image_rl), fileName);
                        // This is reached only after savePicture returns without throwing. On an
                        // exception the text stays 保存, so the next tap tries to save again.
                        tvToolbarRight.setText("分享");
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("图片保存失败！");
                    }
                } else {
                    // Share takes a fresh capture rather than reusing the saved one, so a layout
                    // toggle made after saving shows up in the shared image.
                    Bitmap markImage = ScreenCaptureUtils.screenShotView(mark_image_rl);
                    if (markImage != null) {
                        WxSharedUtil.shareImageToWechat(markImage, markImage, wxApi);
                    } else {
                        showToast("截图获取失败！");
                    }
                }
                break;
            case R.id.mark_iv_1:
                // 显示布局切换
                if (markLl.getOrientation() == LinearLayout.VERTICAL) {
                    markLl.setOrientation(LinearLayout.HORIZONTAL);
                    markIv1.setImageResource(R.mipmap.icon_line_image);
                } else {
                    markLl.setOrientation(LinearLayout.VERTICAL);
                    markIv1.setImageResource(R.mipmap.icon_long_image);
                }
                break;
            default:
                break;
        }
    }


}
