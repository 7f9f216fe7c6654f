/*
 * Drives the app from login through tab 1 of the main screen and tab 2 of its sliding tabs, then
 * the ranking link, to TrainPaiMingActivity. It then finds the logged-in user's row by student
 * number, checks that this row's minutes are drawn in the main colour, and checks that the header
 * line gives the user's 1-based place and 45 minutes.
 */
package com.ixvarix.titaidashi.module.train;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J32: the training-time ranking, from the 排名 of the training plan. */
@RunWith(RobolectricTestRunner.class)
public class TrainPaiMingActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void rankingShowsMyPlaceAmongTheCourse() {
        JobSupport.login("13800000122", "122122");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 1);
        JobSupport.tab(main.findViewById(R.id.sliding_tab), 2);
        JobSupport.click(main, R.id.linear_paiming);
        TrainPaiMingActivity screen = (TrainPaiMingActivity) JobSupport.next(main);

        ListView ranks = screen.findViewById(R.id.lv_train_paiming);
        int mine = -1;
        for (int i = 0; i < ranks.getCount(); i++) {
            // Rows are built straight from the adapter rather than read from the ListView's
            // children, so rows not laid out on screen are checked too.
            View row = ranks.getAdapter().getView(i, null, ranks);
            if (text(row, R.id.tv_paiming_xuehao).equals("学号：TT0122")) {
                mine = i;
                assertEquals(screen.getColor(R.color.color_main), ((TextView) row.findViewById(R.id.tv_paiming_min)).getCurrentTextColor());
            }
        }
        // mine stays -1 when no row matches, so the expected text would say place 0 and the
        // assertion fails; a match at index 4 expects 我的排名：5.
        assertEquals("我的排名：" + (mine + 1) + "     训练时长：45 min", text(screen.getWindow().getDecorView(), R.id.tv_paiming_mine));
    }
}
