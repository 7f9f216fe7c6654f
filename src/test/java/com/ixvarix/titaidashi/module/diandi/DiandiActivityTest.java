/*
 * Follows the daily habit flow under Robolectric on a fixed 360 by 640 dp screen. The path runs
 * from the main screen into the habit grid, through a dialog of further habits, to one habit's
 * detail screen, where the same button first joins and then clocks in. Clocking in opens a share
 * dialog whose moments button starts the WeChat entry screen. The main screen stays alive
 * throughout, so its habit feed is checked at the end to show that it reloaded. text() reads a
 * TextView under any parent view.
 */
package com.ixvarix.titaidashi.module.diandi;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J41: daily habits: browse, join one, clock in and share the card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DiandiActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void joiningAndClockingInShowsOnTheFeed() {
        JobSupport.login("13800001510", "151151");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.click(main, R.id.header_dd_ll);
        Activity list = JobSupport.next(main);
        // The grid's first tile is a habit and the second is the add-more tile, whose click opens
        // the dialog.
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        assertEquals("睡前拉伸", text(grid.getChildAt(0), R.id.item_dd_name));
        assertEquals("添加更多", text(grid.getChildAt(1), R.id.item_dd_name));
        grid.getChildAt(1).performClick();
        JobSupport.settle();
        // The latest dialog lists exactly 2 habits, and tapping the first starts its detail
        // screen.
        RecyclerView others = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(2, others.getChildCount());
        others.getChildAt(0).performClick();
        Activity detail = JobSupport.next(list);
        assertEquals("靠墙站5分钟", text(detail.getWindow().getDecorView(), R.id.diandi_name));
        JobSupport.inWindow(detail.findViewById(R.id.button));

        // The same button is pressed twice: the first press joins the habit, and the second clocks
        // in and relabels the button.
        JobSupport.click(detail, R.id.button);
        JobSupport.settle();
        assertEquals("加入成功！", JobSupport.toast());
        JobSupport.click(detail, R.id.button);
        JobSupport.settle();
        assertEquals("打卡成功！", JobSupport.toast());
        assertEquals("已打卡", text(detail.getWindow().getDecorView(), R.id.button));
        // The share dialog is the latest dialog after clocking in; its moments button starts the
        // WeChat entry activity.
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("养习惯的点滴", text(share.getWindow().getDecorView(), R.id.dialog_nikename));
        share.findViewById(R.id.dialog_share_pyq).performClick();
        JobSupport.settle();
        assertEquals(WXEntryActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // the feed reloaded (EB 20) with the joined habit clocked in for its first day
        RecyclerView feed = main.findViewById(R.id.header_dd_rv);
        // The joined habit now leads the main screen's feed and shows day 1.
        assertEquals("靠墙站5分钟", text(feed.getChildAt(0), R.id.item_dd_name));
        assertEquals("第1天", text(feed.getChildAt(0), R.id.item_dd_dk));
    }

    /**
     * Fails if id is missing under parent or names a view that is not a TextView.
     */
    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
