/*
 * Tests the specialized-course list opened from the home page's header entry, and the detail
 * screen each row opens. For an account that owns course row 1, the detail button reads 立即训练.
 * Pressing it finishes the detail and moves both main-screen pagers to item 1 with that course's
 * title shown. For an account that owns nothing, row 0 shows ¥99 in the list and on the detail.
 * Pressing the button there starts BuyVideoActivity with isSc, res_id and price extras. list() and
 * open() take each new screen from JobSupport.next in the order the screens are started.
 */
package com.ixvarix.titaidashi.module.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.play.BuyVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J28: browse the specialized courses from the home page and open one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ScCourseDetailActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The list that the home page's 专修课 entry opens. */
    private static RecyclerView list(TiTaiMainActivity main) {
        // Clicking the header entry starts the list screen; next() returns that screen so the
        // RecyclerView can be found in it.
        JobSupport.click(main, R.id.header_ydy_ll);
        return JobSupport.next(main).findViewById(R.id.lv_courses);
    }

    private static ScCourseDetailActivity open(RecyclerView list, int row) {
        // Acts on the row at the given position. The detail it starts is then taken from the
        // activity that owns the list.
        JobSupport.item(list, row);
        // The RecyclerView's context is its activity, which is what next() needs.
        return (ScCourseDetailActivity) JobSupport.next((Activity) list.getContext());
    }

    @Test
    public void boughtCourseBecomesTheCurrentOne() {
        // This account already owns course row 1, so its button offers training instead of a
        // price.
        JobSupport.login("13800000121", "121121");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        ScCourseDetailActivity detail = open(list(main), 1);
        assertEquals("腰背专修课", text(detail, R.id.tv_course_name));
        assertEquals("立即训练", text(detail, R.id.btn_buy_course));
        JobSupport.inWindow(detail.findViewById(R.id.btn_buy_ll));

        JobSupport.click(detail, R.id.btn_buy_ll);
        // Training a bought course finishes the detail. settle then lets the main screen react
        // before its pagers and title are read.
        JobSupport.waitFor(detail::isFinishing);
        JobSupport.settle();
        // The outer pager moves to page 1 and the inner pager to item 1, and spec_title then names
        // the chosen course.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals("腰背专修课", text(main, R.id.spec_title));
    }

    @Test
    public void unboughtCourseOpensTheBuyScreen() {
        JobSupport.login("13800000123", "123123");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        RecyclerView list = list(main);
        // The list row shows its price with the full-width ￥ sign, while the detail's price view
        // uses a leading space and ¥.
        assertEquals("￥99", ((TextView) list.getChildAt(0).findViewById(R.id.item_price)).getText().toString());
        ScCourseDetailActivity detail = open(list, 0);
        assertEquals("立即订阅 ￥99", text(detail, R.id.btn_buy_course));
        assertEquals(" ¥ 99", text(detail, R.id.tv_price));
        JobSupport.click(detail, R.id.btn_buy_ll);
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(BuyVideoActivity.class.getName(), buy.getComponent().getClassName());
        // isSc flags a specialized-course purchase; res_id 1 and price 99 both come from row 0.
        assertTrue(buy.getBooleanExtra("isSc", false));
        assertEquals("1", buy.getStringExtra("res_id"));
        assertEquals("99", buy.getStringExtra("price"));
    }
}
