/*
 * Tests three behaviours of the main screen. First, a start while logged out sets
 * MyApplication.debugEnabled, and a start while logged in rewrites bg_status. Second, a stale
 * token brings up ExitLoginDialog, and confirming it clears the stored token and returns to
 * LoginActivity. Third, push messages whose body.custom value is 10 open the assessment report,
 * and those whose value is 15 reload the home feed. Each check first resets the value it watches,
 * so a wait can only pass once the screen has acted.
 */
package com.ixvarix.titaidashi.module.main;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.application.MyApplication;
import com.ixvarix.titaidashi.dialog.ExitLoginDialog;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.module.front.FrontActivity;
import com.ixvarix.titaidashi.module.h5.H5Activity;
import com.ixvarix.titaidashi.module.login.LoginActivity;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ixvarix.titaidashi.JobSupport.next;
import static com.ixvarix.titaidashi.JobSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's session refresh, push messages, and J11: a stale token (a newer log-in elsewhere) forces the user offline. */
@RunWith(RobolectricTestRunner.class)
public class TiTaiMainActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void loggedOutReadsIsCodeLoggedInRereadsTheAccount() {
        // Cleared first, so the wait below passes only if the logged-out start sets it again.
        MyApplication.debugEnabled = false;
        JobSupport.start(TiTaiMainActivity.class);
        waitFor(() -> MyApplication.debugEnabled);

        JobSupport.login("13800000002", "654321");
        // Set to 0 so that seeing 1 proves the logged-in start reread the account and saved its
        // status.
        SharedPreferencesUtil.saveInt("bg_status", 0);
        JobSupport.start(TiTaiMainActivity.class);
        waitFor(() -> SharedPreferencesUtil.getInt("bg_status") == 1);
    }

    @Test
    public void staleTokenLeadsBackToLogIn() {
        JobSupport.login("13800000001", "123456");
        // Token from the first session. The second log-in makes the server issue a newer one,
        // leaving this one stale.
        String stale = UserSession.getInstance().getToken();
        JobSupport.login("13800000001", "123456");
        // Putting the old token back in preferences and refreshing the session makes the main
        // screen present that token.
        SharedPreferencesUtil.saveString("token", stale);
        UserSession.getInstance().refresh();

        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        // The server's rejection arrives asynchronously, so the test waits for the dialog to be
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录已失效", JobSupport.toast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitLoginDialog);
        // Confirming ends the session: the main screen finishes, the stored token becomes an empty
        // string, and LoginActivity starts.
        dialog.findViewById(R.id.btn_dialog_sure).performClick();
        assertTrue(main.isFinishing());
        assertEquals("", SharedPreferencesUtil.getString("token"));
        assertTrue(next(main) instanceof LoginActivity);
    }

    @Test
    public void pushMessagesOpenTheReportAndReloadTheFeed() throws JSONException {
        JobSupport.login("13900000091", "999991");
        // FrontActivity first shows a dialog, and the main screen appears only after it is
        // confirmed and settled.
        FrontActivity front = JobSupport.start(FrontActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick(); // agreeing starts push
        JobSupport.settle();
        TiTaiMainActivity main = (TiTaiMainActivity) next(front);

        // The custom value 10 starts H5Activity with type 评估报告.
        push(main, "10");
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), report.getComponent().getClassName());
        assertEquals("评估报告", report.getStringExtra("type"));

        // Saves row 0's view count as text before the video is opened.
        String browse = hotViews(main);
        JobSupport.row(main, R.id.header_hot_rv, 0).performClick();
        next(main); // the video's page counts a view on the server
        // The custom value 15 reloads the feed. The count must then be exactly one higher, for
        // example 7 becomes 8.
        push(main, "15");
        waitFor(() -> !browse.equals(hotViews(main)));
        assertEquals(Integer.parseInt(browse) + 1, Integer.parseInt(hotViews(main)));
    }

    /** Hands the push stand-in a custom message, as Umeng delivers one. */
    private static void push(TiTaiMainActivity main, String custom) throws JSONException {
        // The code travels in body.custom, for example {"body":{"custom":"15"}}. settle lets the
        // work started by the handler run before the caller checks.
        PushAgent.getInstance(main).getMessageHandler()
                .handleMessage(main, new UMessage(new JSONObject().put("body", new JSONObject().put("custom", custom))));
        JobSupport.settle();
    }

    private static String hotViews(TiTaiMainActivity main) {
        // Reads row 0's view count as displayed text; callers compare it or parse it as an int.
        return ((TextView) JobSupport.row(main, R.id.header_hot_rv, 0).findViewById(R.id.circle_look)).getText().toString();
    }
}
