package com.github.mikephil.charting.components;

// Stand-in for MPAndroidChart v3 (PhilJay; not served): the x axis of a LineChart.
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
