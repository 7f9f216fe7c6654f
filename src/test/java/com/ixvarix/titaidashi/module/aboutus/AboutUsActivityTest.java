/*
 * Logs in, opens the user centre's contact entry and checks the title and version text of the
 * screen that entry starts.
 */
package com.ixvarix.titaidashi.module.aboutus;

import android.widget.TextView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J49: about and contact us, from the user centre. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
        JobSupport.login("13900000170", "170170");
    }

    @Test
    public void showsTheAppVersion() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 2);
        // This entry starts AboutUsActivity, which next then launches with its intent.
        JobSupport.click(main, R.id.linear_lianxi);
        AboutUsActivity about = (AboutUsActivity) JobSupport.next(main);
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // The version line reads 1.0 after its label.
        assertEquals("当前版本：1.0", ((TextView) about.findViewById(R.id.tv_about)).getText().toString());
    }
}
