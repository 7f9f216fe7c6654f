/*
 * Sends feedback from the user-centre tab of the main screen. An empty text is refused with a
 * toast and the screen stays open; a filled one is submitted, after which the screen closes and
 * reports success.
 */
package com.ixvarix.titaidashi.module.suggest;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J47: send feedback from the user centre; empty feedback is refused. */
@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
        JobSupport.login("13900000170", "170170");
    }

    @Test
    public void sendsFeedbackButNotAnEmptyOne() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 2);
        // The feedback row on tab 2 opens SuggestActivity.
        JobSupport.click(main, R.id.linear_pingfen);
        SuggestActivity suggest = (SuggestActivity) JobSupport.next(main);
        JobSupport.click(suggest, R.id.btn_suggest);
        assertEquals("请输入反馈与建议", JobSupport.toast());
        assertFalse(suggest.isFinishing());
        JobSupport.type(suggest, R.id.et_suggest, "希望多出腰背课程");
        JobSupport.click(suggest, R.id.btn_suggest);
        // Submission answers asynchronously, so the test waits until the screen finishes before
        // reading the success toast.
        JobSupport.waitFor(suggest::isFinishing);
        assertEquals("提交成功", JobSupport.toast());
    }
}
