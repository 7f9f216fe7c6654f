/*
 * Changes the password from the mine tab through ChangePasswordActivity and checks each refusal in
 * turn. The mismatched confirmation is caught on the screen, the wrong old password by the server,
 * and a successful change closes the screen, after which the new password logs the same user in.
 */
package com.ixvarix.titaidashi.module.mine;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ixvarix.titaidashi.JobSupport.click;
import static com.ixvarix.titaidashi.JobSupport.next;
import static com.ixvarix.titaidashi.JobSupport.toast;
import static com.ixvarix.titaidashi.JobSupport.type;
import static com.ixvarix.titaidashi.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** J08: change the password from 我的; the server checks the old one; the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void changePasswordThenLogInWithIt() {
        JobSupport.login("13900000083", "888883");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 2);
        click(main, R.id.linear_password);
        ChangePasswordActivity screen = (ChangePasswordActivity) next(main);
        type(screen, R.id.change_password_old_et, "000000");
        type(screen, R.id.change_password_new_et, "999993");
        type(screen, R.id.change_password_new_et_1, "999994");
        click(screen, R.id.change_password_bt);
        // The mismatch toast is checked without waiting, so it is shown before any request is
        // sent.
        assertEquals("新密码不一致!", toast());
        type(screen, R.id.change_password_new_et_1, "999993");
        click(screen, R.id.change_password_bt);
        // The wrong old password is only found by the server, so the toast arrives asynchronously.
        waitFor(() -> "原密码错误".equals(toast()));
        type(screen, R.id.change_password_old_et, "888883");
        // A trailing space counts as a different password; the confirmation is not trimmed.
        type(screen, R.id.change_password_new_et_1, "999993 ");
        click(screen, R.id.change_password_bt);
        assertEquals("新密码不一致!", toast());
        type(screen, R.id.change_password_new_et_1, "999993");
        click(screen, R.id.change_password_bt);
        // The screen finishes on success, before the success toast is checked.
        waitFor(screen::isFinishing);
        assertEquals("修改成功", toast());
        JobSupport.login("13900000083", "999993");
        // Logging in with the new password gives the same user id.
        assertEquals("83", UserSession.getInstance().getUserId());
    }
}
