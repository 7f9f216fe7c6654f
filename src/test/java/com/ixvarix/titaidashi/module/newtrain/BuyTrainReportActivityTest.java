/*
 * Walks through buying the assessment report. It goes from the home header entry to the buy
 * screen, checks the screen's detail image and HTML description, then makes two payment attempts
 * through the pay helper. The dialog_zfb row ends in a cancellation toast and the screen stays
 * open. Once WXApiImplV10.paid is set, the dialog_wx row pays, the screen finishes and the upload
 * screen starts. Tapping the header entry again then goes straight to that upload screen. pay
 * clicks the buy button, asserts the payment dialog is showing and taps the chosen row.
 */
package com.ixvarix.titaidashi.module.newtrain;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.tencent.mm.opensdk.openapi.WXApiImplV10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36: buying the posture-assessment report. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BuyTrainReportActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
        JobSupport.login("13800000012", "123456");
    }

    private static void pay(BuyTrainReportActivity buy, int row) {
        JobSupport.click(buy, R.id.button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The payment dialog must be showing before its row is tapped.
        assertTrue(dialog.isShowing());
        dialog.findViewById(row).performClick();
        JobSupport.settle();
    }

    @Test
    public void reportIsBoughtThenAssessmentOpens() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.click(main, R.id.header_ttpg_ll);
        BuyTrainReportActivity buy = (BuyTrainReportActivity) JobSupport.next(main);
        assertTrue(((ImageView) buy.findViewById(R.id.iv_detail)).getDrawable() instanceof BitmapDrawable);
        JobSupport.inWindow(buy.findViewById(R.id.button));
        assertTrue(shadowOf((WebView) buy.findViewById(R.id.wv_desc)).getLastLoadDataWithBaseURL().data.contains("上传照片与视频"));

        pay(buy, R.id.dialog_zfb);
        JobSupport.waitFor(() -> "订单支付取消".equals(JobSupport.toast()));
        assertFalse(buy.isFinishing());

        // paid is a static flag, set only before the second attempt, so the first attempt runs
        // without it and is cancelled.
        WXApiImplV10.paid = true;
        pay(buy, R.id.dialog_wx);
        // A non-null result from payLatestOrder shows the server holds an order for this purchase.
        assertNotNull(ApiServer.payLatestOrder());
        // next is called twice here: the first result is not checked, and the second must be
        // InfoStartUploadActivity.
        JobSupport.next(buy);
        assertTrue(buy.isFinishing());
        assertTrue(JobSupport.next(buy) instanceof InfoStartUploadActivity);
        JobSupport.click(main, R.id.header_ttpg_ll);
        assertTrue(JobSupport.next(main) instanceof InfoStartUploadActivity);
    }
}
