/*
 * Checks that LineChartActivity, started with no extras and no login, draws a twenty-entry series
 * and that its x-axis labels value 3 as "2019/11/3".
 */
package com.ixvarix.titaidashi.module.record;

import com.github.mikephil.charting.charts.LineChart;
import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J51: the chart screen nothing starts shows its twenty points, labelled by day. */
@RunWith(RobolectricTestRunner.class)
public class LineChartActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void chartShowsTheDemoSeries() {
        LineChart chart = JobSupport.start(LineChartActivity.class).findViewById(R.id.chart);
        assertEquals(20, chart.getData().getEntryCount());
        // The x-axis formatter turns x value 3 into a full date whose last part is that number,
        // here "2019/11/3".
        assertEquals("2019/11/3", chart.getXAxis().getValueFormatter().getFormattedValue(3));
    }
}
