/*
 * Shows one analysis-report page from two Serializable arguments: the whole report and one place
 * entry within it. onCreate reads both into fields, and initViews uses them directly, so the
 * arguments must be set before the views are built. The report feeds an image banner. The place
 * entry feeds a name, the ivJinggao icon, a RecyclerView list and an HTML description. The
 * description is wrapped in a small page with a viewport and image-scaling style, then loaded into
 * the web view after setupWebView has configured it.
 */
package com.ixvarix.titaidashi.module.newtrain.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.model.AnalysisReportBean;
import com.ixvarix.titaidashi.module.newtrain.adapter.AnalysisReportAdapter;
import com.ixvarix.titaidashi.module.newtrain.adapter.ImageBannerAdapter;
import com.ixvarix.titaidashi.view.LollipopFixedWebView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.transformer.AlphaPageTransformer;

public class AnalysisReportFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_jinggao)
    ImageView ivJinggao;
    AnalysisReportBean reportBean;
    AnalysisReportBean.PlaceBean placeBean;
    AnalysisReportAdapter reportAdapter;
    ImageBannerAdapter bannerAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.wv_desc)
    LollipopFixedWebView wvDesc;

    /**
     * Enables JavaScript, turns off zoom, and loads a page holding only an empty div; initViews
     * calls this just before loading the real content, which replaces that page.
     */
    private void setupWebView() {
        WebSettings webSettings = wvDesc.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // Sets whether the WebView should display on-screen zoom controls when using
        // the built-in zoom mechanisms.
        // 意思大概是，设置使用webview内置变焦机制时，是否显示变焦控件。注意仅为显示与否，功能一直存在。
        webSettings.setDisplayZoomControls(false);
        // A null base URL means the page resolves relative links against about:blank.
        wvDesc.loadDataWithBaseURL(null, "<html><body><div id='whole'></div></body></html>", "text/html", "UTF-8", null);
    }

    @Override
    protected void initViews() {
        super.initViews();

        bannerAdapter = new ImageBannerAdapter(getContext());

        // Binds the banner to this fragment's lifecycle, adds a rectangle indicator and alpha page
        // fade, sets gallery mode with argument 100, and turns off auto-looping.
        banner.addBannerLifecycleObserver(this).setAdapter(bannerAdapter)
                .setIndicator(new RectangleIndicator(getContext()))
                .addPageTransformer(new AlphaPageTransformer()).setBannerGalleryMZ(100)
                .isAutoLoop(false);
        // Only the banner reads from reportBean; every other view below reads from placeBean.
        banner.setDatas(reportBean.getX_my_zl());

        tvName.setText(placeBean.getName());
        // Only a jg value of 2 shows ivJinggao; any other value, 0 included, uses GONE so the icon
        // takes no layout space.
        if (placeBean.getJg() == 2) {
            ivJinggao.setVisibility(View.VISIBLE);
        } else {
            ivJinggao.setVisibility(View.GONE);
        }

        reportAdapter = new AnalysisReportAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.setAdapter(reportAdapter);
        // The adapter is attached first and only then given the place's assessment list.
        reportAdapter.setNewData(placeBean.getX_assessment_place());

        setupWebView();

        // The content is inserted as raw HTML. The style stretches images to full width with auto
        // height and clears default margins, and the viewport makes the device width the layout
        // width.
        String html = "<html>\n" +
                "    <head>\n" +
                "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                "        <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>\n" +
                "    </head>\n" +
                "    <body>\n" +
                placeBean.getContent() +
                "    </body>\n" +
                "</html>";

        wvDesc.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    /**
     * getArguments is not null-checked, and the casts assume the "data" key holds an
     * AnalysisReportBean and the "placeBean" key holds a PlaceBean.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        reportBean = (AnalysisReportBean) bundle.getSerializable("data");
        placeBean = (AnalysisReportBean.PlaceBean) bundle.getSerializable("placeBean");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_analysis_report;
    }

    @Override
    protected void setToolbar() {

    }

    /**
     * With no toolbar, setToolbar is left empty.
     */
    @Override
    protected boolean hasToolbar() {
        return false;
    }

}
