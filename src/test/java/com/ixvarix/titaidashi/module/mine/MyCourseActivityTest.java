/*
 * Drives the bought-courses screen from the main activity's third tab and checks each of its three
 * pager tabs in turn. For each tab it checks the first row's title and which screen a tap on that
 * row starts, along with the id extra it carries. The open helper holds the shared steps: select
 * the tab, find that tab's page in the pager, read row 0, click it, then take the started intent
 * from the Robolectric shadow. Each tab shows its title in a different view id, so the helper
 * takes that id as a parameter.
 */
package com.ixvarix.titaidashi.module.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.ScCourseDetailActivity;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.play.VideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J45: my courses, in three tabs: private courses, specialized courses and bought videos; each opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MyCourseActivityTest {

    @Before
    public void setUp() {
        // Reset comes before login, so the login runs on whatever state reset leaves and not on
        // state from an earlier test.
        JobSupport.reset();
        JobSupport.login("13900000170", "170170");
    }

    /** Shows the tab and taps its first row: what it shows and what it starts. */
    private static Intent open(MyCourseActivity courses, int position, int title, String shown) {
        JobSupport.tab(courses.findViewById(R.id.video_stl), position);
        View row = JobSupport.row(JobSupport.page(courses, R.id.video_vp).findViewById(R.id.recyclerView), 0);
        assertEquals(shown, ((TextView) row.findViewById(title)).getText().toString());
        // getNextStartedActivity removes the intent from the shadow's queue, so each call of open
        // sees only the launch from its own click; if the click started nothing it returns null
        // and the caller's getComponent throws NullPointerException.
        row.performClick();
        return shadowOf(courses).getNextStartedActivity();
    }

    @Test
    public void listsMyCoursesSpecializedCoursesAndVideos() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        // Tab index 2 of the main screen holds the bought-courses entry.
        JobSupport.tab(main, 2);
        JobSupport.click(main, R.id.linear_yigou);
        MyCourseActivity courses = (MyCourseActivity) JobSupport.next(main);
        // Position 0 is the private-course tab; its row passes course_id, while the other two tabs
        // pass id and video_id.
        Intent train = open(courses, 0, R.id.course_title, "私人定制40天");
        assertEquals(MyTrainActivity.class.getName(), train.getComponent().getClassName());
        assertEquals("1701", train.getStringExtra("course_id"));
        Intent major = open(courses, 1, R.id.item_title, "肩颈专修课");
        assertEquals(ScCourseDetailActivity.class.getName(), major.getComponent().getClassName());
        assertEquals("1", major.getStringExtra("id"));
        Intent video = open(courses, 2, R.id.circle_title, "X型腿训练");
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("4", video.getStringExtra("video_id"));
    }
}
