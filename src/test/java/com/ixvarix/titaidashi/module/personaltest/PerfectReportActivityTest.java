/*
 * Opens the gene report from the home header and checks its gene name and first habit row. It then
 * taps card 1 to open a share screen built on a Banner. The current banner page is found through
 * the ViewPager2's inner RecyclerView and its layout manager, and its name must match the card
 * that was tapped. The share button opens a card dialog. Its share row starts WXEntryActivity, and
 * its save row, once WRITE_EXTERNAL_STORAGE is granted, toasts that the picture was saved. Finally
 * the report's own button leads to BuyTrainReportActivity.
 */
package com.ixvarix.titaidashi.module.personaltest;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.newtrain.BuyTrainReportActivity;
import com.ixvarix.titaidashi.wxapi.WXEntryActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40: the gene report and sharing one of its cards. */
@RunWith(RobolectricTestRunner.class)
public class PerfectReportActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void reportCardIsSharedAndSaved() {
        JobSupport.login("13800001510", "151151");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.click(main, R.id.header_jyzc_ll);
        Activity report = JobSupport.next(main);
        assertEquals("基因:标准型", ((TextView) report.findViewById(R.id.tv_jy_name)).getText().toString());
        RecyclerView habits = report.findViewById(R.id.recyclerView_diandi);
        assertEquals("睡前拉伸", ((TextView) habits.getChildAt(0).findViewById(R.id.item_dd_name)).getText().toString());

        ((RecyclerView) report.findViewById(R.id.recyclerView_crad)).getChildAt(1).performClick();
        Activity share = JobSupport.next(report);
        Banner pages = share.findViewById(R.id.banner);
        // ViewPager2 holds its pages in an inner RecyclerView at child 0; findViewByPosition
        // returns null if the current item is not laid out, and the next line would throw.
        View page = ((RecyclerView) pages.getViewPager2().getChildAt(0)).getLayoutManager().findViewByPosition(pages.getCurrentItem());
        assertEquals("骨盆基因", ((TextView) page.findViewById(R.id.item_name)).getText().toString());
        JobSupport.click(share, R.id.button);
        JobSupport.settle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("养习惯的体态基因", ((TextView) card.findViewById(R.id.item_nikename)).getText().toString());
        assertEquals("骨盆基因", ((TextView) card.findViewById(R.id.item_name)).getText().toString());
        card.findViewById(R.id.dialog_share_wx).performClick();
        JobSupport.settle();
        // The share tap is checked by the activity it starts.
        assertEquals(WXEntryActivity.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
        // Granted before the save tap so the save runs through to its toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card.findViewById(R.id.dialog_share_save).performClick();
        JobSupport.settle();
        assertEquals("图片已保存到相册", JobSupport.toast());

        // no assessment bought yet: the report's button offers one
        JobSupport.click(report, R.id.button);
        assertTrue(JobSupport.next(report) instanceof BuyTrainReportActivity);
    }
}
