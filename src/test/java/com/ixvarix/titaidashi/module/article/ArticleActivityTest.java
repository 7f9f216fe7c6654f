/*
 * Covers reading and commenting on articles under Robolectric; setUp resets state and logs in
 * before each test. article() opens ArticleActivity for a given id. comments() reads the data
 * behind its comment list, where each UserComment carries a top-level comment bean or a reply
 * bean. The first test pages the article list, opens an article and a recommended video. The
 * second posts text, attaches a picture and replies to a name inside a reply. The third checks
 * refusals when the article did not load or the picked image is unusable, with picked() feeding
 * one LocalMedia back as the selector's result and returning the toast it caused.
 */
package com.ixvarix.titaidashi.module.article;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.CommentBean;
import com.ixvarix.titaidashi.model.UserComment;
import com.ixvarix.titaidashi.module.main.ArticleListActivity;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.play.VideoPlayActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J19 read articles; J20 comment on an article (text, picture, reply to a name). */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
        JobSupport.login("13900000100", "100100");
    }

    static ArticleActivity article(String id) {
        // Uses the application context, so no parent screen has to exist; the id travels in the
        // articleId extra.
        return JobSupport.start(ArticleActivity.class, new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class).putExtra("articleId", id));
    }

    @SuppressWarnings("unchecked")
    static List<UserComment> comments(Activity screen) {
        // Called again after each action instead of being held, so every assert reads the
        // adapter's current data.
        return ((BaseQuickAdapter<UserComment, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    private static List<?> articles(RecyclerView rows) {
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
    }

    @Test
    public void readsAnArticleFromTheListWithItsBodyRecommendationsAndComments() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.click(main, R.id.ll_article_more);
        ArticleListActivity list = (ArticleListActivity) JobSupport.next(main);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The first page holds 10 articles. Reaching row 10 loads 2 more (12), and reaching row 12
        // loads none, which shows that paging stops at the end.
        assertEquals(10, articles(rows).size());
        JobSupport.row(rows, 10);
        JobSupport.settle();
        assertEquals(12, articles(rows).size());
        JobSupport.row(rows, 12);
        JobSupport.settle();
        assertEquals(12, articles(rows).size());

        // Row 2 must open the article whose title, view count suffix, body and comment are
        // asserted below.
        JobSupport.row(rows, 2).performClick();
        ArticleActivity article = (ArticleActivity) JobSupport.next(list);
        assertEquals("骨盆前倾的三个信号", ((TextView) article.findViewById(R.id.header_article_title)).getText().toString());
        assertTrue(((TextView) article.findViewById(R.id.header_article_look)).getText().toString().endsWith("浏览"));
        WebView body = article.findViewById(R.id.header_article_content);
        // The body is loaded as HTML data with a base URL, so its text is checked in the shadow's
        // last loaded data and not through a URL.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("骨盆前倾常伴腰椎前凸加大"));
        assertTrue(comments(article).stream().anyMatch(c -> c.getCommentBean() != null && "原来腰疼和骨盆有关".equals(c.getCommentBean().getContent())));

        RecyclerView hot = article.findViewById(R.id.header_recycle_hot);
        // There are exactly three recommendations; tapping the first starts VideoPlayActivity with
        // video_id "1".
        assertEquals(3, hot.getAdapter().getItemCount());
        JobSupport.row(hot, 0).performClick();
        Intent video = shadowOf(article).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1", video.getStringExtra("video_id"));
    }

    @Test
    public void commentsWithTextOrAPictureAndRepliesToANameInAReply() {
        ArticleActivity article = article("3");
        // An empty box is refused with a toast before any request; after text is typed, the new
        // comment is inserted at index 0.
        JobSupport.click(article, R.id.article_but);
        assertEquals("评论内容不能为空！", JobSupport.toast());
        JobSupport.type(article, R.id.article_edit, "写得真好");
        JobSupport.click(article, R.id.article_but);
        JobSupport.settle();
        assertEquals("评论成功！", JobSupport.toast());
        assertEquals("写得真好", comments(article).get(0).getCommentBean().getContent());

        JobSupport.click(article, R.id.article_image);
        // The picture attaches to the comment at index 0 and arrives later, so the test polls
        // until its image list holds one entry.
        JobSupport.pick(article, "picked.png");
        JobSupport.waitFor(() -> comments(article).get(0).getCommentBean().getConimg().size() == 1);

        // Scans for the row whose reply bean has id 953; if no row matches, get throws
        // IndexOutOfBoundsException.
        int at = 0;
        while (comments(article).get(at).getReplyBean() == null || !"953".equals(comments(article).get(at).getReplyBean().getId())) {
            at++;
        }
        // The top-level comment that owns this reply sits three rows above it, e.g. a reply at 7
        // has its parent at 4; its reply count is read before replying.
        int replies = Integer.parseInt(comments(article).get(at - 3).getCommentBean().getNum());
        // The view row is one past the data index. The first clickable span in the reply line is
        // the name, and clicking it sets the input hint to a reply to that person.
        TextView line = JobSupport.row(article.findViewById(R.id.recyclerView), at + 1).findViewById(R.id.replay_text);
        ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class)[0].onClick(line);
        EditText edit = article.findViewById(R.id.article_edit);
        assertEquals("回复 小体", edit.getHint().toString());
        JobSupport.type(article, R.id.article_edit, "加油");
        JobSupport.click(article, R.id.article_but);
        JobSupport.settle();
        assertEquals("回复成功！", JobSupport.toast());
        // The new reply lands right after the one it answers, at data index at + 1, addressed to
        // reviewer id 1, and the parent's count rises by one, e.g. from 2 to 3.
        CommentBean reply = comments(article).get(at + 1).getReplyBean();
        assertEquals("加油", reply.getContent());
        assertEquals("1", reply.getTo_reviewer_id());
        assertEquals(replies + 1, Integer.parseInt(comments(article).get(at - 3).getCommentBean().getNum()));
    }

    @Test
    public void noCommentBeforeTheArticleLoadsNorWithAPictureThatCannotBeHad() {
        // Article 999 fails to load, so commenting afterwards is refused with a load-failure toast
        // instead of being sent.
        ArticleActivity missing = article("999");
        assertEquals("文章不存在", JobSupport.toast());
        JobSupport.type(missing, R.id.article_edit, "看不到");
        JobSupport.click(missing, R.id.article_but);
        assertEquals("文章内容加载失败！", JobSupport.toast());

        ArticleActivity article = article("3");
        // An empty LocalMedia and one whose file does not exist produce two different refusal
        // toasts.
        assertEquals("图片获取失败！", picked(article, new LocalMedia()));
        assertEquals("文件不存在", picked(article, LocalMedia.generateLocalMedia(article.getCacheDir() + "/gone.png", "image/png")));
    }

    private static String picked(ArticleActivity article, LocalMedia media) {
        // Clicking the image button queues the selector launch; that launch is then answered from
        // the for-result queue with a one-item list.
        JobSupport.click(article, R.id.article_image);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(article).receiveResult(shadowOf(article).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        JobSupport.settle();
        return JobSupport.toast();
    }
}
