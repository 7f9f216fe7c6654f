/*
 * Tests the 我的 tab of the main screen, which mine() reaches by logging in, starting the main
 * screen and selecting tab 2. Logging out shows its toast at once and restarts the screen with no
 * session. Deleting an account goes through a confirm dialog and a server reply, after which that
 * account's credentials are refused. The user centre shows the account's name, membership expiry,
 * invite code, course count, last body record and message dot, and MessageEvent 21 makes it
 * reload. text() and icon() read the views on that page.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.module.login.PhoneLoginActivity;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ixvarix.titaidashi.JobSupport.click;
import static com.ixvarix.titaidashi.JobSupport.next;
import static com.ixvarix.titaidashi.JobSupport.toast;
import static com.ixvarix.titaidashi.JobSupport.type;
import static com.ixvarix.titaidashi.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J09 log out and J10 delete the account, from 我的; J44: the user centre shows the user's data, membership, last body record and photo, and the message dot; it reloads on MessageEvent 21. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    private TiTaiMainActivity mine(String phone, String password) {
        JobSupport.login(phone, password);
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 2);
        return main;
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the toolbar's right icon was inflated from, which tells the icon
     * with the red dot apart from the one without.
     */
    static int icon(View page) {
        return shadowOf(((ImageView) page.findViewById(R.id.iv_toolbar_right)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void logOutRestartsTheMainScreenLoggedOut() {
        TiTaiMainActivity main = mine("13800000001", "123456");
        // Log-out gives its toast and finishes the screen without waiting.
        click(main, R.id.btn_login_out);
        assertEquals("退出登录成功！", toast());
        assertTrue(main.isFinishing());
        // next() takes the restarted main screen; after that the session must be logged out.
        next(main);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() {
        TiTaiMainActivity main = mine("13900000084", "888884");
        click(main, R.id.linear_unregister);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_sure).performClick();
        // The finish and the success toast come only after the server confirms the deletion, so
        // they are awaited.
        waitFor(main::isFinishing);
        assertEquals("账号注销成功！", toast());
        next(main);
        assertFalse(UserSession.getInstance().isLoggedIn());

        // Logging in again with the deleted account's own number and password must fail like a
        // wrong password.
        PhoneLoginActivity phone = JobSupport.start(PhoneLoginActivity.class);
        click(phone, R.id.switch_password);
        type(phone, R.id.phone_number, "13900000084");
        type(phone, R.id.password_et, "888884");
        ((android.widget.CheckBox) phone.findViewById(R.id.cb_deal)).setChecked(true);
        click(phone, R.id.login_but);
        waitFor(() -> "手机号或密码错误".equals(toast()));
    }

    @Test
    public void showsTheUserCentreAndReloadsWhenARecordIsAdded() {
        TiTaiMainActivity main = mine("13900000170", "170170");
        // The outer pager's current page, which is the user centre after tab 2.
        View mine = JobSupport.page(main, R.id.main_viewpager);
        assertEquals("中心", text(mine, R.id.my_user_name));
        // The expiry text must end with 到期; the date before it is not checked.
        assertTrue(text(mine, R.id.my_member_date).endsWith("到期"));
        assertEquals("TT0170", text(mine, R.id.tv_mine_invite));
        assertEquals("2", text(mine, R.id.tv_course_num));
        assertEquals("臀围", text(mine, R.id.mine_body_name));
        assertEquals("88", text(mine, R.id.mine_body_num));
        assertEquals("cm", text(mine, R.id.mine_body_unit));
        // The record time must be filled in, neither empty nor the 暂无数据 placeholder.
        assertTrue(!text(mine, R.id.mine_record_time).isEmpty() && !text(mine, R.id.mine_record_time).equals("暂无数据"));
        // This account starts with unread messages, so the icon shows the red dot.
        assertEquals(R.mipmap.message_red, icon(mine));
        JobSupport.click(main, R.id.linear_pinggu);
        // With no report generated, the assessment entry only shows a toast.
        assertEquals("评估报告未生成", JobSupport.toast());

        // Event code 21 reloads the centre. After settle the icon is the one without the dot.
        EventBus.getDefault().post(new MessageEvent(21));
        JobSupport.settle();
        assertEquals(R.mipmap.message, icon(mine));
    }
}
