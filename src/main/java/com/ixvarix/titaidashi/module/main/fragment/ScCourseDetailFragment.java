/*
 * Shows a course's countdown and price block and its HTML description, taken from course data
 * passed in the arguments. initViews reads the serialized DataBean and configures the WebView with
 * a placeholder page. bindPriceInfo then fills the price views and replaces that page with the
 * wrapped details.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.model.SpecializedCourseModel;
import com.ixvarix.titaidashi.view.LollipopFixedWebView;
import com.ruffian.library.RTextView;

/**
 * 特色课程详情
 */
public class ScCourseDetailFragment extends BaseFragment {

    @BindView(R.id.btn_end_day)
    RTextView btnEndDay;
    @BindView(R.id.btn_end_day1)
    RTextView btnEndDay1;
    @BindView(R.id.end_day_title)
    TextView endDayTitle;

    @BindView(R.id.tv_price1_titel)
    RTextView tvPrice1Titel;

    @BindView(R.id.tv_price_desc_day)
    TextView tvPriceDescDay;
    @BindView(R.id.tv_price_desc_price)
    TextView tvPriceDescPrice;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;

    @BindView(R.id.tv_price_desc)
    TextView tvPriceDesc;

    @BindView(R.id.tv_course_detail)
    LollipopFixedWebView tvCourseDetail;

    @BindView(R.id.tv_price_descll)
    LinearLayout tvPriceDescll;

    @BindView(R.id.ll_price)
    LinearLayout llPrice;

    private SpecializedCourseModel.DataBean courseData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sc_course_detail;
    }


    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void setToolbar() {

    }

    /**
     * The DataBean is stored as Serializable under "data", and initViews reads it back.
     */
    public static ScCourseDetailFragment newInstance(SpecializedCourseModel.DataBean data) {
        ScCourseDetailFragment detailFragment = new ScCourseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",data);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        courseData = (SpecializedCourseModel.DataBean) getArguments().getSerializable("data");

        // The WebView settings are applied before bindPriceInfo loads the real content.
        initWebView();
        bindPriceInfo();
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }


    /**
     * 绑定价格详情
     */
    private void bindPriceInfo(){
        if (courseData != null){
            // Only getIs_pay() == 0 shows the price block; any other value hides it. The details
            // are loaded in either case.
            if (courseData.getIs_pay() == 0){
                 llPrice.setVisibility(View.VISIBLE);
                 // Negative getSysj values are clamped to 0 in the bean itself before display.
                 if(courseData.getSysj()<0){
                     courseData.setSysj(0);
                 }
                 // Values 0 to 99 are split across two digit views. Single digits get a leading
                 // zero, and the first digit view is hidden. Example: 7 becomes "07" and shows
                 // only "7", while 42 shows "4" and "2". Values of 100 or more leave the digit
                 // views unchanged.
                 if (courseData.getSysj()>=0&&courseData.getSysj()<100){
                     String day = ""+courseData.getSysj();
                     if (courseData.getSysj()<10){
                         btnEndDay.setVisibility(View.GONE);
                         day = "0"+courseData.getSysj();
                     }
                     btnEndDay.setText(day.substring(0,1));
                     btnEndDay1.setText(day.substring(1,2));

                 }
                tvPriceDescDay.setText(""+courseData.getSysj());
                tvPriceDescPrice.setText(courseData.getPriceto()+"元");
                tvPrice.setText(" ¥ "+courseData.getPrice());
                // The first setFlags replaces all paint flags with anti-aliasing alone, and the
                // second adds strike-through, so getPriceto is drawn crossed out.
                tvPrice1.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                tvPrice1.getPaint().setFlags(tvPrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice1.setText(" ¥ "+courseData.getPriceto());
            } else {
                llPrice.setVisibility(View.GONE);

            }
            // The viewport meta tag and the img rule scale images to the screen width. getDetails
            // is inserted unescaped as the page body.
            String htmlContent = "<html>\n" +
                    "    <head>\n" +
                    "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                    "        <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>\n" +
                    "    </head>\n" +
                    "    <body>\n" +
                    courseData.getDetails() +
                    "    </body>\n" +
                    "</html>";
            tvCourseDetail.loadDataWithBaseURL(null,htmlContent, "text/html", "utf-8",null);
        }
    }


    /**
     * 初始化WebView
     */
    private void initWebView() {
        WebSettings contentWebViewSettings = tvCourseDetail.getSettings();
        contentWebViewSettings.setJavaScriptEnabled(true);//支持js
        contentWebViewSettings.setSupportZoom(false);//不支持缩放
        contentWebViewSettings.setBuiltInZoomControls(false);//不使用内置缩放控件
        contentWebViewSettings.setDisplayZoomControls(false);//隐藏内置缩放控件
        // This blank page stays until bindPriceInfo loads the details, and it remains blank when
        // courseData is null.
        tvCourseDetail.loadDataWithBaseURL(null,"<html><body><div id='whole'></div></body></html>", "text/html", "UTF-8",null);
    }

}
