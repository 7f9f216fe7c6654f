package com.ixvarix.titaidashi.module.main;

import android.app.Dialog;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.application.MyApplication;
import com.ixvarix.titaidashi.dialog.ExitLoginDialog;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.module.login.LoginActivity;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ixvarix.titaidashi.JobSupport.next;
import static com.ixvarix.titaidashi.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen's session refresh, and J11: a stale token (a newer log-in elsewhere) forces the user offline. */
@RunWith(RobolectricTestRunner.class)
public class TiTaiMainActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void loggedOutReadsIsCodeLoggedInRereadsTheAccount() {
        MyApplication.debugEnabled = false;
        JobSupport.start(TiTaiMainActivity.class);
        waitFor(() -> MyApplication.debugEnabled);

        JobSupport.login("13800000002", "654321");
        SharedPreferencesUtil.saveInt("bg_status", 0);
        JobSupport.start(TiTaiMainActivity.class);
        waitFor(() -> SharedPreferencesUtil.getInt("bg_status") == 1);
    }

    @Test
    public void staleTokenLeadsBackToLogIn() {
        JobSupport.login("13800000001", "123456");
        String stale = UserSession.getInstance().getToken();
        JobSupport.login("13800000001", "123456");
        SharedPreferencesUtil.saveString("token", stale);
        UserSession.getInstance().refresh();

        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录已失效", JobSupport.toast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitLoginDialog);
        dialog.findViewById(R.id.btn_dialog_sure).performClick();
        assertTrue(main.isFinishing());
        assertEquals("", SharedPreferencesUtil.getString("token"));
        assertTrue(next(main) instanceof LoginActivity);
    }
}
