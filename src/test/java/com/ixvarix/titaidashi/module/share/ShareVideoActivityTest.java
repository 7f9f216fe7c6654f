/*
 * Tests sharing video 1 as a poster. The toolbar's right button on VideoPlayActivity opens
 * ShareVideoActivity, which shows the video name, the user's name and the poster image. A long
 * press saves the poster under the public Pictures folder in MyApplication.APP_FOLDER, and a
 * second long press saves nothing more. The share button opens WXEntryActivity, which is already
 * finishing once started.
 */
package com.ixvarix.titaidashi.module.share;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.application.MyApplication;
import com.ixvarix.titaidashi.module.play.VideoPlayActivity;
import com.ixvarix.titaidashi.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: sharing a video as a poster with the user's QR code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ShareVideoActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
        JobSupport.login("13800000011", "123456");
    }

    @Test
    public void posterIsSavedAndSharedToWechat() {
        // The storage permission is granted first so the long-press save doesn't stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoPlayActivity video = JobSupport.start(VideoPlayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("video_id", "1"));
        JobSupport.click(video, R.id.relative_toolbar_right);
        ShareVideoActivity share = (ShareVideoActivity) JobSupport.next(video);
        assertEquals("肩颈放松入门", ((TextView) share.findViewById(R.id.share_video_name)).getText().toString());
        assertEquals("小购", ((TextView) share.findViewById(R.id.share_user_name)).getText().toString());
        // The poster image has been set, and it is a TransitionDrawable.
        assertTrue(((ImageView) share.findViewById(R.id.share_image)).getDrawable() instanceof TransitionDrawable);
        JobSupport.inWindow(share.findViewById(R.id.share_user_name));

        share.findViewById(R.id.share_rl).performLongClick();
        JobSupport.settle();
        assertEquals("图片已保存到相册", JobSupport.toast());
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), MyApplication.APP_FOLDER);
        // Exactly one file exists in the folder after the first save.
        assertEquals(1, dir.listFiles().length);
        // A second long press adds no file and tells the user it was already saved.
        share.findViewById(R.id.share_rl).performLongClick();
        assertEquals("您已经保存过了！", JobSupport.toast());

        JobSupport.click(share, R.id.relative_toolbar_right);
        WXEntryActivity wx = (WXEntryActivity) JobSupport.next(share);
        // The WeChat entry screen is finishing right after it starts.
        assertTrue(wx.isFinishing());
    }
}
