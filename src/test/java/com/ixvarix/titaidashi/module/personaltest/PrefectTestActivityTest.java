/*
 * Runs the gene test from the home header. It goes through the start screen and a birthday screen
 * that will not move on until the year wheel is dragged. Three questions follow, each answered
 * with its first option, then an end screen and a report with its gene name. Afterwards the same
 * header entry opens the report, and a new StartPerfectActivity goes straight to the test. drag
 * feeds the wheel a down, move and up touch sequence.
 */
package com.ixvarix.titaidashi.module.personaltest;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J39: the posture gene test, from the home feed to the gene report. */
@RunWith(RobolectricTestRunner.class)
public class PrefectTestActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void answeringEveryQuestionEndsOnTheReport() {
        JobSupport.login("13800001500", "150150");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.click(main, R.id.header_jyzc_ll);
        Activity start = JobSupport.next(main);
        JobSupport.click(start, R.id.button);
        Activity info = JobSupport.next(start);
        JobSupport.click(info, R.id.button);
        assertEquals("请选择你的生日", JobSupport.toast());
        // A dy of -200 moves the pointer from y 300 to y 500, scrolling the year wheel so that a
        // birthday is chosen.
        drag(info.findViewById(R.id.year), -200);
        JobSupport.click(info, R.id.button);
        JobSupport.settle();
        Activity test = JobSupport.next(info);

        JobSupport.click(test, R.id.button1);
        // No option is chosen yet, so button1 only toasts.
        assertEquals("请选择选项！", JobSupport.toast());
        RecyclerView options = test.findViewById(R.id.recyclerView);
        // The questions must come in this order; each takes option 0 and button1, then settles
        // before the next title is read.
        for (String question : new String[]{"站立时你的膝盖", "你的肩膀高度", "侧面看你的头"}) {
            assertEquals(question, ((TextView) test.findViewById(R.id.question_name)).getText().toString());
            // options is looked up once and reused as the questions change, so the same
            // RecyclerView must serve every question.
            options.getChildAt(0).performClick();
            JobSupport.click(test, R.id.button1);
            JobSupport.settle();
        }
        Activity end = JobSupport.next(test);
        JobSupport.click(end, R.id.button);
        Activity report = JobSupport.next(end);
        assertEquals("基因:标准型", ((TextView) report.findViewById(R.id.tv_jy_name)).getText().toString());

        // the feed reloaded (EB 20): the same entry now opens the report; a new test skips the saved sex and birthday
        JobSupport.click(main, R.id.header_jyzc_ll);
        assertTrue(JobSupport.next(main) instanceof PerfectReportActivity);
        Activity again = JobSupport.start(StartPerfectActivity.class);
        JobSupport.click(again, R.id.button);
        assertTrue(JobSupport.next(again) instanceof PrefectTestActivity);
    }

    private static void drag(View wheel, float dy) {
        // All three events share the time t, so the gesture has zero duration; only the distance,
        // 300 to 300 - dy, moves the wheel.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 300 - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 300 - dy, 0));
    }
}
