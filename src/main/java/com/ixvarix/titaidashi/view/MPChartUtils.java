/*
 * Applies a shared look to MPAndroidChart line charts. configChart sets general behaviour and the
 * X axis. configChartXY then sets index labels and the left Y range. getLineData builds a styled
 * data set to add to the chart's data.
 */
package com.ixvarix.titaidashi.view;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.List;

/**
 * 记录折线图的统一样式
 */
public class MPChartUtils {

    /**
     * 可拖动, 只有左侧 Y 轴, X 轴在底部且每格一个标签
     */
    public static void configChart(LineChart chart) {
        chart.setNoDataText("暂无数据");
        chart.setDragEnabled(true);
        chart.getAxisRight().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps X labels on whole indices, matching the index formatter.
        xAxis.setGranularity(1f);
    }

    /**
     * X 轴第 i 格显示 xLabels[i]; Y 轴取值 yMin..yMax, labelCount 个刻度
     */
    public static void configChartXY(LineChart chart, List<String> xLabels, float yMax, float yMin, int labelCount,
                                     boolean drawGridLines) {
        // An entry at x = 2 is labelled xLabels.get(2), so the entries' x values should be list
        // indices.
        chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(xLabels));
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setAxisMaximum(yMax);
        yAxis.setAxisMinimum(yMin);
        // Passing false lets the library choose even steps, so labelCount is a target, not an
        // exact count.
        yAxis.setLabelCount(labelCount, false);
        yAxis.setDrawGridLines(drawGridLines);
    }

    public static LineDataSet getLineData(List<Entry> entries, String label, int lineColor, int fillColor, boolean filled) {
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setColor(lineColor);
        dataSet.setLineWidth(2f);
        dataSet.setCircleColor(lineColor);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(filled);
        // The fill colour is used only when filled is true.
        dataSet.setFillColor(fillColor);
        return dataSet;
    }
}
