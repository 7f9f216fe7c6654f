/*
 * Opens the message centre from the mine tab's toolbar icon and checks the replies page, the
 * system page and opening a reply's thread. The toolbar icon is read back through its drawable
 * resource id: red while unread messages exist, plain after the message screen is closed and the
 * user centre reloads.
 */
package com.ixvarix.titaidashi.module.message;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.comment.CommentActivity;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J46: replies to me and system messages; a reply opens its thread; closing the screen reloads the user centre (EB 8). */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
        JobSupport.login("13900000170", "170170");
    }

    /**
     * Compares drawables by the resource id they were created from, which Robolectric records.
     */
    private static int icon(View mine) {
        return shadowOf(((ImageView) mine.findViewById(R.id.iv_toolbar_right)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void readsRepliesAndSystemMessagesAndOpensAThread() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 2);
        View mine = JobSupport.page(main, R.id.main_viewpager);
        // The red icon is shown because this user has unread messages.
        assertEquals(R.mipmap.message_red, icon(mine));
        mine.findViewById(R.id.relative_toolbar_right).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), started.getComponent().getClassName());
        // The message screen is built from the captured intent so that its lifecycle can later be
        // ended through the controller.
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, started).setup();
        JobSupport.settle();
        MessageActivity messages = controller.get();

        RecyclerView replies = JobSupport.page(messages, R.id.message_vp).findViewById(R.id.recyclerView);
        View reply = JobSupport.row(replies, 0);
        // Row 0 shows the replier's name and the user's own comment prefixed with 我：.
        assertEquals("阿态", ((TextView) reply.findViewById(R.id.item_comment_user)).getText().toString());
        assertEquals("我：圆肩怎么练", ((TextView) reply.findViewById(R.id.item_my_comment_content)).getText().toString());

        JobSupport.tab(messages.findViewById(R.id.segment_tab), 1);
        assertEquals(1, ((ViewPager) messages.findViewById(R.id.message_vp)).getCurrentItem());
        RecyclerView system = JobSupport.page(messages, R.id.message_vp).findViewById(R.id.recyclerView);
        // The system page holds two messages.
        assertEquals(2, system.getAdapter().getItemCount());

        // The reply view kept from the first page is clicked after switching tabs, and it opens
        // the comment thread.
        reply.performClick();
        CommentActivity thread = (CommentActivity) JobSupport.next(messages);
        assertEquals("圆肩怎么练", ((TextView) thread.findViewById(R.id.item_comment_content)).getText().toString());

        // Destroying the message screen triggers the user-centre reload, after which the icon is
        // the plain one.
        controller.pause().stop().destroy();
        JobSupport.settle();
        assertEquals(R.mipmap.message, icon(mine));
    }
}
