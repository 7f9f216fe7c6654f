/*
 * Tests registration in two ways: starting from the phone log-in screen's toolbar button, and
 * starting RegisterActivity directly. The success path passes the local checks in order, first the
 * six-character password minimum and then the agreement box. After that the server creates the
 * account, the session holds the new phone, and the profile editor opens. The refusal path submits
 * an already registered number and expects the matching toast.
 */
package com.ixvarix.titaidashi.module.login;

import android.widget.CheckBox;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.module.mine.ChangeUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

import static com.ixvarix.titaidashi.JobSupport.click;
import static com.ixvarix.titaidashi.JobSupport.next;
import static com.ixvarix.titaidashi.JobSupport.toast;
import static com.ixvarix.titaidashi.JobSupport.type;
import static com.ixvarix.titaidashi.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J05: register with phone, SMS code and password, from the phone log-in screen's 注册. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void registerMakesAnAccountAndOpensTheProfile() {
        PhoneLoginActivity phone = JobSupport.start(PhoneLoginActivity.class);
        // The toolbar's right-hand button opens RegisterActivity.
        click(phone, R.id.relative_toolbar_right);
        RegisterActivity screen = (RegisterActivity) next(phone);
        type(screen, R.id.phone_number, "13900008302");
        click(screen, R.id.get_code);
        // Waits until the server side has issued a code for this number, then types that same code
        // back.
        waitFor(() -> ApiServer.smsCode("13900008302") != null);
        type(screen, R.id.verification_code, ApiServer.smsCode("13900008302"));
        type(screen, R.id.password_et, "12345");
        click(screen, R.id.login_but);
        // Five characters fail the six-character minimum. The check is local, so the toast is
        // already there without waiting.
        assertEquals("密码长度不能小于6位", toast());
        type(screen, R.id.password_et, "123456");
        click(screen, R.id.login_but);
        // The agreement is checked only after the password length passes, so this toast appears
        // once the password is long enough.
        assertEquals("请阅读并同意用户协议和隐私条款！", toast());
        ((CheckBox) screen.findViewById(R.id.cb_deal)).setChecked(true);
        click(screen, R.id.login_but);
        waitFor(screen::isFinishing);
        // The success toast and the finish follow the server reply, which is why the finish is
        // awaited first.
        assertEquals("注册成功", toast());
        assertEquals("13900008302", UserSession.getInstance().getPhone());
        assertTrue(next(screen) instanceof ChangeUserInfoActivity);
    }

    @Test
    public void aRegisteredNumberIsRefused() {
        RegisterActivity screen = JobSupport.start(RegisterActivity.class);
        type(screen, R.id.phone_number, "13800000001");
        // This code was never requested, yet the expected toast is the already-registered one
        // rather than a code error.
        type(screen, R.id.verification_code, "000000");
        type(screen, R.id.password_et, "123456");
        ((CheckBox) screen.findViewById(R.id.cb_deal)).setChecked(true);
        click(screen, R.id.login_but);
        waitFor(() -> "该手机号已注册".equals(toast()));
    }
}
