/*
 * Shows a WebView that loads the page given by the intent's "url" extra, with a toolbar titled
 * from the "type" extra. For some report types it offers WeChat web sharing. The page can call
 * native code through a JavaScript bridge named "android" to open a full-screen image preview. The
 * url and type fields must be filled before setToolbar and onCreate read them. wxApi is created in
 * onCreate and used by the share button's click.
 */
package com.ixvarix.titaidashi.module.h5;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.GlideImageLoader;
import com.ixvarix.titaidashi.manager.PictureStyleProvider;
import com.ixvarix.titaidashi.net.gsonhelp.GsonHelp;
import com.ixvarix.titaidashi.util.StringUtils;
import com.ixvarix.titaidashi.util.webview.WebViewUtil;
import com.ixvarix.titaidashi.util.wxshared.WxSharedUtil;
import com.ixvarix.titaidashi.wxapi.model.WXEntryModel;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

import java.util.ArrayList;

public class H5Activity extends BaseActivity {
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Page address; it is loaded only when non-empty.
     */
    private String url;
    /**
     * Toolbar title; it also decides whether the share icon appears and which share title is used.
     */
    private String type;
    /**
     * WeChat API handle, registered with the configured app id and passed to each share call.
     */
    private IWXAPI wxApi;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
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
    protected void getIntentExtras() {
        super.getIntentExtras();
        this.type = getIntent().getStringExtra("type");
        this.url = getIntent().getStringExtra("url");
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        relative_toolbar_right.setVisibility(View.VISIBLE);
        // The share icon appears for any non-null type except the three agreement pages.
        if (type != null
                && !type.equals("用户协议") && !type.equals("隐私政策") && !type.equals("会员服务协议")
        ) {
            iv_toolbar_right.setVisibility(View.VISIBLE);
            iv_toolbar_right.setImageResource(R.mipmap.icon_share);
        }
        // Only the three report types map to a share title; other types do nothing on tap. Each
        // share sends the current url with a thumbnail decoded from logo_shared.
        iv_toolbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("评估报告")) {
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_shared);
                    WxSharedUtil.shareWebToWechat("本宝宝的体态评估报告", "点击查看详情", url, thumb, wxApi);
                } else if (type.equals("结束报告")) {
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_shared);
                    WxSharedUtil.shareWebToWechat("本宝宝的课程结束报告", "点击查看详情", url, thumb, wxApi);
                } else if (type.equals("对比图")) {
                    Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_shared);
                    WxSharedUtil.shareWebToWechat("本宝宝的体态对比图", "点击查看详情", url, thumb, wxApi);
                }
            }
        });
        // When type is empty or null, the base toolbar's title is kept.
        if (StringUtils.isNotEmpty(type)) tv_toolbar_title.setText(type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The WeChat API is registered before the page loads, so a share tapped from the toolbar
        // uses a registered handle.
        wxApi = WXAPIFactory.createWXAPI(this, ApiConfig.getInstance().getWechatAppId(), false);
        wxApi.registerApp(ApiConfig.getInstance().getWechatAppId());

        //初始化webview
        WebViewUtil.initWebView(this, tv_toolbar_title, progressBar, webview);
        //绑定js
        webview.addJavascriptInterface(this, "android");
        // The bridge is added before loading, so the first page can already call showImages. An
        // empty url leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) webview.loadUrl(url);

    }

    //工具类js调用
    @JavascriptInterface
    public void showImages(final String params) {
        // Bridge calls come in off the UI thread, so the preview is opened through runOnUiThread.
        // params is JSON parsed into WXEntryModel, which holds a list of urls and the current url.
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    ArrayList<LocalMedia> selectList = new ArrayList<>();
                    WXEntryModel model = GsonHelp.getGson().fromJson(params, WXEntryModel.class);
                    // current ends as the index of the last url equal to the model's current, or 0
                    // if none match. For example, urls [a, b, c] with current b opens the preview
                    // at 1.
                    int current = 0;
                    for (int i = 0; i < model.getUrls().size(); i++) {
                        LocalMedia media = new LocalMedia();
                        media.setPath(model.getUrls().get(i));
                        selectList.add(media);
                        if (model.getUrls().get(i).equals(model.getCurrent())) {
                            current = i;
                        }
                    }

                    // Opens the external preview over the list. Delete does nothing; a long press
                    // saves the pressed image under a millisecond-timestamp name and returns true
                    // to mark the press handled. Any exception, such as malformed JSON, ends the
                    // call without a preview.
                    PictureSelector.create(H5Activity.this)
                            .openPreview()
                            .setSelectorUIStyle(PictureStyleProvider.buildStyle())
                            .setImageEngine(GlideImageLoader.getInstance())
                            .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                                @Override
                                public void onPreviewDelete(int executeIndex) {
                                }

                                @Override
                                public boolean onLongPressDownload(Context context, LocalMedia media) {
                                    savePicture(media.getPath(), System.currentTimeMillis() + "");
                                    return true;
                                }
                            })

                            .startActivityPreview(current, false, selectList);
                } catch (Exception e) {
                }
            }
        });
    }

}
