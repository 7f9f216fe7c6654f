/*
 * Tests the free-video list screen, VideoListActivity, while logged in as one account. Opened from
 * the home page's 小课堂 entry, it shows five category tabs, each a pager fragment with its own
 * RecyclerView. A tapped video starts VideoPlayActivity with a video_id. Opened from a recommend
 * row or with a title extra, it shows a single category with the tab strip hidden. rows() finds a
 * tab's list through the fragment tag the pager assigns, and videos() reads that list's adapter.
 * Scrolling to the end loads the next page until the data stops growing at 11.
 */
package com.ixvarix.titaidashi.module.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.VideoBean;
import com.ixvarix.titaidashi.module.play.VideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J13: free videos by category (小课堂), paged. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
        // Every test in this class runs logged in as this account.
        JobSupport.login("13900000091", "999991");
    }

    @Test
    public void eachCategoryListsItsVideosAndOpensThem() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.click(main, R.id.header_xkt_ll);
        VideoListActivity list = (VideoListActivity) JobSupport.next(main);
        assertEquals("小课堂", ((TextView) list.findViewById(R.id.tv_toolbar_title)).getText().toString());
        ViewPager tabs = list.findViewById(R.id.video_vp);
        assertEquals(5, tabs.getAdapter().getCount());
        // The first video on tab 0 is 头前伸纠正.
        assertEquals("头前伸纠正", videos(list, 0).getData().get(0).getSecond());
        // Selecting a tab builds its fragment; settle lets its data load before the adapter is
        // read.
        tabs.setCurrentItem(1);
        JobSupport.settle();
        assertEquals(2, videos(list, 1).getData().size());
        // The row view is taken from the layout manager by its adapter position.
        rows(list, 1).getLayoutManager().findViewByPosition(0).performClick();
        Intent play = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The first video on tab 1 has id 1, passed as the string extra video_id.
        assertEquals("1", play.getStringExtra("video_id"));

        // Row 2 of the recommend list opens a list for the single category 腰腹, with the tab strip
        // gone.
        JobSupport.row(main, R.id.recommend_recyclerView, 2).performClick();
        VideoListActivity one = (VideoListActivity) JobSupport.next(main);
        assertEquals("腰腹", ((TextView) one.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals(View.GONE, one.findViewById(R.id.video_stl).getVisibility());
        assertEquals("骨盆前倾改善", videos(one, 0).getData().get(0).getSecond());
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilTheLast() {
        VideoListActivity list = JobSupport.start(VideoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("title", "其他"));
        BaseQuickAdapter<VideoBean, ?> adapter = videos(list, 0);
        // The first page brings 10 videos.
        assertEquals(10, adapter.getData().size());
        RecyclerView rows = rows(list, 0);
        // Scrolling to the last item loads the next page, which brings one more video, for 11 in
        // all.
        rows.scrollToPosition(adapter.getItemCount() - 1);
        JobSupport.waitFor(() -> adapter.getData().size() == 11);
        rows.scrollToPosition(adapter.getItemCount() - 1);
        // This wait uses getItemCount rather than the data size, so it passes only when nothing
        // beyond the 11 videos is shown after the second scroll.
        JobSupport.waitFor(() -> adapter.getItemCount() == 11);
    }

    private static RecyclerView rows(VideoListActivity list, int tab) {
        // Pager fragments are tagged android:switcher:<pager id>:<position>. The fragment for the
        // tab must already exist, or getView is called on null.
        return list.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.video_vp + ":" + tab).getView()
                .findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<VideoBean, ?> videos(VideoListActivity list, int tab) {
        // The cast assumes the tab's adapter holds VideoBean rows; it is unchecked at runtime.
        return (BaseQuickAdapter<VideoBean, ?>) rows(list, tab).getAdapter();
    }
}
