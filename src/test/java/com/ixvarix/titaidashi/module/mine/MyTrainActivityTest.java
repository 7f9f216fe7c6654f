/*
 * Checks that training minutes logged from a plan opened through the bought-courses path are added
 * once, while the training tab's own plan is also open. openPlan logs in and opens that tab's
 * plan. The test then goes to the third main tab, opens the bought-course list, taps the first
 * course row and waits for the plan screen. It records the minute count, opens stage one's tenth
 * day, confirms the dialog and trains. It expects the count to rise by exactly 2.
 */
package com.ixvarix.titaidashi.module.mine;

import android.app.Activity;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.ixvarix.titaidashi.module.main.fragment.TrainingProgramFragmentTest.openPlan;
import static com.ixvarix.titaidashi.module.main.fragment.TrainingProgramFragmentTest.row;
import static com.ixvarix.titaidashi.module.main.fragment.TrainingProgramFragmentTest.tab;
import static com.ixvarix.titaidashi.module.main.fragment.TrainingProgramFragmentTest.text;
import static com.ixvarix.titaidashi.module.main.fragment.TrainingProgramFragmentTest.train;
import static org.junit.Assert.assertEquals;

/** J30 from 我的 → 已购课程: the plan in MyTrainActivity, while the training tab's plan is open too. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyTrainActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void minutesFromMyCoursesCountOnce() {
        TiTaiMainActivity main = openPlan("13800000013", "131313");
        tab(main, R.id.main_tablayout, 2);
        JobSupport.click(main, R.id.linear_yigou);
        Activity courses = JobSupport.next(main);
        JobSupport.waitFor(() -> courses.findViewById(R.id.course_title) != null);
        ((android.view.View) courses.findViewById(R.id.course_title).getParent()).performClick();
        JobSupport.settle();
        Activity plan = JobSupport.next(courses);
        // Waiting for 10 / 40 makes sure the plan has loaded before the minute count is read; an
        // empty text would make Integer.parseInt throw NumberFormatException.
        JobSupport.waitFor(() -> text(plan, R.id.tv_program_day).equals("10 / 40"));
        int minutes = Integer.parseInt(text(plan, R.id.tv_program_min));
        row(plan, "第一阶段");
        row(plan, "第十天训练");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        train(plan);
        // The wait alone would pass on a passing value; settling and then asserting again also
        // catches a second increment, e.g. a start of 30 must end at 32, not 34.
        JobSupport.waitFor(() -> text(plan, R.id.tv_program_min).equals(String.valueOf(minutes + 2)));
        JobSupport.settle();
        assertEquals(String.valueOf(minutes + 2), text(plan, R.id.tv_program_min));
    }
}
