/*
 * Sets up a WebView for in-app pages. It wires the load progress to a progress bar and the page
 * title to a title view.
 */
package com.ixvarix.titaidashi.util.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * H5 页面的 WebView 设置: 开启 JS 和本地存储, 链接在本页内打开, 进度条跟随加载进度,
 * 标题栏没有标题时用网页标题
 */
public class WebViewUtil {

    public static void initWebView(Activity activity, final TextView titleView, final ProgressBar progressBar, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport plus overview mode lay the page out at the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden at 100 and shown again when the next load reports progress.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only an empty title is filled. A title set by the caller is kept, and later
                // pages don't replace the first page's title.
                if (TextUtils.isEmpty(titleView.getText())) {
                    titleView.setText(title);
                }
            }
        });
    }
}
