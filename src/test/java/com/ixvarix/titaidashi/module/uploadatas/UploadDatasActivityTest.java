/*
 * Walks the assessment-material screen, a ViewPager of pages, through JobSupport. The local next()
 * clicks a button on the current page, then waits until the pager reaches a given index or the
 * activity finishes. One test enters from a training plan and checks six pages, the empty-photo
 * and unanswered-question toasts, three picked files, the questionnaire labels, and the return to
 * the main screen with the plan marked done. The other opens the screen directly as a rejected
 * submission and checks the reason and page count.
 */
package com.ixvarix.titaidashi.module.uploadatas;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.mine.MyTrainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J35: assessment materials, old flow. */
@RunWith(RobolectricTestRunner.class)
public class UploadDatasActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks a view of the page shown and waits for the pager to show {@code next} (or the screen to close). */
    private static void next(Activity upload, int id, int next) {
        JobSupport.page(upload, R.id.vp_upload_datas).findViewById(id).performClick();
        // Also waiting on isFinishing lets the last step pass -1, an index the pager never
        // reaches, and still return once the screen closes.
        JobSupport.waitFor(() -> upload.isFinishing() || ((ViewPager) upload.findViewById(R.id.vp_upload_datas)).getCurrentItem() == next);
    }


    @Test
    public void uploadsPhotosVideoAndQuestionnaireFromTheTrainingPlan() {
        JobSupport.login("13800001402", "142142");
        MyTrainActivity train = JobSupport.start(MyTrainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTrainActivity.class).putExtra("course_id", "1421"));
        // Polls until the plan's button reads 上传资料 before clicking it.
        JobSupport.waitFor(() -> text(train.getWindow().getDecorView(), R.id.btn_pinggu).equals("上传资料"));
        JobSupport.click(train, R.id.btn_pinggu);
        Activity upload = JobSupport.next(train);
        ViewPager pager = upload.findViewById(R.id.vp_upload_datas);
        // The adapter and the first page's name are polled together, since the page count below
        // needs the adapter.
        JobSupport.waitFor(() -> pager.getAdapter() != null && text(JobSupport.page(upload, R.id.vp_upload_datas), R.id.tv_name).length() > 0);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("小美客服", text(JobSupport.page(upload, R.id.vp_upload_datas), R.id.tv_name));
        next(upload, R.id.btn_next, 1);

        // This second press on page 1 stays there because no photo is chosen; the index is already
        // 1, so the wait returns at once and the toast can be read.
        next(upload, R.id.btn_next, 1);
        assertEquals("请选择照片", JobSupport.toast());
        // For k = 1 to 3, page k's select button is pressed and a file is picked: proof1.png,
        // proof2.png, then walk.mp4. Next then moves to page k + 1, so the loop ends on page 4.
        for (int k = 1; k <= 3; k++) {
            next(upload, R.id.btn_select, k);
            JobSupport.pick(upload, k < 3 ? "proof" + k + ".png" : "walk.mp4");
            next(upload, R.id.btn_next, k + 1);
        }

        RecyclerView questions = JobSupport.page(upload, R.id.vp_upload_datas).findViewById(R.id.lv_question);
        // Waits until both question rows are bound, since getChildAt below reads them.
        JobSupport.waitFor(() -> questions.getChildCount() == 2);
        // Pressing next with nothing answered keeps page 4, so the wait returns at once, and the
        // toast names the first unanswered question.
        next(upload, R.id.btn_next, 4);
        assertEquals("请选择 1、您的职业的答案", JobSupport.toast());
        JobSupport.label(questions.getChildAt(0), R.id.labels, "上班族");
        JobSupport.label(questions.getChildAt(1), R.id.labels, "腰背");
        JobSupport.label(questions.getChildAt(1), R.id.labels_level, "经常");
        JobSupport.settle();
        next(upload, R.id.btn_next, 5);

        // The last press closes the screen, so -1 makes the wait end on isFinishing alone.
        next(upload, R.id.btn_next, -1);
        assertTrue(JobSupport.next(upload) instanceof TiTaiMainActivity);
        // The training plan screen is still alive underneath, and its button must turn to 已完成.
        JobSupport.waitFor(() -> text(train.getWindow().getDecorView(), R.id.btn_pinggu).equals("已完成"));
    }

    @Test
    public void rejectedProofsShowTheReasonAndOnlyTheDuePages() {
        JobSupport.login("13800000003", "111111");
        // With proof_status 审核驳回 and wenjuan_status 已完成, the screen shows the rejection reason and
        // has five pages, against six in the full flow.
        Activity upload = JobSupport.start(UploadDatasActivity.class, new Intent(RuntimeEnvironment.getApplication(), UploadDatasActivity.class)
                .putExtra("proof_status", "审核驳回").putExtra("wenjuan_status", "已完成"));
        JobSupport.waitFor(() -> text(JobSupport.page(upload, R.id.vp_upload_datas), R.id.tv_name).length() > 0);
        assertEquals("您的部分资料被驳回，原因如下：\n\n正面照不清晰", text(JobSupport.page(upload, R.id.vp_upload_datas), R.id.tv_bohui_reason));
        assertEquals(5, ((ViewPager) upload.findViewById(R.id.vp_upload_datas)).getAdapter().getCount());
    }
}
