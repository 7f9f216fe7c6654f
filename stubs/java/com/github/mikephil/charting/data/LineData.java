package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

// Stand-in for MPAndroidChart v3 (PhilJay; not served): the lines of a LineChart.
public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (LineDataSet set : dataSets) {
            count += set.getValues().size();
        }
        return count;
    }
}
