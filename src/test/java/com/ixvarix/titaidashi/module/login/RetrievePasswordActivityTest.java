/*
 * Tests the forgotten-password screen reached from phone log-in. The success path requests an SMS
 * code, reads it from ApiServer, and first submits a mismatched confirmation to hit the local
 * mismatch check. It then resets the password and proves the change by logging in with the new
 * password. The refusal path submits a code that was never issued and waits for the server's
 * wrong-code toast.
 */
package com.ixvarix.titaidashi.module.login;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.UserSession;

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

/** J06: reset a forgotten password from the phone log-in screen, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        PhoneLoginActivity phone = JobSupport.start(PhoneLoginActivity.class);
        click(phone, R.id.forget_password);
        RetrievePasswordActivity screen = (RetrievePasswordActivity) next(phone);
        type(screen, R.id.phone_number, "13900000081");
        click(screen, R.id.get_code);
        waitFor(() -> ApiServer.smsCode("13900000081") != null);
        type(screen, R.id.verification_code, ApiServer.smsCode("13900000081"));
        // nanoTime modulo 1000000 gives at most six digits, so for example a time ending in
        // 4123456 gives new123456. Each run therefore sets a different password.
        String password = "new" + System.nanoTime() % 1000000;
        type(screen, R.id.password_et, password);
        // The confirmation differs by one trailing character, which the mismatch check must catch
        // before any server call.
        type(screen, R.id.password_et1, password + "x");
        click(screen, R.id.login_but);
        assertEquals("密码不一致，请重新输入", toast());
        type(screen, R.id.password_et1, password);
        click(screen, R.id.login_but);
        waitFor(screen::isFinishing);
        assertEquals("密码已重置，请重新登录！", toast());
        // Logging in with the new password proves the server stored it. This number maps to user
        // 81.
        JobSupport.login("13900000081", password);
        assertEquals("81", UserSession.getInstance().getUserId());
    }

    @Test
    public void aWrongCodeIsRefused() {
        RetrievePasswordActivity screen = JobSupport.start(RetrievePasswordActivity.class);
        type(screen, R.id.phone_number, "13900000081");
        // 000000 was never issued for this number, so the server answers with the wrong-code
        // toast, which is awaited.
        type(screen, R.id.verification_code, "000000");
        type(screen, R.id.password_et, "abcdef");
        type(screen, R.id.password_et1, "abcdef");
        click(screen, R.id.login_but);
        waitFor(() -> "验证码错误".equals(toast()));
    }
}
