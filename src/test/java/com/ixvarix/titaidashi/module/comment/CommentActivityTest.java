/*
 * Tests the comment thread screen under Robolectric, reached from an article's comment list or
 * started directly by comment id. rows() reads any list's adapter data under the caller's element
 * type: UserComment rows on the article, and reply beans on the thread. replies() finds the reply
 * count of top-level comment 951 among the article's rows. The count shows that the article list
 * reloaded after a reply made in the thread. The second test starts a thread for a comment that
 * does not exist and checks that a reply is refused.
 */
package com.ixvarix.titaidashi.module.comment;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.CommentBean;
import com.ixvarix.titaidashi.model.UserComment;
import com.ixvarix.titaidashi.module.article.ArticleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** J21: open a comment thread from a comment list and reply; the list reloads (MessageEvent 17). */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
        JobSupport.login("13900000100", "100100");
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(android.app.Activity screen) {
        // Unchecked cast: a wrong T fails only when an element is used as that type, as at the
        // CommentBean cast below.
        return ((BaseQuickAdapter<T, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    private static String replies(ArticleActivity article) {
        for (UserComment c : CommentActivityTest.<UserComment>rows(article)) {
            // Only rows of item type 1 are checked, and the first with comment id 951 wins; null
            // is returned when none matches.
            if (c.getItemType() == 1 && "951".equals(c.getCommentBean().getId())) {
                return c.getCommentBean().getNum();
            }
        }
        return null;
    }

    @Test
    public void repliesInAThreadOpenedFromAnArticleAndTheArticleReloads() {
        ArticleActivity article = JobSupport.start(ArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("articleId", "3"));
        int top = 0;
        // Finds the first row whose top id is 951. View row top + 1 is clicked because the view
        // runs one row ahead of the data.
        while (!"951".equals(CommentActivityTest.<UserComment>rows(article).get(top).getTopId())) {
            top++;
        }
        JobSupport.row(article.findViewById(R.id.recyclerView), top + 1).performClick();
        CommentActivity thread = (CommentActivity) JobSupport.next(article);
        TextView count = thread.findViewById(R.id.item_comment_reply_num);
        assertEquals("阿态", ((TextView) thread.findViewById(R.id.item_comment_user)).getText().toString());
        // The header count matches the number of loaded replies, e.g. 2 replies shown as "2".
        int before = Integer.parseInt(count.getText().toString());
        assertEquals(before, rows(thread).size());

        // An empty reply is refused with a toast before any request.
        JobSupport.click(thread, R.id.comment_but);
        assertEquals("回复评论内容不能为空！", JobSupport.toast());
        JobSupport.type(thread, R.id.comment_edit, "一起加油");
        JobSupport.click(thread, R.id.comment_but);
        JobSupport.settle();
        assertEquals("回复评论成功！", JobSupport.toast());
        // After one reply, the thread header and the article's row for 951 both show the old count
        // plus one, so the article list must have reloaded.
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        assertEquals(String.valueOf(before + 1), replies(article));

        // Tapping the user name on view row 1 makes the next reply address that user, as the hint
        // shows; the new row is appended last with reviewer id 1 and is_to 1.
        JobSupport.row(thread.findViewById(R.id.recyclerView), 1).findViewById(R.id.item_comment_user).performClick();
        assertEquals("回复 小体", ((EditText) thread.findViewById(R.id.comment_edit)).getHint().toString());
        JobSupport.type(thread, R.id.comment_edit, "明天见");
        JobSupport.click(thread, R.id.comment_but);
        JobSupport.settle();
        assertEquals("回复成功！", JobSupport.toast());
        CommentBean reply = (CommentBean) rows(thread).get(rows(thread).size() - 1);
        assertEquals("1", reply.getTo_reviewer_id());
        assertEquals("1", reply.getIs_to());
    }

    @Test
    public void aThreadThatDidNotLoadTakesNoReply() {
        // Comment 999 does not exist, so the thread shows a not-found toast and then refuses to
        // send with a load-failure toast.
        CommentActivity thread = JobSupport.start(CommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("comment_id", "999").putExtra("type", "1"));
        assertEquals("评论不存在", JobSupport.toast());
        JobSupport.type(thread, R.id.comment_edit, "有人吗");
        JobSupport.click(thread, R.id.comment_but);
        assertEquals("获取评论失败！", JobSupport.toast());
    }
}
