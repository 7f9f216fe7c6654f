/*
 * Collects a hot-list video from the feed, finds it in 我的收藏, uncollects it from there, and checks
 * that a freshly started collection screen is empty. The collect button's text is the collection
 * count, and each change is checked relative to the count read first.
 */
package com.ixvarix.titaidashi.module.mine;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.play.VideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** J16: collect and uncollect a video; my collections. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MineCollectActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
        JobSupport.login("13900000091", "999991");
    }

    @Test
    public void collectedVideoIsListedUntilUncollected() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        // Hot row 1 is the video collected here.
        JobSupport.row(main, R.id.header_hot_rv, 1).performClick();
        VideoPlayActivity play = (VideoPlayActivity) JobSupport.next(main);
        // The count before collecting is the base for both later checks: count + 1 after
        // collecting, count again after uncollecting.
        int count = Integer.parseInt(collects(play));
        JobSupport.click(play, R.id.video_info_collect);
        JobSupport.waitFor(() -> collects(play).equals(String.valueOf(count + 1)));
        assertEquals("添加收藏成功", JobSupport.toast());

        JobSupport.tab(main, 2);
        JobSupport.click(main, R.id.linear_collect);
        MineCollectActivity list = (MineCollectActivity) JobSupport.next(main);
        assertEquals(1, listed(list));
        JobSupport.row(list, R.id.recyclerView, 0).performClick();
        VideoPlayActivity again = (VideoPlayActivity) JobSupport.next(list);
        assertEquals("圆肩矫正", ((TextView) again.findViewById(R.id.video_info_title)).getText().toString());
        JobSupport.click(again, R.id.video_info_collect);
        JobSupport.waitFor(() -> collects(again).equals(String.valueOf(count)));
        assertEquals("取消收藏成功", JobSupport.toast());

        // A new collection screen is started so that its list is loaded again from the server.
        MineCollectActivity emptied = JobSupport.start(MineCollectActivity.class);
        assertEquals(0, listed(emptied));
    }

    private static int listed(MineCollectActivity list) {
        // Counts the adapter's data rather than laid-out children, so rows off screen still count.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    private static String collects(VideoPlayActivity play) {
        // The collect button's own text is the collection count, parsed as an integer by the test.
        return ((TextView) play.findViewById(R.id.video_info_collect)).getText().toString();
    }
}
