/*
 * Drives the main screen through JobSupport to the second page of the training tab's sliding tabs
 * and checks the specialized-course view for two users. The user with a current course expands the
 * day list, is refused a day that has not started yet, trains day one in the player and then sees
 * the progress and minutes texts update and the edit row appear. The user without a current course
 * gets the detail area hidden and a course list whose rows open the course detail screen with the
 * course id.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.ScCourseDetailActivity;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.play.ScVideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J29: train the current specialized course, day by day, and report the training time. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class SpecializedCourseFragmentTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    /**
     * The row is an index into the child views the RecyclerView has laid out, not an adapter
     * position, so that row must be on screen; the tall h1200dp qualifier leaves room for the
     * first rows.
     */
    private static String status(RecyclerView days, int row) {
        return ((TextView) days.getChildAt(row).findViewById(R.id.tv_day_status)).getText().toString();
    }

    @Test
    public void trainingADayOpensTheNextAndAddsTheTime() {
        JobSupport.login("13800000122", "122122");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 1);
        JobSupport.tab(main.findViewById(R.id.sliding_tab), 1);
        assertEquals("肩颈专修课", TrainingProgramFragmentTest.text(main, R.id.spec_title));
        // Later lookups are scoped to the course page, the parent of video_vp, so that ids are
        // searched inside that page.
        View course = (View) main.findViewById(R.id.video_vp).getParent();
        assertEquals(View.GONE, course.findViewById(R.id.edit_ll).getVisibility());
        RecyclerView days = course.findViewById(R.id.recycle_program);
        // Row 0 is clicked before any day status is read; the same click is repeated after the
        // list is looked up again below.
        JobSupport.item(days, 0);
        assertEquals("开始训练", status(days, 1));
        JobSupport.item(days, 2);
        assertEquals("当天训练还未开始", JobSupport.toast());

        // Day one is the row that shows 开始训练; its click records the player intent, and day_id is
        // checked as the string "1", not as an int.
        JobSupport.item(days, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("day_id"));
        // Robolectric only records started activities, so the player is built from the captured
        // intent to run its lifecycle.
        ActivityController<ScVideoPlayActivity> play = Robolectric.buildActivity(ScVideoPlayActivity.class, intent).setup();
        JobSupport.waitFor(() -> "1".equals(TrainingProgramFragmentTest.text(main, R.id.spec_pg)));
        days = course.findViewById(R.id.recycle_program);
        JobSupport.item(days, 0);
        // After training, day one offers 重新训练 and day two now shows 开始训练, the state row 2 lacked
        // before.
        assertEquals("重新训练", status(days, 1));
        assertEquals("开始训练", status(days, 2));

        // Setting the player's start time back two minutes and closing it makes the minutes text
        // reach "2".
        TrainingProgramFragmentTest.closeAfterTwoMinutes(play);
        JobSupport.waitFor(() -> "2".equals(TrainingProgramFragmentTest.text(main, R.id.spec_m)));
        JobSupport.tab(course.findViewById(R.id.video_stl), 1);
        // edit_ll was GONE at the start and is VISIBLE only after the video_stl tab switches to
        // position 1.
        assertEquals(View.VISIBLE, course.findViewById(R.id.edit_ll).getVisibility());
    }

    @Test
    public void withoutACurrentCourseTheCoursesAreListed() {
        JobSupport.login("13800000123", "123123");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 1);
        JobSupport.tab(main.findViewById(R.id.sliding_tab), 1);
        View course = (View) main.findViewById(R.id.video_vp).getParent();
        // With no current course, ll_detail is GONE and the course list is shown instead.
        assertEquals(View.GONE, course.findViewById(R.id.ll_detail).getVisibility());
        // Row 1 of lv_courses opens the detail screen with id "2", passed as a string extra.
        JobSupport.item(course.findViewById(R.id.lv_courses), 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScCourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
    }
}
