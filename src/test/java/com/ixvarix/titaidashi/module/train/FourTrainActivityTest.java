/*
 * Tests the four-course bundle screen, reached from the second row of the course list on the
 * training tab. FourTrainActivity shows the first course with the bundle's total price. Selecting
 * another course tab switches the content, price and days left. The buy button only produces the
 * toast "购买" here.
 */
package com.ixvarix.titaidashi.module.train;

import android.widget.ListView;
import android.widget.TextView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** J27: the four-course bundle, from its row of the training tab's course list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FourTrainActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void tabsShowEachCourseAndTheBundlePrice() {
        JobSupport.login("13800000123", "123123");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 1);
        ListView courses = main.findViewById(R.id.lv_courses);
        // The training tab's list has five rows, and row 1 is the bundle offer.
        assertEquals(5, courses.getAdapter().getCount());
        assertEquals("老用户享 8 折优惠一次性购买四期", ((TextView) courses.getChildAt(1).findViewById(R.id.tv_course_title)).getText().toString());
        // The click uses position 1 and id 1, matching the bundle row.
        courses.performItemClick(courses.getChildAt(1), 1, 1);
        FourTrainActivity screen = (FourTrainActivity) JobSupport.next(main);
        assertEquals("第一期", ((TextView) screen.findViewById(R.id.tv_course_one)).getText().toString());
        JobSupport.inWindow(screen.findViewById(R.id.linear_course_four));
        // The buy button shows the bundle's total of 1396.
        assertEquals("总价 1396 ¥,    立即购买", ((TextView) screen.findViewById(R.id.btn_buy_course)).getText().toString());

        // Choosing the third course tab replaces the content text, the single price and the
        // remaining days.
        JobSupport.click(screen, R.id.linear_course_three);
        assertEquals("四期联报的第三期", ((TextView) screen.findViewById(R.id.tv_course_content)).getText().toString());
        assertEquals("399 ¥", ((TextView) screen.findViewById(R.id.tv_course_money)).getText().toString());
        assertEquals("剩余 20 天", ((TextView) screen.findViewById(R.id.btn_end_day)).getText().toString());

        JobSupport.click(screen, R.id.btn_buy_course);
        assertEquals("购买", JobSupport.toast());
    }
}
