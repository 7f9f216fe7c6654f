package com.github.mikephil.charting.components;

// Stand-in for MPAndroidChart v3 (PhilJay; not served): a y axis of a LineChart.
public class YAxis extends AxisBase {
}
