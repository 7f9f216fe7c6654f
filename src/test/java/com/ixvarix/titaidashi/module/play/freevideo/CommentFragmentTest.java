/*
 * Robolectric test of commenting on video 5, both from the comments page of VideoPlayActivity and
 * inside a comment's thread screen. It checks the badge count on the comments tab throughout.
 * comments() switches the pager to the comments page and returns the adapter's own data list, so
 * later reads see new comments as they are inserted at index 0. A second screen of the same video
 * is opened to show that the count and the comments come back from the server, not only from the
 * first screen's local state.
 */
package com.ixvarix.titaidashi.module.play.freevideo;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.UserComment;
import com.ixvarix.titaidashi.module.comment.CommentActivity;
import com.ixvarix.titaidashi.module.play.VideoPlayActivity;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** J20 on a video: comment with text or a picture (the comments tab counts them); a reply in a thread counts too (J21). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class CommentFragmentTest {

    @Before
    public void setUp() {
        JobSupport.reset();
        JobSupport.login("13900000100", "100100");
    }

    @SuppressWarnings("unchecked")
    private static List<UserComment> comments(VideoPlayActivity video) {
        ViewPager pages = video.findViewById(R.id.video_vp);
        // The comments page is shown and settled first so its fragment view and list exist and
        // have loaded.
        pages.setCurrentItem(2);
        JobSupport.settle();
        // The adapter's live data list is returned, not a copy. Reads after each post therefore
        // see the newest comment at index 0.
        return ((BaseQuickAdapter<UserComment, ?>) list(video).getAdapter()).getData();
    }

    private static RecyclerView list(VideoPlayActivity video) {
        // The list is taken from the pager's third child view. Callers use it after comments() has
        // shown that page.
        return ((ViewGroup) ((ViewPager) video.findViewById(R.id.video_vp)).getChildAt(2)).findViewById(R.id.recyclerView);
    }

    private static VideoPlayActivity open() {
        return JobSupport.start(VideoPlayActivity.class, new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("video_id", "5"));
    }

    @Test
    public void commentsOnAVideoWithTextOrAPictureAndCountsThreadReplies() {
        VideoPlayActivity video = open();
        List<UserComment> comments = comments(video);
        TextView badge = ((SlidingTabLayout) video.findViewById(R.id.video_stl)).getMsgView(2);
        // The badge value before any posting is the base for the +2 and +3 checks.
        int before = Integer.parseInt(badge.getText().toString());

        // Sending with an empty text box is refused with a toast and adds nothing.
        JobSupport.click(video, R.id.comment_but);
        assertEquals("评论内容不能为空！", JobSupport.toast());
        JobSupport.type(video, R.id.comment_edit, "跟着练");
        JobSupport.click(video, R.id.comment_but);
        JobSupport.settle();
        assertEquals("评论成功！", JobSupport.toast());
        assertEquals("跟着练", comments.get(0).getCommentBean().getContent());

        // The picture comment goes through the image button and JobSupport.pick. It is done once
        // the newest comment has exactly one image.
        JobSupport.click(video, R.id.comment_image);
        JobSupport.pick(video, "picked.png");
        JobSupport.waitFor(() -> comments.get(0).getCommentBean().getConimg().size() == 1);
        // One text comment plus one picture comment raise the badge by two.
        assertEquals(String.valueOf(before + 2), badge.getText().toString());

        // A fresh screen must show the same +2, so the count comes from the server.
        VideoPlayActivity again = open();
        comments(again);
        badge = ((SlidingTabLayout) again.findViewById(R.id.video_stl)).getMsgView(2);
        assertEquals(String.valueOf(before + 2), badge.getText().toString());
        // Tapping the top comment (the picture one) opens its thread in CommentActivity.
        JobSupport.row(list(again), 0).performClick();
        CommentActivity thread = (CommentActivity) JobSupport.next(again);
        JobSupport.type(thread, R.id.comment_edit, "自己顶");
        JobSupport.click(thread, R.id.comment_but);
        JobSupport.settle();
        // A reply in the thread also counts on the video's badge, raising it to three above the
        // base.
        assertEquals(String.valueOf(before + 3), badge.getText().toString());
        // Reloading the comments shows the top comment's reply count as "1".
        assertEquals("1", comments(again).get(0).getCommentBean().getNum());
    }
}
