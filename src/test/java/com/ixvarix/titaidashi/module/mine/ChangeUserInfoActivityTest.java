/*
 * Changes the avatar and nickname from the mine tab. Renaming is refused until an avatar is
 * uploaded; the picker result is delivered by hand with one local image, and the upload is
 * confirmed by toast. A blank nickname is refused, a valid one closes the screen, and the mine tab
 * then shows the new name and passes an uploaded image path.
 */
package com.ixvarix.titaidashi.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static com.ixvarix.titaidashi.JobSupport.click;
import static com.ixvarix.titaidashi.JobSupport.next;
import static com.ixvarix.titaidashi.JobSupport.toast;
import static com.ixvarix.titaidashi.JobSupport.type;
import static com.ixvarix.titaidashi.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J07: from 我的, pick and upload an avatar, change the nickname; 我的 shows them. */
@RunWith(RobolectricTestRunner.class)
public class ChangeUserInfoActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void uploadAvatarAndRename() throws Exception {
        JobSupport.login("13900000082", "888882");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 2);
        TextView name = main.findViewById(R.id.my_user_name);
        // The name text loads asynchronously, so the test waits for its initial value.
        waitFor(() -> name.getText().toString().equals("无头像"));
        click(main, R.id.rl_mine_userinfo);
        ChangeUserInfoActivity screen = (ChangeUserInfoActivity) next(main);
        click(screen, R.id.change_name_bt);
        // The rename button refuses while no avatar has been uploaded.
        assertEquals("头像还没有上传!", toast());

        click(screen, R.id.ll_header);
        // The picker is started for a result; its intent is peeked so the matching result can be
        // delivered back.
        Intent pick = shadowOf(screen).peekNextStartedActivityForResult().intent;
        File png = new File(screen.getCacheDir(), "head.png");
        // A small file is written to the cache directory so that the picked media points at a real
        // path.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = LocalMedia.generateLocalMedia(png.getPath(), "image/png");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picked list goes back under extra_result_media, which triggers the upload.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        waitFor(() -> "上传成功！".equals(toast()));

        // A nickname of only spaces is refused as empty.
        type(screen, R.id.change_name_et, "  ");
        click(screen, R.id.change_name_bt);
        assertEquals("昵称不能为空!", toast());
        type(screen, R.id.change_name_et, "新名字");
        click(screen, R.id.change_name_bt);
        waitFor(screen::isFinishing);
        assertEquals("修改成功", toast());
        waitFor(() -> name.getText().toString().equals("新名字"));
        click(main, R.id.rl_mine_userinfo);
        // The avatar path passed to the info screen starts with upload/, the path of the uploaded
        // file.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("image").startsWith("upload/"));
    }
}
