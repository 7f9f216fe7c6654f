/*
 * Walks the posture photo flow under Robolectric, from the main screen's record list into the
 * photo screen. The test uploads a new front photo through the picture selector. It then picks one
 * before photo and one after photo for a comparison that is saved and shared to WeChat. The before
 * and after lists sit on the first page of the photo screen's pager and are held across the
 * upload, so the row count taken before the upload proves the list refreshed. photo() writes a
 * small real PNG so the selector result points at a file that can be decoded.
 */
package com.ixvarix.titaidashi.module.areachart;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.wxapi.WXEntryActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J43: posture photos: uploading a new one, then a before/after comparison saved and shared. */
@RunWith(RobolectricTestRunner.class)
public class AreaChartActivityTest {

    @Before
    public void setUp() {
        // Only state is reset here; the test logs in itself with its own account.
        JobSupport.reset();
    }

    @Test
    public void uploadedPhotoIsComparedSavedAndShared() throws IOException {
        JobSupport.login("13800001600", "160160");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 2);
        JobSupport.click(main, R.id.recyclerView_titai_record);
        Activity photos = JobSupport.next(main);
        ViewPager pager = photos.findViewById(R.id.viewpager);
        RecyclerView before = pager.getChildAt(0).findViewById(R.id.recycler_before);
        RecyclerView after = pager.getChildAt(0).findViewById(R.id.recycler_after);
        // The count is taken before the upload, and the last row of the before list is the one
        // that opens the upload screen.
        int count = before.getChildCount();

        before.getChildAt(count - 1).performClick();
        Activity upload = JobSupport.next(photos);
        assertEquals("正面照示例", ((TextView) upload.findViewById(R.id.tv_image_title)).getText().toString());
        // Pressing next before any photo is chosen only produces a toast, which proves the
        // selection check runs first.
        JobSupport.click(upload, R.id.btn_next);
        assertEquals("请选择照片", JobSupport.toast());
        JobSupport.click(upload, R.id.btn_select);
        // The picker launch is taken off the started-activity queue and answered directly with a
        // one-item result, so no real gallery runs.
        Intent picker = shadowOf(upload).getNextStartedActivity();
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(upload, photo().getAbsolutePath()));
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        JobSupport.click(upload, R.id.btn_next);
        // waitFor polls until the upload screen finishes; settling then lets the success toast and
        // the list reload land, e.g. 3 rows become 4.
        JobSupport.waitFor(upload::isFinishing);
        JobSupport.settle();
        assertEquals("提交成功", JobSupport.toast());
        assertEquals(count + 1, before.getChildCount());

        // After make_but, one picked photo alone is refused with the two-pictures toast; adding an
        // after photo lets continue open the marking screen.
        JobSupport.click(photos, R.id.make_but);
        before.getChildAt(0).performClick();
        JobSupport.settle();
        JobSupport.click(photos, R.id.make_continue);
        assertEquals("需要选取两张图片！", JobSupport.toast());
        after.getChildAt(0).performClick();
        JobSupport.settle();
        JobSupport.click(photos, R.id.make_continue);
        Activity mark = JobSupport.next(photos);
        // Permission is granted just before the save so the saved-to-album toast is asserted with
        // it in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JobSupport.click(mark, R.id.relative_toolbar_right);
        JobSupport.settle();
        assertEquals("图片已保存到相册", JobSupport.toast());
        // A second tap on the same toolbar action starts the WeChat entry screen instead of saving
        // again.
        JobSupport.click(mark, R.id.relative_toolbar_right);
        assertEquals(WXEntryActivity.class.getName(), shadowOf(mark).getNextStartedActivity().getComponent().getClassName());
    }

    /** A small real image, as the gallery hands it over. */
    private static File photo() throws IOException {
        // Each call overwrites the same front.png in the cache directory; the quality argument of
        // 100 has no effect because PNG is lossless.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "front.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
