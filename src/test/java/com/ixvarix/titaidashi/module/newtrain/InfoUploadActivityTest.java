/*
 * Covers the assessment upload flow in two cases. The first account gets an upload dialog on the
 * main screen and goes through the start screen into a five-page pager: two photo pages, one video
 * page and two label pages, each moved on by button1. Empty-input toasts are checked on pages 0
 * and 3. The final submit leads to an end screen offering the gene test, after which the header
 * entry only toasts. The second account has a rejected assessment, so the pager holds just the
 * rejected item and the end screen hides its button. next waits until the pager reaches the given
 * page or the activity finishes.
 */
package com.ixvarix.titaidashi.module.newtrain;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.dialog.UploadDataDialog;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.personaltest.StartPerfectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J37: assessment items and questionnaire, new flow. */
@RunWith(RobolectricTestRunner.class)
public class InfoUploadActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    /**
     * Ids are looked up on the pager's page view and not the whole activity, since pages repeat
     * ids: ll_upload on pages 0 and 2, labels on pages 3 and 4.
     */
    private static View page(Activity upload) {
        return JobSupport.page(upload, R.id.vp_upload_datas);
    }

    private static void next(Activity upload, int page) {
        JobSupport.click(upload, R.id.button1);
        // getCurrentItem is never negative, so a target of -1 means waiting for the activity to
        // finish, as after the last submit.
        JobSupport.waitFor(() -> upload.isFinishing() || ((ViewPager) upload.findViewById(R.id.vp_upload_datas)).getCurrentItem() == page);
    }


    @Test
    public void uploadsEveryItemAndAnswerThenOffersTheGeneTest() {
        JobSupport.login("13800001401", "141141");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UploadDataDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        Activity start = JobSupport.next(main);
        JobSupport.waitFor(() -> ((TextView) start.findViewById(R.id.tv_name)).getText().length() > 0);
        JobSupport.click(start, R.id.button);
        Activity upload = JobSupport.next(start);
        ViewPager pager = upload.findViewById(R.id.vp_upload_datas);
        JobSupport.waitFor(() -> pager.getAdapter() != null);
        // Five pages: photos at 0 and 1, the video at 2, labels at 3 and 4.
        assertEquals(5, pager.getAdapter().getCount());

        // With nothing picked, button1 only toasts and the pager stays on page 0.
        JobSupport.click(upload, R.id.button1);
        assertEquals("请选择图片！", JobSupport.toast());
        // For k=0 the loop taps ll_upload and picks photo0.png, then waits for page 1; for k=1 it
        // taps iv_upload, picks photo1.png and waits for page 2.
        for (int k = 0; k < 2; k++) {
            page(upload).findViewById(k == 0 ? R.id.ll_upload : R.id.iv_upload).performClick();
            JobSupport.pick(upload, "photo" + k + ".png");
            next(upload, k + 1);
        }
        page(upload).findViewById(R.id.ll_upload).performClick();
        JobSupport.pick(upload, "walk.mp4");
        next(upload, 3);

        // Page 3 wants a choice in both label groups; submitting with none gives the other toast.
        JobSupport.click(upload, R.id.button1);
        assertEquals("请选择后提交", JobSupport.toast());
        JobSupport.label(page(upload), R.id.labels, "腰背");
        JobSupport.label(page(upload), R.id.labels_level, "经常");
        next(upload, 4);
        // On page 4, the last one, button1 shows the confirm-submit label.
        assertEquals("确认提交", ((TextView) upload.findViewById(R.id.button1)).getText().toString());
        JobSupport.label(page(upload), R.id.labels, "4-8小时");
        // This submit finishes the activity and does not move the pager, hence -1.
        next(upload, -1);

        Activity end = JobSupport.next(upload);
        // tv_jy visible on the end screen is the gene-test offer this case expects.
        assertEquals(View.VISIBLE, end.findViewById(R.id.tv_jy).getVisibility());
        JobSupport.click(end, R.id.button);
        assertTrue(JobSupport.next(end) instanceof StartPerfectActivity);

        // A fresh main activity shows the state after upload: the header entry now toasts instead
        // of opening a screen.
        TiTaiMainActivity again = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.settle();
        JobSupport.click(again, R.id.header_ttpg_ll);
        assertEquals("资料审核中", JobSupport.toast());
    }

    @Test
    public void rejectedAssessmentAsksOnlyTheRejectedItemAgain() {
        JobSupport.login("13800001403", "143143");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UploadDataDialog);
        JobSupport.click(main, R.id.header_ttpg_ll);
        Activity start = JobSupport.next(main);
        // Waits for the rejection reason to load before reading the title.
        JobSupport.waitFor(() -> ((TextView) start.findViewById(R.id.tv_scxz)).getText().toString().contains("正面照太暗"));
        assertEquals("审核驳回", ((TextView) start.findViewById(R.id.tv_title)).getText().toString());
        JobSupport.click(start, R.id.button);
        Activity upload = JobSupport.next(start);
        ViewPager pager = upload.findViewById(R.id.vp_upload_datas);
        JobSupport.waitFor(() -> pager.getAdapter() != null);
        // Only the rejected item comes back, so the pager has a single page.
        assertEquals(1, pager.getAdapter().getCount());

        page(upload).findViewById(R.id.iv_upload).performClick();
        JobSupport.pick(upload, "photo.png");
        // With one page, its submit is the last, so wait for finish.
        next(upload, -1);
        Activity end = JobSupport.next(upload);
        // Unlike the full flow, the end screen shows no button.
        assertEquals(View.GONE, end.findViewById(R.id.button).getVisibility());

        TiTaiMainActivity again = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.click(again, R.id.header_ttpg_ll);
        assertEquals("资料审核中", JobSupport.toast());
    }
}
