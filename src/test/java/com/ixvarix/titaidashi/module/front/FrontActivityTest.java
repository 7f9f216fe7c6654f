/*
 * Checks the agreement dialog that FrontActivity shows under Robolectric. Agreeing finishes the
 * front screen and starts the main screen, whose pager has 3 pages. A second launch goes straight
 * to the main screen with no dialog, and refusing finishes the front screen.
 */
package com.ixvarix.titaidashi.module.front;

import android.app.Dialog;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J01: the agreement on first launch. */
@RunWith(RobolectricTestRunner.class)
public class FrontActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void agreeingReachesMainAndIsAskedOnlyOnce() {
        FrontActivity front = JobSupport.start(FrontActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_dialog_sure).performClick();
        // Settling after the click lets the main screen start before next() looks for it.
        JobSupport.settle();
        TiTaiMainActivity main = (TiTaiMainActivity) JobSupport.next(front);
        assertTrue(front.isFinishing());
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.main_viewpager)).getAdapter().getCount());

        // Clearing the recorded dialogs makes the null check see only what the second launch
        // shows, so the agreement must be remembered between launches.
        ShadowDialog.reset();
        FrontActivity again = JobSupport.start(FrontActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(JobSupport.next(again) instanceof TiTaiMainActivity);
    }

    @Test
    public void refusingClosesTheApp() {
        FrontActivity front = JobSupport.start(FrontActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_cancle).performClick();
        assertTrue(front.isFinishing());
    }
}
