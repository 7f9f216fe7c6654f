/*
 * Demo screen that wires a ruler picker to a text label and fills a line chart with twenty fixed
 * sample points. In onCreate the ruler listener echoes each picked value into the label with a
 * "Kg" suffix. The chart is then configured through MPChartUtils, given one data set in the main
 * color, and limited to four visible x units so it scrolls horizontally. setToolbar styles the
 * status bar and toolbar in the same main color.
 */
package com.ixvarix.titaidashi.module.record;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.view.MPChartUtils;
import com.ixvarix.titaidashi.view.RulerView;

import java.util.ArrayList;
import java.util.List;

public class LineChartActivity extends BaseActivity {

    /**
     * Looked up in onCreate; it must be bound before the MPChartUtils calls that configure it.
     */
    LineChart chart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_line_chart;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    RulerView ruler_view;
    TextView tv;
    /**
     * One label per x index: entry x values 0..19 index into this list, so its size must match the
     * entry count.
     */
    List<String> dateLabels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ruler_view = findViewById(R.id.rulerView);
        tv = findViewById(R.id.value);
        chart = findViewById(R.id.chart);
        ruler_view.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                // The float is concatenated as-is, so a value of 12.5 shows as "12.5Kg".
                tv.setText(value + "Kg");
            }
        });

        // Builds 20 labels, the string prefix plus i, one for each x index 0 to 19 below.
        for (int i = 0; i < 20; i++) {
            dateLabels.add("2019/11/" + i);
        }
        List<Entry> entriesAll = new ArrayList<Entry>();
        entriesAll.add(new Entry(0, 10));
        entriesAll.add(new Entry(1, 15));
        entriesAll.add(new Entry(2, 20));
        entriesAll.add(new Entry(3, 5));
        entriesAll.add(new Entry(4, 30));
        entriesAll.add(new Entry(5, 10));
        entriesAll.add(new Entry(6, 15));
        entriesAll.add(new Entry(7, 20));
        entriesAll.add(new Entry(8, 5));
        entriesAll.add(new Entry(9, 30));
        entriesAll.add(new Entry(10, 10));
        entriesAll.add(new Entry(11, 15));
        entriesAll.add(new Entry(12, 40));
        entriesAll.add(new Entry(13, 5));
        entriesAll.add(new Entry(14, 50));
        entriesAll.add(new Entry(15, 10));
        entriesAll.add(new Entry(16, 65));
        entriesAll.add(new Entry(17, 69));
        entriesAll.add(new Entry(18, 57));
        entriesAll.add(new Entry(19, 30));

        MPChartUtils.configChart(chart);
        // Passes 88 and 0 in the same argument slots that the detail screen fills from its server
        // yMax and yMin, with the same label list and 8 as the next setting.
        MPChartUtils.configChartXY(chart, dateLabels, 88, 0, 8, false);

        // The same resource color is passed for both color arguments, so the line and its second
        // styled part match.
        LineDataSet dataSet = MPChartUtils.getLineData(entriesAll, "", chart.getResources().getColor(R.color.color_main), chart.getResources().getColor(R.color.color_main), true);

        LineData data = new LineData(dataSet);

        chart.setData(data);
        chart.invalidate();
        chart.notifyDataSetChanged();
        // MPAndroidChart applies this limit against the current data, so it follows setData; at
        // most 4 x units show at a time, and the other 16 points are reached by scrolling.
        chart.setVisibleXRangeMaximum(4);

    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        // Tints the status bar with the same color as the toolbar set below, with dark status bar
        // text.
        ImmersionBar.with(this).statusBarColor(R.color.color_main).statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white).flymeOSStatusBarFontColor(R.color.white).fitsSystemWindows(true).keyboardEnable(true).init();
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_main));
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setTextColor(getResources().getColor(R.color.white));
        iv_toolbar_back.setImageResource(R.mipmap.video_back);
        tv_toolbar_title.setText("维度记录");
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }
}
