package com.ixvarix.titaidashi.module.main.fragment;

import android.app.Dialog;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.module.login.PhoneLoginActivity;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;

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

/** J09 log out and J10 delete the account, from 我的. */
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

    @Test
    public void logOutRestartsTheMainScreenLoggedOut() {
        TiTaiMainActivity main = mine("13800000001", "123456");
        click(main, R.id.btn_login_out);
        assertEquals("退出登录成功！", toast());
        assertTrue(main.isFinishing());
        next(main);
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() {
        TiTaiMainActivity main = mine("13900000084", "888884");
        click(main, R.id.linear_unregister);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_sure).performClick();
        waitFor(main::isFinishing);
        assertEquals("账号注销成功！", toast());
        next(main);
        assertFalse(UserSession.getInstance().isLoggedIn());

        PhoneLoginActivity phone = JobSupport.start(PhoneLoginActivity.class);
        click(phone, R.id.switch_password);
        type(phone, R.id.phone_number, "13900000084");
        type(phone, R.id.password_et, "888884");
        ((android.widget.CheckBox) phone.findViewById(R.id.cb_deal)).setChecked(true);
        click(phone, R.id.login_but);
        waitFor(() -> "手机号或密码错误".equals(toast()));
    }
}
