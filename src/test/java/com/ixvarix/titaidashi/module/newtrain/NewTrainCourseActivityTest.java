/*
 * Tests the new private course screen reached through the bought-course list. openCourse logs in,
 * opens the list, waits for two rows, taps the second and waits for the course title. row scans
 * the detail list for a day or stage row by its label, reads the row's status and clicks it.
 * minutes reads the course's logged minutes straight from NetApiService. The first test checks a
 * locked day, that day 2 unlocks once day 1 plays, and that two minutes reach the server. The
 * second checks that an empty comment is refused and that a posted comment shows when the course
 * is reopened.
 */
package com.ixvarix.titaidashi.module.newtrain;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.api.NetApiService;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.play.NewTrainVideoPlayActivity;
import com.ixvarix.titaidashi.net.BaseLibraryManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import static com.ixvarix.titaidashi.module.main.fragment.TrainingProgramFragmentTest.closeAfterTwoMinutes;
import static com.ixvarix.titaidashi.module.main.fragment.TrainingProgramFragmentTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31: the new private course, reached from 我的 → 已购课程. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NewTrainCourseActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    private static Activity openCourse() {
        JobSupport.login("13800000013", "131313");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        tab(main, R.id.main_tablayout, 2);
        JobSupport.click(main, R.id.linear_yigou);
        Activity courses = JobSupport.next(main);
        // Waiting for exactly two rows makes sure the list has loaded before index 1 is tapped;
        // getChildAt(1) on a shorter list returns null and the click would throw.
        JobSupport.waitFor(() -> ((ViewGroup) courses.findViewById(R.id.recyclerView)).getChildCount() == 2);
        ((ViewGroup) courses.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        Activity course = JobSupport.next(courses);
        JobSupport.waitFor(() -> ((TextView) course.findViewById(R.id.spec_title)).getText().toString().equals("产后修复课"));
        return course;
    }

    /** Clicks the course's row named {@code label}; answers its status. */
    private static String row(Activity course, String label) {
        ViewGroup list = course.findViewById(R.id.ll_detail).findViewById(R.id.recyclerView);
        for (int k = 0; k < list.getChildCount(); k++) {
            View item = list.getChildAt(k);
            // Day rows carry tv_day_name and stage rows tv_part_name; a row with neither makes
            // name null, and the next line throws.
            TextView name = item.findViewById(R.id.tv_day_name) != null ? item.findViewById(R.id.tv_day_name) : item.findViewById(R.id.tv_part_name);
            if (name.getText().toString().equals(label)) {
                TextView status = item.findViewById(R.id.tv_day_status);
                // Stage rows have no tv_day_status, so their status is returned as an empty
                // string; the status is read before the click, so the answer is what the row
                // showed when tapped.
                String shown = status == null ? "" : status.getText().toString();
                item.performClick();
                JobSupport.settle();
                return shown;
            }
        }
        // Fails with the missing label instead of returning a status for no row.
        throw new AssertionError("no row " + label);
    }

    /**
     * Asks the server directly with the logged-in user id and course 1302 and blocks on the first
     * emission, so the result is what was saved and not what the screen shows; getSecond carries
     * the minutes as a string.
     */
    private static int minutes() {
        Map<String, String> map = new HashMap<>();
        map.put("customer_id", UserSession.getInstance().getUserId());
        map.put("course_id", "1302");
        NetApiService api = (NetApiService) BaseLibraryManager.getInstance().getNetService();
        return Integer.parseInt(api.getNewTrainCourse(map).blockingFirst().getValues().getSecond());
    }

    @Test
    public void openingTheCurrentDayUnlocksTheNextAndItsMinutesReachTheServer() {
        Activity course = openCourse();
        int minutes = minutes();
        // Day 3 lies in stage two and is not reached yet, so tapping it only gives the not-started
        // toast.
        row(course, "第二阶段");
        row(course, "第3天");
        assertEquals("当天训练还未开始", JobSupport.toast());
        row(course, "第一阶段");
        // Day 1 is the current day; its status reads start training before the tap.
        assertEquals("开始训练", row(course, "第1天"));
        Intent play = shadowOf(course).getNextStartedActivity();
        // The play intent for the current day carries isNext true.
        assertTrue(play.getBooleanExtra("isNext", false));
        // The video screen is built by Robolectric from the captured intent, so the test holds its
        // controller and can close it after two minutes.
        ActivityController<NewTrainVideoPlayActivity> video = Robolectric.buildActivity(NewTrainVideoPlayActivity.class, play).setup();
        // null means no row named day 1 is listed any more, so the list has been rebuilt; stage
        // one is then expanded again to read the new statuses.
        JobSupport.waitFor(() -> dayStatus(course, "第1天") == null);
        row(course, "第一阶段");
        assertEquals("重新训练", dayStatus(course, "第1天"));
        assertEquals("开始训练", dayStatus(course, "第2天"));
        closeAfterTwoMinutes(video);
        JobSupport.settle();
        // Two minutes of play must add exactly 2 on the server, e.g. 15 before becomes 17.
        assertEquals(minutes + 2, minutes());
    }

    /**
     * Unlike row, this only looks and never clicks; it returns null when no day row has the label,
     * and a matching row without tv_day_status would throw.
     */
    private static String dayStatus(Activity course, String label) {
        ViewGroup list = course.findViewById(R.id.ll_detail).findViewById(R.id.recyclerView);
        for (int k = 0; k < list.getChildCount(); k++) {
            TextView name = list.getChildAt(k).findViewById(R.id.tv_day_name);
            if (name != null && name.getText().toString().equals(label)) {
                return ((TextView) list.getChildAt(k).findViewById(R.id.tv_day_status)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void commentsOnTheCourseAreKeptAndAnEmptyOneIsRefused() {
        Activity course = openCourse();
        JobSupport.click(course, R.id.comment_edit);
        // pop is taken from the first opening and reused after the second tap, so the second tap
        // must show the same popup content.
        View pop = shadowOf(course.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(R.id.pop_comment_but).performClick();
        assertEquals("评论内容不能为空！", JobSupport.toast());
        JobSupport.click(course, R.id.comment_edit);
        ((EditText) pop.findViewById(R.id.pop_comment_edit)).setText("第一天练完了");
        pop.findViewById(R.id.pop_comment_but).performClick();
        JobSupport.waitFor(() -> "评论成功！".equals(JobSupport.toast()));

        // A second openCourse logs in and navigates again, reloading the comments, so the text
        // shown comes from what was posted.
        Activity again = openCourse();
        JobSupport.waitFor(() -> again.findViewById(R.id.item_comment_content) != null);
        assertEquals("第一天练完了", ((TextView) again.findViewById(R.id.item_comment_content)).getText().toString());
    }
}
