/*
 * Tests commenting on a specialized course from two places. On ScCourseDetailActivity, opened with
 * id 2, page 1 of the pager holds the comment list, and comments are posted from inline fields. On
 * the main screen's training tab, the comment button opens a PopupWindow with its own fields, and
 * a badge on the second tab counts the comments. Both paths refuse an empty comment with a toast,
 * put a new comment at index 0, and add a picture comment through JobSupport.pick. Each test keeps
 * the adapter's data list from before posting and reads it afterwards.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.UserComment;
import com.ixvarix.titaidashi.module.comment.CommentActivity;
import com.ixvarix.titaidashi.module.main.ScCourseDetailActivity;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20 on a specialized course: its detail page (ScCourseCommentFragment) and the training tab's popup (FgScCourseCommentFragment). */
@RunWith(RobolectricTestRunner.class)
public class ScCourseCommentFragmentTest {

    @Before
    public void setUp() {
        JobSupport.reset();
        // Both tests post comments as this account.
        JobSupport.login("13900000100", "100100");
    }

    @SuppressWarnings("unchecked")
    private static List<UserComment> comments(View page) {
        return ((BaseQuickAdapter<UserComment, ?>) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    @Test
    public void commentsOnTheCourseDetailPageWithTextOrAPicture() {
        ScCourseDetailActivity course = JobSupport.start(ScCourseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScCourseDetailActivity.class).putExtra("id", "2"));
        ViewPager pages = course.findViewById(R.id.video_vp);
        // Page 1 holds the comments; settle lets it load before its list is read.
        pages.setCurrentItem(1);
        JobSupport.settle();
        List<UserComment> comments = comments(pages.getChildAt(1));

        JobSupport.click(course, R.id.comment_but);
        // An empty comment is refused locally, before any request.
        assertEquals("评论内容不能为空！", JobSupport.toast());
        JobSupport.type(course, R.id.comment_edit, "坚持打卡");
        JobSupport.click(course, R.id.comment_but);
        JobSupport.settle();
        assertEquals("评论成功！", JobSupport.toast());
        // The new comment appears at index 0 of the kept list.
        assertEquals("坚持打卡", comments.get(0).getCommentBean().getContent());
        JobSupport.click(course, R.id.comment_image);
        // After the image is picked, the newest comment ends up with one image, which is awaited.
        JobSupport.pick(course, "picked.png");
        JobSupport.waitFor(() -> comments.get(0).getCommentBean().getConimg().size() == 1);
    }

    @Test
    public void commentsFromTheTrainingTabThroughItsPopup() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        // Tab 1 of the main screen is the training page.
        JobSupport.tab(main, 1);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tab)).getChildAt(0)).getChildAt(1).performClick();
        JobSupport.settle();
        View training = ((ViewGroup) main.findViewById(R.id.viewpager)).getChildAt(1);
        ((ViewPager) training.findViewById(R.id.video_vp)).setCurrentItem(1);
        JobSupport.settle();
        // The second tab's badge shows the comment count, which must rise by one for each comment
        // posted below.
        TextView badge = ((SlidingTabLayout) training.findViewById(R.id.video_stl)).getMsgView(1);
        int before = Integer.parseInt(badge.getText().toString());
        List<UserComment> comments = comments(((ViewGroup) training.findViewById(R.id.video_vp)).getChildAt(1));

        training.findViewById(R.id.comment_but).performClick();
        // The comment button opens a popup for input; the test reads the latest popup the
        // application has shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View input = popup.getContentView();
        input.findViewById(R.id.pop_comment_but).performClick();
        assertEquals("评论内容不能为空！", JobSupport.toast());
        ((EditText) input.findViewById(R.id.pop_comment_edit)).setText("今天练完了");
        input.findViewById(R.id.pop_comment_but).performClick();
        JobSupport.settle();
        assertEquals("评论成功！", JobSupport.toast());
        assertEquals("今天练完了", comments.get(0).getCommentBean().getContent());
        assertEquals(String.valueOf(before + 1), badge.getText().toString());
        // Tapping the new comment at row 0 opens CommentActivity.
        JobSupport.item(((ViewGroup) training.findViewById(R.id.video_vp)).getChildAt(1).findViewById(R.id.recyclerView), 0);
        assertTrue(JobSupport.next(main) instanceof CommentActivity);

        // The popup's image button posts a second comment, so the badge ends two above where it
        // started.
        input.findViewById(R.id.pop_comment_image).performClick();
        JobSupport.pick(main, "picked.png");
        JobSupport.waitFor(() -> comments.get(0).getCommentBean().getConimg().size() == 1);
        assertEquals(String.valueOf(before + 2), badge.getText().toString());
    }
}
