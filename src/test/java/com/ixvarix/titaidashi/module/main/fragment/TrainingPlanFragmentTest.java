/*
 * Logs in a user with a running course, switches the bottom tabs to position 1 and checks that the
 * training ViewPager opens on its third page and that the toolbar's right entry shows.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The training-plan tab: a user with a running course lands on 训练计划, with the 姨妈模式 entry shown. */
@RunWith(RobolectricTestRunner.class)
public class TrainingPlanFragmentTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void runningCourseOpensThePlanPage() {
        JobSupport.login("13800000002", "654321");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 1);
        // Page index 2 is the 训练计划 page; other users land on other pages.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        // The toolbar entry is looked up inside the parent of sliding_tab, the page that holds the
        // tab strip.
        View plan = (View) main.findViewById(R.id.sliding_tab).getParent();
        assertEquals(View.VISIBLE, plan.findViewById(R.id.relative_toolbar_right).getVisibility());
    }
}
