/*
 * Tests phone log-in through the app's own navigation. open() goes from the main screen's third
 * tab to LoginActivity and then to PhoneLoginActivity, ticks the agreement box, and keeps the
 * LoginActivity in a field so each test can check that it finishes too. The password test first
 * fails with a wrong password, then expects user 1 and the main screen. The code test picks a
 * country code from the attribute list and requests an SMS code. It then reads that code back from
 * ApiServer and expects an account stored under code plus number, with the profile editor opening
 * next.
 */
package com.ixvarix.titaidashi.module.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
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
import static org.robolectric.Shadows.shadowOf;

/** J04: log in with phone by password or SMS code (a new number gets an account); the country code from PhoneAttrActivity. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {
    /**
     * Set by open(). Both tests assert that it finishes once phone log-in succeeds, so open() must
     * run before those checks.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    private PhoneLoginActivity open() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        // Tab index 2 must lead to LoginActivity here, which means no user is logged in at this
        // point; the cast on the next line depends on it.
        JobSupport.tab(main, 2);
        login = (LoginActivity) next(main);
        click(login, R.id.phone_login);
        PhoneLoginActivity screen = (PhoneLoginActivity) next(login);
        ((CheckBox) screen.findViewById(R.id.cb_deal)).setChecked(true);
        return screen;
    }

    @Test
    public void passwordLogInOpensTheMainScreen() {
        PhoneLoginActivity screen = open();
        // Password mode has to be switched on explicitly; the second test never clicks this, so it
        // logs in by SMS code.
        click(screen, R.id.switch_password);
        type(screen, R.id.phone_number, "13800000001");
        type(screen, R.id.password_et, "wrong1");
        click(screen, R.id.login_but);
        // The wrong-credentials toast comes only after the server answers, so it is awaited rather
        // than checked at once.
        waitFor(() -> "手机号或密码错误".equals(toast()));
        type(screen, R.id.password_et, "123456");
        click(screen, R.id.login_but);
        waitFor(screen::isFinishing);
        // Logging in as 13800000001 with 123456 yields user id 1 from the server data.
        assertEquals("1", UserSession.getInstance().getUserId());
        assertTrue(login.isFinishing());
        assertTrue(next(screen) instanceof TiTaiMainActivity);
    }

    @Test
    public void codeLogInOfANewNumberAbroadMakesAnAccount() {
        PhoneLoginActivity screen = open();
        // With no number typed, the empty-number toast appears immediately, without a server call.
        click(screen, R.id.login_but);
        assertEquals("手机号不能为空！", toast());
        click(screen, R.id.phone_attr);
        // The request intent is captured before next() takes the started picker, so the picker's
        // result can later be delivered against this same request.
        Intent pick = shadowOf(screen).peekNextStartedActivityForResult().intent;
        Activity attr = next(screen);
        View row = attr.findViewById(R.id.tv_name);
        String label = ((TextView) row).getText().toString();
        // Climbs from the name text up to the RecyclerView's direct child, the row view that
        // handles the click.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(attr.isFinishing());
        // Robolectric does not pass results between activities by itself, so the picker's result
        // intent is handed to the log-in screen here.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(attr).getResultIntent());
        String code = ((TextView) screen.findViewById(R.id.phone_attr)).getText().toString();
        // The chosen row's label ends with the code in brackets. For example, a label ending in
        // "(X)" must leave X as the button text.
        assertTrue(label.endsWith("(" + code + ")"));

        type(screen, R.id.phone_number, "5550801");
        click(screen, R.id.login_but);
        // A number without a code is refused locally with the ask-for-code toast, so no waiting is
        // needed.
        assertEquals("请输入验证码", toast());
        click(screen, R.id.get_code);
        // ApiServer keeps the issued code under the full number, country code first; for example,
        // code 86 gives the key 865550801.
        waitFor(() -> ApiServer.smsCode(code + "5550801") != null);
        type(screen, R.id.verification_code, ApiServer.smsCode(code + "5550801"));
        click(screen, R.id.login_but);
        waitFor(screen::isFinishing);
        // The stored phone is the country code joined to the local number. This shows that the
        // unknown number got a new account.
        assertEquals(code + "5550801", UserSession.getInstance().getPhone());
        assertTrue(login.isFinishing());
        // A new account opens the profile editor instead of the main screen.
        assertTrue(next(screen) instanceof ChangeUserInfoActivity);
    }
}
