/*
 * Robolectric tests of the video screen. They cover loading details, catalog and comments for a
 * video id, recording watched actions and the browse history, skip-intro seeking, an unknown id,
 * offline download, locked trial actions, a refused storage permission, and casting through
 * Connect SDK. Most tests go through open(), which builds the activity, runs it through setup and
 * settles pending work so the server replies are in before any assertion. setUp resets state and
 * logs in one user; the download test switches to another user so its actions stay separate from
 * the watch test's records.
 */
package com.ixvarix.titaidashi.module.play;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.connectsdk.core.MediaInfo;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.command.ServiceCommandError;
import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: watch a video (details, catalog, comments; the watch and the browse are recorded); J17 download; J18 cast. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class VideoPlayActivityTest {

    @Before
    public void setUp() {
        // Reset must precede login so that the login applies to the cleared state.
        JobSupport.reset();
        JobSupport.login("13900000091", "999991");
    }

    @Test
    public void watchingFromTheFeedRecordsTheWatchAndTheBrowse() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        // Tapping the first hot row of the feed queues a start of the play screen, which open()
        // then builds from that same intent.
        JobSupport.row(main, R.id.header_hot_rv, 0).performClick();
        ActivityController<VideoPlayActivity> screen = open(shadowOf(main).getNextStartedActivity());
        VideoPlayActivity play = screen.get();
        assertEquals("肩颈放松入门", text(play, R.id.video_info_title));
        assertEquals("三个动作缓解肩颈紧张", text(play, R.id.video_info_content));
        assertEquals("开始训练", text(play, R.id.btn_play));
        ViewPager pages = play.findViewById(R.id.video_vp);
        // The pager has three pages (details at 0, catalog at 1, comments at 2) and opens on the
        // catalog.
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertEquals("共 2 个动作", text(play, R.id.tv_video_num));
        assertEquals(3, ((RecyclerView) play.findViewById(R.id.recycle_hot)).getAdapter().getItemCount());
        JobSupport.row(play, R.id.recycle_hot, 0).performClick();
        // The first related video starts another play screen, for video id "2".
        assertEquals("2", shadowOf(play).getNextStartedActivity().getStringExtra("video_id"));
        pages.setCurrentItem(0);
        // Settling after the page switch lets the detail page's text load before it is read.
        JobSupport.settle();
        assertEquals("适合久坐人群。", text(play, R.id.tv_video_detail).trim());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, play.findViewById(R.id.edit_ll).getVisibility());
        pages.setCurrentItem(1);
        JobSupport.settle();

        // The second action starts without the watched mark. waitFor looks the row up again on
        // each try because the list may rebind the row once the watch record answers.
        View second = JobSupport.row(play, R.id.recycler_videos, 1);
        assertEquals(View.GONE, second.findViewById(R.id.iv_video_look).getVisibility());
        second.findViewById(R.id.linear_item).performClick();
        JobSupport.waitFor(() -> JobSupport.row(play, R.id.recycler_videos, 1).findViewById(R.id.iv_video_look).getVisibility() == View.VISIBLE);

        // The browse entry is checked after the screen has been paused, stopped and destroyed; the
        // main screen's recent row must then carry this video's title.
        screen.pause().stop().destroy();
        JobSupport.waitFor(() -> "肩颈放松入门".equals(((TextView) JobSupport.row(main, R.id.header_late_hr, 0)
                .findViewById(R.id.late_content)).getText().toString()));
    }

    @Test
    public void skippingTheIntroStartsEachActionAfterIt() {
        VideoPlayActivity play = open(new Intent().putExtra("video_id", "1")).get();
        // Switching on the skip flag makes the player seek 3000 ms into each action.
        JobSupport.click(play, R.id.sw_flag);
        assertEquals(3000, play.<Jzvd>findViewById(R.id.videoplayer).seekToInAdvance);
        JobSupport.settle(); // the restarted action's watch record answers here, not in the next test's start
    }

    @Test
    public void anUnknownVideoIsToldAndClosed() {
        // An id the server doesn't know makes the screen show a toast and finish itself.
        VideoPlayActivity play = open(new Intent().putExtra("video_id", "999")).get();
        assertEquals("视频不存在", JobSupport.toast());
        assertTrue(play.isFinishing());
    }

    /** J17: download an action for offline play: the tapped action becomes the current one and is the one downloaded. */
    @Test
    public void downloadedActionIsCountedAndPlaysFromItsFile() {
        JobSupport.login("13800000011", "123456"); // a user of his own, so that the watch test's actions stay unwatched
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted up front so the download click doesn't stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Starting the downloader's main-process service by hand gives FileDownloader a running
        // service in the test; without it the download wouldn't run.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        VideoPlayActivity play = open(new Intent().putExtra("video_id", "1")).get();
        // Tapping the second action makes it the current one, so the download button then
        // downloads that action.
        JobSupport.row(play, R.id.recycler_videos, 1).findViewById(R.id.linear_item).performClick();
        JobSupport.settle();
        assertTrue(JobSupport.row(play, R.id.recycler_videos, 1).findViewById(R.id.tv_video_name).isSelected());
        assertEquals("动作放慢。", text(play, R.id.tv_video_point).trim());
        // The shown download count is read first; success is detected by waiting until it has
        // risen by exactly one.
        int downloads = Integer.parseInt(text(play, R.id.video_info_down));
        JobSupport.click(play, R.id.video_info_down);
        JobSupport.waitFor(() -> text(play, R.id.video_info_down).equals(String.valueOf(downloads + 1)));
        assertEquals("下载成功", JobSupport.toast());
        // The file is saved under the app's external Downloads folder with the relative path
        // asserted here, and must have the exact length checked next.
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "titaidashi/media/v1_2.wav");
        assertEquals(8044, file.length());
        // A second click on an action that is already on disk downloads nothing more and says so.
        JobSupport.click(play, R.id.video_info_down);
        assertEquals("视频已下载！", JobSupport.toast());

        // A new screen for the same video finds the downloaded file: in the player's source map,
        // the "标清1" entry is the local path, not a URL.
        VideoPlayActivity again = open(new Intent().putExtra("video_id", "1")).get();
        assertEquals(file.getPath(), ((Map<?, ?>) again.<Jzvd>findViewById(R.id.videoplayer).jzDataSource.objects[1]).get("标清1"));
    }

    /** J15: an unbought paid video plays its trial actions only; a tap on another one leaves the trial playing. */
    @Test
    public void lockedActionOfAnUnboughtVideoIsNotPlayed() {
        // Video "3" is a paid video that this user hasn't bought, so only its trial actions play.
        VideoPlayActivity play = open(new Intent().putExtra("video_id", "3")).get();
        Jzvd player = play.findViewById(R.id.videoplayer);
        // The trial's URL is kept so the test can show that the tap on a locked action doesn't
        // change what the player holds.
        String trial = player.jzDataSource.getCurrentUrl().toString();
        JobSupport.row(play, R.id.recycler_videos, 1).findViewById(R.id.linear_item).performClick();
        JobSupport.settle();
        assertEquals(trial, player.jzDataSource.getCurrentUrl().toString());
        // The first row stays selected and the locked row gets no watched mark, since nothing was
        // played.
        assertTrue(JobSupport.row(play, R.id.recycler_videos, 0).findViewById(R.id.tv_video_name).isSelected());
        assertEquals(View.GONE, JobSupport.row(play, R.id.recycler_videos, 1).findViewById(R.id.iv_video_look).getVisibility());
    }

    @Test
    public void downloadWithoutStorageIsRefused() {
        // No storage permission is granted in this test, so the download click has to ask for it.
        VideoPlayActivity play = open(new Intent().putExtra("video_id", "6")).get();
        JobSupport.click(play, R.id.video_info_down);
        ShadowActivity.PermissionsRequest asked = shadowOf(play).getLastRequestedPermission();
        // The activity's callback is called directly with the code and permissions it requested,
        // answering them as denied.
        play.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("下载失败，请打开储存权限！", JobSupport.toast());
    }

    /** J18: cast the playing action to the TV and end it. */
    @Test
    public void castingPlaysTheActionOnTheTvUntilEnded() {
        VideoPlayActivity play = open(new Intent().putExtra("video_id", "1")).get();
        // The cast button is taken as the last child of the player's top container.
        ViewGroup top = play.<Jzvd>findViewById(R.id.videoplayer).topContainer;
        TextView cast = (TextView) top.getChildAt(top.getChildCount() - 1);
        // The first click connects to a device; the label then changes to "结束投屏".
        cast.performClick();
        JobSupport.settle();
        assertEquals("结束投屏", cast.getText().toString());
        // A one-element array holds the result because the anonymous listener can only write to an
        // effectively final local.
        MediaInfo[] playing = new MediaInfo[1];
        // The first compatible device found by DiscoveryManager is asked, through its MediaPlayer
        // capability, what it is playing.
        DiscoveryManager.getInstance().getCompatibleDevices().values().iterator().next().getCapability(MediaPlayer.class)
                .getMediaInfo(new MediaPlayer.MediaInfoListener() {
                    @Override
                    public void onSuccess(MediaInfo mediaInfo) {
                        playing[0] = mediaInfo;
                    }

                    @Override
                    public void onError(ServiceCommandError error) {
                    }
                });
        // Settling delivers the media-info callback before playing[0] is read.
        JobSupport.settle();
        // The device must be playing the full URL of the first action's media, under the action's
        // title.
        assertEquals(ApiConfig.getInstance().toFullUrl("media/v1_1.wav"), playing[0].getUrl());
        assertEquals("颈部拉伸", playing[0].getTitle());

        // A second click ends the cast, shows the disconnect toast and restores the label.
        cast.performClick();
        JobSupport.settle();
        assertEquals("投屏已断开连接！", JobSupport.toast());
        assertEquals("投屏", cast.getText().toString());
    }

    private static ActivityController<VideoPlayActivity> open(Intent intent) {
        // setClass fills in the component, so callers can pass a bare Intent that only carries
        // extras.
        intent.setClass(RuntimeEnvironment.getApplication(), VideoPlayActivity.class);
        // setup() takes the activity through create, start, resume and visible. Settling
        // afterwards lets the screen's requests answer before it is returned.
        ActivityController<VideoPlayActivity> screen = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        JobSupport.settle();
        return screen;
    }

    private static String text(VideoPlayActivity play, int id) {
        return ((TextView) play.findViewById(id)).getText().toString();
    }
}
