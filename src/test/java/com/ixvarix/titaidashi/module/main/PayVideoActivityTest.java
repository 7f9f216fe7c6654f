/*
 * Tests the paid-video list with two accounts. For the account that has not subscribed, opening
 * row 0 shows two prices and a try mark on the first episode only. That account's video info
 * section stays hidden, and the full-screen button starts BuyVideoActivity for resource 3 instead
 * of playing. For the member account, the play button reads 开始训练 and the video info section is
 * visible. The fixed 360x800dp screen gives the lists room to lay out the rows the test reads.
 */
package com.ixvarix.titaidashi.module.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.play.BuyVideoActivity;
import com.ixvarix.titaidashi.module.play.VideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J14: paid videos; a paid video not bought offers the subscription instead of playing (J15). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PayVideoActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void paidVideoMustBeSubscribedBeforeItPlays() {
        // This account has not bought the paid video, unlike 13800000002, which the member test
        // uses.
        JobSupport.login("13900000091", "999991");
        PayVideoActivity list = JobSupport.start(PayVideoActivity.class);
        // Row 1 is only checked by title; row 0 is the video opened next.
        assertEquals("X型腿训练", text(JobSupport.row(list, R.id.recyclerView, 1), R.id.circle_title));
        JobSupport.row(list, R.id.recyclerView, 0).performClick();
        VideoPlayActivity play = (VideoPlayActivity) JobSupport.next(list);
        // The subscribe button shows 19.9, while the separate price view shows 39.9.
        assertEquals("立即订阅  ¥ 19.9", text(play.getWindow().getDecorView(), R.id.btn_play));
        assertEquals("¥ 39.9", text(play.getWindow().getDecorView(), R.id.btn_play_price));
        assertEquals(View.GONE, play.findViewById(R.id.video_info_down).getVisibility());
        // Only episode 0 carries the try mark; episode 1 must have it hidden.
        assertEquals(View.VISIBLE, JobSupport.row(play, R.id.recycler_videos, 0).findViewById(R.id.iv_video_try).getVisibility());
        assertEquals(View.GONE, JobSupport.row(play, R.id.recycler_videos, 1).findViewById(R.id.iv_video_try).getVisibility());
        JobSupport.click(play, R.id.btn_play_fullscreen);
        // getNextStartedActivity removes the intent from the queue, so it is read once and then
        // checked by class and extra.
        Intent buy = shadowOf(play).getNextStartedActivity();
        assertEquals(BuyVideoActivity.class.getName(), buy.getComponent().getClassName());
        // The purchase receives the resource id as the string extra res_id.
        assertEquals("3", buy.getStringExtra("res_id"));
    }

    @Test
    public void membersPlayPaidVideos() {
        JobSupport.login("13800000002", "654321");
        PayVideoActivity list = JobSupport.start(PayVideoActivity.class);
        // The member opens row 1, the X型腿训练 video, rather than row 0.
        JobSupport.row(list, R.id.recyclerView, 1).performClick();
        VideoPlayActivity play = (VideoPlayActivity) JobSupport.next(list);
        assertEquals("开始训练", text(play.getWindow().getDecorView(), R.id.btn_play));
        assertEquals(View.VISIBLE, play.findViewById(R.id.video_info_down).getVisibility());
    }

    /**
     * Fails with ClassCastException if the view is not a TextView, and with NullPointerException
     * if the id is missing under parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
