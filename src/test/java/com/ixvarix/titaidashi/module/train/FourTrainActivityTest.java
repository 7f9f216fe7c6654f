package com.ixvarix.titaidashi.module.train;

import android.content.Intent;
import android.widget.TextView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.CourseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** J27: the four-course bundle, started with the courses its code reads (nothing in the app starts it with four). */
@RunWith(RobolectricTestRunner.class)
public class FourTrainActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void tabsShowEachCourseAndTheBundlePrice() {
        ArrayList<CourseModel.LastBean> courses = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            CourseModel.LastBean course = new CourseModel.LastBean();
            course.setName("第" + i + "期");
            course.setIntroduction("第" + i + "期介绍");
            course.setPrice(String.valueOf(100 * i));
            course.setRemain_days(i);
            courses.add(course);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FourTrainActivity.class);
        intent.putParcelableArrayListExtra("course", courses);
        FourTrainActivity screen = JobSupport.start(FourTrainActivity.class, intent);
        assertEquals("总价 1000 ¥,    立即购买", ((TextView) screen.findViewById(R.id.btn_buy_course)).getText().toString());

        JobSupport.click(screen, R.id.linear_course_three);
        assertEquals("第3期介绍", ((TextView) screen.findViewById(R.id.tv_course_content)).getText().toString());
        assertEquals("300 ¥", ((TextView) screen.findViewById(R.id.tv_course_money)).getText().toString());
        assertEquals("剩余 3 天", ((TextView) screen.findViewById(R.id.btn_end_day)).getText().toString());

        JobSupport.click(screen, R.id.btn_buy_course);
        assertEquals("购买", JobSupport.toast());
    }
}
