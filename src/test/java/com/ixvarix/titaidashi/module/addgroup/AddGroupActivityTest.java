/*
 * Drives two purchase flows end to end under Robolectric, then checks the group QR code that each
 * flow offers. setUp resets shared test state, logs a user in, grants storage permission and sets
 * the WeChat API's paid flag before any screen starts. The buy helper is shared by both tests. It
 * walks from a course screen's buy button through BuyVideoActivity, marks the server's newest
 * order paid, and waits for the buy screen to finish. One test follows the private course to
 * AddGroupActivity and saves its QR twice; the other shows the QR dialog once after buying the
 * major course and not again on a later visit to the main screen.
 */
package com.ixvarix.titaidashi.module.addgroup;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.dialog.QrCodeDialog;
import com.ixvarix.titaidashi.module.main.ScCourseDetailActivity;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.play.BuyVideoActivity;
import com.ixvarix.titaidashi.module.train.OneTrainActivity;
import com.tencent.mm.opensdk.openapi.WXApiImplV10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: joining the course group by QR code after a purchase (paid through WeChat in the test). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AddGroupActivityTest {

    @Before
    public void setUp() {
        // Reset runs before login so the session and server state belong to this test and not to
        // an earlier one.
        JobSupport.reset();
        JobSupport.login("13800000011", "123456");
        // Both tests assert saved-to-album toasts, so storage permission is granted before any
        // save is attempted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set before any purchase starts so every buy in this class sees it.
        WXApiImplV10.paid = true;
    }

    /**
     * Reads a view's current text as a String; a wrong id fails with a NullPointerException, and a
     * view that is not a TextView fails with a ClassCastException.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Buys from the screen's buy button through WeChat; the server's order is paid before WeChat answers. */
    private static void buy(android.app.Activity from, String title) {
        // Order matters: WeChat is chosen before the pay button, and settle lets the order request
        // reach the server before payLatestOrder marks that order paid.
        JobSupport.click(from, R.id.btn_buy_ll);
        BuyVideoActivity buy = (BuyVideoActivity) JobSupport.next(from);
        assertEquals(title, text(buy, R.id.tv_toolbar_title));
        JobSupport.click(buy, R.id.member_wx_buy_rl);
        JobSupport.click(buy, R.id.member_pay_bt);
        JobSupport.settle();
        assertNotNull(ApiServer.payLatestOrder());
        // next(buy) takes the activity the buy screen started, and settling afterwards lets the
        // buy screen react to the paid order and finish.
        JobSupport.next(buy);
        JobSupport.settle();
        assertTrue(buy.isFinishing());
    }

    @Test
    public void privateCourseGroupQrIsSaved() {
        // The toolbar title that buy() checks pins which product this course screen sells.
        OneTrainActivity course = JobSupport.start(OneTrainActivity.class);
        buy(course, "私人定制");
        assertEquals("已购买", text(course, R.id.btn_buy_course));
        // After the purchase, the group screen is the next activity started by the course screen,
        // not by the buy screen.
        AddGroupActivity group = (AddGroupActivity) JobSupport.next(course);
        assertEquals("您已经成功报名!", text(group, R.id.add_group_hint));
        JobSupport.inWindow(group.findViewById(R.id.add_group_hint));
        // The first toolbar tap saves the QR and relabels the action as share; a second tap
        // reports it as already saved, so the two toasts differ.
        JobSupport.click(group, R.id.relative_toolbar_right);
        assertEquals("图片已保存到相册", JobSupport.toast());
        assertEquals("分享", text(group, R.id.tv_toolbar_right));
        JobSupport.click(group, R.id.relative_toolbar_right);
        assertEquals("已保存到相册", JobSupport.toast());
    }

    @Test
    public void majorGroupQrShowsOncePerCourse() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        // Course id "1" selects the course whose buy page title is checked next.
        ScCourseDetailActivity detail = JobSupport.start(ScCourseDetailActivity.class,
                new Intent(main, ScCourseDetailActivity.class).putExtra("id", "1"));
        buy(detail, "专修课");
        assertTrue(detail.isFinishing());
        // The QR dialog shows after the detail screen finishes, so it is looked up among all shown
        // dialogs instead of on the detail screen.
        Dialog qr = qrDialog();
        assertTrue(qr.isShowing());
        qr.findViewById(R.id.btn_dialog_sure).performClick();
        JobSupport.settle();
        assertEquals("图片已保存到相册", JobSupport.toast());

        // Clearing the recorded dialogs lets the null check below see only dialogs shown during
        // the second visit.
        ShadowDialog.reset();
        TiTaiMainActivity again = JobSupport.start(TiTaiMainActivity.class);
        ((ViewPager) again.findViewById(R.id.main_viewpager)).setCurrentItem(1);
        JobSupport.settle();
        // The course detail area on pager page 1 is visible while no QR dialog appears, so an
        // owned course does not show the QR again.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_detail).getVisibility());
        assertNull(qrDialog());
    }

    /**
     * Returns the first shown QrCodeDialog since the last ShadowDialog.reset, or null when none
     * was shown; other dialog types are skipped.
     */
    private static Dialog qrDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof QrCodeDialog) {
                return d;
            }
        }
        return null;
    }
}
