package com.ixvarix.titaidashi.module.play;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: watch a video (details, catalog, comments; the watch and the browse are recorded). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class VideoPlayActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
        JobSupport.login("13900000091", "999991");
    }

    @Test
    public void watchingFromTheFeedRecordsTheWatchAndTheBrowse() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.item(main, R.id.header_hot_rv, 0).performClick();
        ActivityController<VideoPlayActivity> screen = open(shadowOf(main).getNextStartedActivity());
        VideoPlayActivity play = screen.get();
        assertEquals("肩颈放松入门", text(play, R.id.video_info_title));
        assertEquals("三个动作缓解肩颈紧张", text(play, R.id.video_info_content));
        assertEquals("开始训练", text(play, R.id.btn_play));
        ViewPager pages = play.findViewById(R.id.video_vp);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertEquals("共 2 个动作", text(play, R.id.tv_video_num));
        assertEquals(3, ((RecyclerView) play.findViewById(R.id.recycle_hot)).getAdapter().getItemCount());
        pages.setCurrentItem(0);
        JobSupport.settle();
        assertEquals("适合久坐人群。", text(play, R.id.tv_video_detail).trim());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, play.findViewById(R.id.edit_ll).getVisibility());
        pages.setCurrentItem(1);
        JobSupport.settle();

        View second = JobSupport.item(play, R.id.recycler_videos, 1);
        assertEquals(View.GONE, second.findViewById(R.id.iv_video_look).getVisibility());
        second.findViewById(R.id.linear_item).performClick();
        JobSupport.waitFor(() -> JobSupport.item(play, R.id.recycler_videos, 1).findViewById(R.id.iv_video_look).getVisibility() == View.VISIBLE);

        screen.pause().stop().destroy();
        JobSupport.waitFor(() -> "肩颈放松入门".equals(((TextView) JobSupport.item(main, R.id.header_late_hr, 0)
                .findViewById(R.id.late_content)).getText().toString()));
    }

    @Test
    public void skippingTheIntroStartsEachActionAfterIt() {
        VideoPlayActivity play = open(new Intent().putExtra("video_id", "1")).get();
        JobSupport.click(play, R.id.sw_flag);
        assertEquals(3000, play.<cn.jzvd.Jzvd>findViewById(R.id.videoplayer).seekToInAdvance);
    }

    @Test
    public void anUnknownVideoIsToldAndClosed() {
        VideoPlayActivity play = open(new Intent().putExtra("video_id", "999")).get();
        assertEquals("视频不存在", JobSupport.toast());
        assertTrue(play.isFinishing());
    }

    private static ActivityController<VideoPlayActivity> open(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        ActivityController<VideoPlayActivity> screen = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        JobSupport.settle();
        return screen;
    }

    static String text(VideoPlayActivity play, int id) {
        return ((TextView) play.findViewById(id)).getText().toString();
    }
}
