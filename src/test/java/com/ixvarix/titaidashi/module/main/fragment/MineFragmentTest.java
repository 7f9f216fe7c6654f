package com.ixvarix.titaidashi.module.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J44: the user centre shows the user's data, membership, last body record and photo, and the message dot; it reloads on MessageEvent 21. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() {
        JobSupport.reset();
        JobSupport.login("13900000170", "170170");
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    static int icon(View page) {
        return shadowOf(((ImageView) page.findViewById(R.id.iv_toolbar_right)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheUserCentreAndReloadsWhenARecordIsAdded() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 2);
        View mine = JobSupport.page(main, R.id.main_viewpager);
        assertEquals("中心", text(mine, R.id.my_user_name));
        assertTrue(text(mine, R.id.my_member_date).endsWith("到期"));
        assertEquals("TT0170", text(mine, R.id.tv_mine_invite));
        assertEquals("2", text(mine, R.id.tv_course_num));
        assertEquals("臀围", text(mine, R.id.mine_body_name));
        assertEquals("88", text(mine, R.id.mine_body_num));
        assertEquals("cm", text(mine, R.id.mine_body_unit));
        assertTrue(!text(mine, R.id.mine_record_time).isEmpty() && !text(mine, R.id.mine_record_time).equals("暂无数据"));
        assertEquals(R.mipmap.message_red, icon(mine));
        JobSupport.click(main, R.id.linear_pinggu);
        assertEquals("评估报告未生成", JobSupport.toast());

        EventBus.getDefault().post(new MessageEvent(21));
        JobSupport.settle();
        assertEquals(R.mipmap.message, icon(mine));
    }
}
