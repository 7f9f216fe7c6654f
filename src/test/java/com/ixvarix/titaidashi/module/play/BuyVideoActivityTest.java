/*
 * Robolectric tests of buying a paid video through the WeChat pay flow, and of a stopped course
 * refusing to sell. Each test resets JobSupport and logs in the same user. It opens
 * VideoPlayActivity for a video id and taps fullscreen play to reach BuyVideoActivity, then
 * presses the pay button. Before paying, the paid test sets WXApiImplV10.paid; the unpaid test
 * leaves it unset and sees the cancel toast. Whether the video unlocked is checked twice: on the
 * open screen's needBuy field, and on the play-button label of a freshly opened screen for the
 * same id.
 */
package com.ixvarix.titaidashi.module.play;

import android.content.Intent;
import android.widget.TextView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.ScCourseDetailActivity;
import com.ixvarix.titaidashi.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXApiImplV10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: buying a video; the courses are bought in AddGroupActivityTest (J25). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BuyVideoActivityTest {

    @Before
    public void setUp() {
        // Reset comes before login so that the login lands in the cleared state.
        JobSupport.reset();
        JobSupport.login("13800000011", "123456");
    }

    /**
     * Each call builds a new screen that loads the video again, so the tests call it a second time
     * to see whether a purchase was kept.
     */
    private static VideoPlayActivity video(String id) {
        return JobSupport.start(VideoPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("video_id", id));
    }

    /**
     * The label shows the price while the video still has to be bought and "开始训练" once it is
     * unlocked, as both purchase tests assert.
     */
    private static String play(VideoPlayActivity video) {
        return ((TextView) video.findViewById(R.id.btn_play)).getText().toString();
    }

    @Test
    public void unpaidPurchaseUnlocksNothing() {
        VideoPlayActivity video = video("3");
        assertEquals("立即订阅  ¥ 19.9", play(video));
        JobSupport.click(video, R.id.btn_play_fullscreen);
        BuyVideoActivity buy = (BuyVideoActivity) JobSupport.next(video);
        assertEquals("购买视频", ((TextView) buy.findViewById(R.id.tv_toolbar_title)).getText().toString());
        JobSupport.inWindow(buy.findViewById(R.id.member_pay_bt));
        // Pressing pay before the WeChat row is chosen only ends in the cancel toast, which is
        // awaited here.
        JobSupport.click(buy, R.id.member_pay_bt);
        JobSupport.waitFor(() -> "订单支付取消".equals(JobSupport.toast()));
        JobSupport.click(buy, R.id.member_wx_buy_rl);
        JobSupport.click(buy, R.id.member_pay_bt);
        JobSupport.settle();
        // Clearing the toasts here means the toast read after next(buy) must come from the
        // WXPayEntryActivity result, not from the earlier cancel at the first press.
        ShadowToast.reset();
        assertTrue(JobSupport.next(buy) instanceof WXPayEntryActivity);
        assertEquals("订单支付取消", JobSupport.toast());
        // A cancelled payment leaves the buy screen open, keeps needBuy true, and a new screen
        // still shows the price.
        assertFalse(buy.isFinishing());
        assertTrue(video.needBuy);
        assertEquals("立即订阅  ¥ 19.9", play(video("3")));
    }

    @Test
    public void paidPurchaseUnlocksTheVideo() {
        VideoPlayActivity video = video("4");
        JobSupport.click(video, R.id.btn_play_fullscreen);
        BuyVideoActivity buy = (BuyVideoActivity) JobSupport.next(video);
        WXApiImplV10.paid = true;
        JobSupport.click(buy, R.id.member_wx_buy_rl);
        JobSupport.click(buy, R.id.member_pay_bt);
        JobSupport.settle();
        // The pay click must have created an order on the test server; payLatestOrder has to
        // return it before the result screen is started.
        assertNotNull(ApiServer.payLatestOrder());
        JobSupport.next(buy);
        assertEquals("订单支付成功", JobSupport.toast());
        assertTrue(buy.isFinishing());
        assertFalse(video.needBuy);
        assertEquals("开始训练", play(video("4")));
    }

    @Test
    public void stoppedCourseIsNotSold() {
        ScCourseDetailActivity detail = JobSupport.start(ScCourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScCourseDetailActivity.class).putExtra("id", "2"));
        // Queued starts are cleared so that the null check at the end proves the buy click itself
        // started nothing.
        shadowOf(detail).clearNextStartedActivities();
        JobSupport.click(detail, R.id.btn_buy_ll);
        assertEquals("已停售，敬请期待！", JobSupport.toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
