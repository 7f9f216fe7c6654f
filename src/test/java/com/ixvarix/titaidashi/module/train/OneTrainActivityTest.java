/*
 * Tests the private custom course screen OneTrainActivity. Row 0 of the training tab opens it, and
 * its enrol button starts BuyVideoActivity with the course's id and prices as extras. A user who
 * already bought it sees "已购买" and only gets a toast. A past enrolment end date turns the button
 * into "报名已截止" and makes it not clickable. The last test edits the test server's in-memory data
 * through reflection on server.Db's static db field, then restores it in a finally block.
 */
package com.ixvarix.titaidashi.module.train;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.play.BuyVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J26: enrol in the private custom course (私人定制). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OneTrainActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void enrollingOpensTheBuyScreen() {
        JobSupport.login("13800000123", "123123");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 1);
        ListView courses = main.findViewById(R.id.lv_courses);
        courses.performItemClick(courses.getChildAt(0), 0, 0);
        OneTrainActivity screen = (OneTrainActivity) JobSupport.next(main);
        assertEquals("私人定制40天", text(screen, R.id.tv_course_name));
        assertEquals("立即报名 ¥ 599", text(screen, R.id.btn_buy_course));
        JobSupport.inWindow(screen.findViewById(R.id.btn_buy_ll));

        JobSupport.click(screen, R.id.btn_buy_ll);
        // The started intent is read from the shadow without launching it, so its class and extras
        // can be checked directly.
        Intent buy = shadowOf(screen).getNextStartedActivity();
        assertEquals(BuyVideoActivity.class.getName(), buy.getComponent().getClassName());
        // The default given is true, so this passes only if the intent carries isVideo as false.
        assertFalse(buy.getBooleanExtra("isVideo", true));
        // The course id and both prices travel as strings: "1", "599" and "999".
        assertEquals("1", buy.getStringExtra("res_id"));
        assertEquals("599", buy.getStringExtra("price"));
        assertEquals("999", buy.getStringExtra("originalPrice"));
    }

    @Test
    public void boughtCourseIsNotBoughtAgain() {
        // A different user, one who already owns the course.
        JobSupport.login("13800000122", "122122");
        OneTrainActivity screen = JobSupport.start(OneTrainActivity.class);
        assertEquals("已购买", text(screen, R.id.btn_buy_course));
        // Earlier starts are cleared so the null at the end proves the click started nothing.
        shadowOf(screen).clearNextStartedActivities();
        JobSupport.click(screen, R.id.btn_buy_ll);
        assertEquals("已购买课程！", JobSupport.toast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void closedEnrolmentCannotBeBought() throws ReflectiveOperationException {
        // The static db field of server.Db holds the server's JsonObject data; the first
        // private_courses entry is the offer this screen shows.
        Field db = Class.forName("server.Db").getDeclaredField("db");
        db.setAccessible(true);
        JsonObject offer = ((JsonObject) db.get(null)).getAsJsonArray("private_courses").get(0).getAsJsonObject();
        String end = offer.get("join_end_date").getAsString();
        // Yesterday's date in ISO form (yyyy-MM-dd) makes the enrolment closed.
        offer.addProperty("join_end_date", LocalDate.now().minusDays(1).toString());
        // The finally block puts the saved date back even when an assertion fails, so the edit
        // doesn't stay in the static data for later tests.
        try {
            JobSupport.login("13800000123", "123123");
            OneTrainActivity screen = JobSupport.start(OneTrainActivity.class);
            assertEquals("报名已截止", text(screen, R.id.btn_buy_course));
            assertFalse(screen.findViewById(R.id.btn_buy_ll).isClickable());
        } finally {
            offer.addProperty("join_end_date", end);
        }
    }
}
