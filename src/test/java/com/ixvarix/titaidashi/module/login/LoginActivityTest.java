/*
 * Tests WeChat sign-in followed by phone binding under Robolectric. weChatSignIn() opens the main
 * screen and moves to the tab that starts LoginActivity. It then taps WeChat login and waits for
 * the WeChat entry screen to finish, by which point LoginActivity is finishing and
 * BindPhoneActivity has been started. bind() waits for the server to hold an SMS code, types it,
 * ticks the agreement box and logs in. Each test sets WeChat API flags first to reach the
 * known-user, new-user or not-installed path.
 */
package com.ixvarix.titaidashi.module.login;

import android.app.Activity;
import android.widget.CheckBox;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.mine.ChangeUserInfoActivity;
import com.tencent.mm.opensdk.openapi.WXApiImplV10;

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

/** J02 WeChat sign-in and J03 binding a phone: every WeChat user goes through BindPhoneActivity, the server links the account. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    /** From the main screen's 我的 tab through WeChat to the phone binding screen; LoginActivity closes (EB 2). */
    private BindPhoneActivity weChatSignIn() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        JobSupport.tab(main, 2);
        LoginActivity login = (LoginActivity) next(main);
        click(login, R.id.wx_login);
        Activity entry = next(login);
        waitFor(entry::isFinishing);
        assertTrue(login.isFinishing());
        return (BindPhoneActivity) next(entry);
    }

    private void bind(BindPhoneActivity bind, String phone) {
        // Polls until the server holds a code for this phone, since the request sent by get_code
        // completes later.
        waitFor(() -> ApiServer.smsCode(phone) != null);
        type(bind, R.id.verification_code, ApiServer.smsCode(phone));
        ((CheckBox) bind.findViewById(R.id.cb_deal)).setChecked(true);
        click(bind, R.id.login_but);
        // Login is asynchronous, so the session is polled until it reports a logged-in user.
        waitFor(() -> UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void knownWeChatUserBindsHisRegisteredPhoneWithAnInvitationCodeAndLogsIn() {
        BindPhoneActivity bind = weChatSignIn();
        type(bind, R.id.phone_number, "13800000002");
        // The first code request for this registered phone is refused until an invitation code is
        // typed; the second request, with TT0001, leads to the code bind() waits for.
        click(bind, R.id.get_code);
        waitFor(() -> "请输入邀请码".equals(toast()));
        type(bind, R.id.invitation_code, "TT0001");
        click(bind, R.id.get_code);
        bind(bind, "13800000002");
        // The bound account is user 2, and the next screen is the main screen.
        assertEquals("2", UserSession.getInstance().getUserId());
        assertTrue(next(bind) instanceof TiTaiMainActivity);
    }

    @Test
    public void newWeChatUserGetsAnAccountAndGoesOnToHisProfile() {
        // Set before sign-in so the WeChat login returns an id the server has no account for.
        WXApiImplV10.loggedInUser = "wx_openid_new";
        BindPhoneActivity bind = weChatSignIn();
        // Login with an empty phone box is refused with a toast before any request.
        click(bind, R.id.login_but);
        assertEquals("手机号不能为空！", toast());
        type(bind, R.id.phone_number, "13900008301");
        click(bind, R.id.get_code);
        bind(bind, "13900008301");
        assertEquals("13900008301", UserSession.getInstance().getPhone());
        // A newly created account goes on to the profile screen instead of the main screen.
        assertTrue(next(bind) instanceof ChangeUserInfoActivity);
    }

    @Test
    public void withoutWeChatInstalledAsksToInstallIt() {
        // With the installed flag off, the WeChat button only shows a toast asking to install
        // WeChat.
        WXApiImplV10.installed = false;
        LoginActivity login = JobSupport.start(LoginActivity.class);
        click(login, R.id.wx_login);
        assertEquals("请先下载安装微信！", toast());
    }
}
