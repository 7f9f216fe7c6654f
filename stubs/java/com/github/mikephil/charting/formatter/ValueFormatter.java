package com.github.mikephil.charting.formatter;

// Stand-in for MPAndroidChart v3.1 (PhilJay; not served): turns an axis value into its label.
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
