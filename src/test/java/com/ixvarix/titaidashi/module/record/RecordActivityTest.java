/*
 * Robolectric tests of the body-data screen RecordActivity. The first test records the waist girth
 * through the ruler dialog, reached from the main screen's third tab; the other two add and read
 * pain-index entries on its second page. drag() sends a horizontal swipe to the ruler, and the
 * tests read the resulting value from the dialog instead of computing it from the swipe distance.
 * Dialogs are found with ShadowDialog.getLatestDialog, so the order of opening matters: the help
 * dialog opened from the ruler becomes the latest one and is dismissed before the ruler is used
 * again through its saved reference.
 */
package com.ixvarix.titaidashi.module.record;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** J42: body measurements and the pain index. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
        JobSupport.login("13800001600", "160160");
    }

    @Test
    public void girthIsRecordedWithTheRuler() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 2);
        // The body-data row of the user-centre tab opens RecordActivity.
        JobSupport.click(main, R.id.recyclerView_titai_body_data);
        ViewPager pager = JobSupport.next(main).findViewById(R.id.viewpager);
        // The first row of the first page's list is the waist entry.
        View waist = ((RecyclerView) pager.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("腰围", text(waist, R.id.item_record_name));
        waist.findViewById(R.id.item_iv_record).performClick();
        JobSupport.settle();
        Dialog ruler = ShadowDialog.getLatestDialog();
        // The ruler dialog opens showing "70.0" for the waist.
        assertEquals("70.0", text(ruler.getWindow().getDecorView(), R.id.dialog_value));
        // The detail row opens a second dialog with the measuring hint. It is the latest dialog
        // until it is dismissed.
        ruler.findViewById(R.id.dialog_detail_ll).performClick();
        JobSupport.settle();
        assertEquals("软尺水平绕腰一周。", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_detail_content).trim());
        ShadowDialog.getLatestDialog().dismiss();

        // A 100 px swipe moves the ruler. The value it lands on is read back, and that value is
        // what the row must show after confirming.
        drag(ruler.findViewById(R.id.dialog_rulerView), 100);
        String value = text(ruler.getWindow().getDecorView(), R.id.dialog_value);
        ruler.findViewById(R.id.dialog_right_txt).performClick();
        JobSupport.settle();
        assertEquals(value, text(waist, R.id.item_record_num));
    }

    /** The pain list (疼痛指数 page) of a new body-data screen. */
    private static RecyclerView painList(RecordActivity records) {
        ViewPager pager = records.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        JobSupport.settle();
        return pager.getChildAt(1).findViewById(R.id.recyclerView);
    }

    @Test
    public void painItemWithoutRecordReadsNoPain() {
        RecordActivity records = JobSupport.start(RecordActivity.class);
        // The second pain item has no record, so its detail screen reads "无疼痛".
        painList(records).getChildAt(1).performClick();
        Activity detail = JobSupport.next(records);
        assertEquals("无疼痛", ((TextView) detail.findViewById(R.id.detail_num_unit)).getText().toString());
    }

    @Test
    public void painAddedBesideItsChartReachesTheList() {
        RecordActivity records = JobSupport.start(RecordActivity.class);
        RecyclerView pain = painList(records);
        pain.getChildAt(0).performClick();
        Activity detail = JobSupport.next(records);
        LineChart chart = detail.findViewById(R.id.chart);
        // The chart's point count is taken before adding, so the new entry must raise it by
        // exactly one.
        int points = chart.getData().getEntryCount();
        JobSupport.click(detail, R.id.detail_but);
        Dialog ruler = ShadowDialog.getLatestDialog();
        // A 500 px swipe lands on the severe level; the unit text carries a leading space.
        drag(ruler.findViewById(R.id.dialog_rulerView), 500);
        assertEquals(" 重度疼痛", text(ruler.getWindow().getDecorView(), R.id.dialog_value_unit));
        ruler.findViewById(R.id.dialog_right_txt).performClick();
        JobSupport.settle();
        assertEquals("添加成功！", JobSupport.toast());
        assertEquals(points + 1, chart.getData().getEntryCount());
        // EB 21: the pain list behind shows the new level
        assertEquals("重度疼痛", text(pain.getChildAt(0), R.id.item_record_num));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Sends a down, move and up event with the same timestamp t. The touch starts at x 300, y 10
     * and ends at x 300 - dx, so a positive dx swipes toward the left.
     */
    private static void drag(View view, float dx) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300 - dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300 - dx, 10, 0));
    }
}
