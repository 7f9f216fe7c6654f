/*
 * Writes the values login stores to SharedPreferencesUtil, then checks that UserSession reads them
 * back after refresh. After deleteAll and another refresh, the session must report that it is
 * logged out.
 */
package com.ixvarix.titaidashi.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** UserSession reads back what login saves, and logout (deleteAll) ends the session. */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void readsWhatLoginSaves() {
        SharedPreferencesUtil.saveString("id", "12");
        SharedPreferencesUtil.saveString("token", "tk12");
        SharedPreferencesUtil.saveString("phone", "13800000000");
        SharedPreferencesUtil.saveString("type", "1");
        SharedPreferencesUtil.saveBoolean("member", true);
        // Stored as the string "3" but read back as the number 3.
        SharedPreferencesUtil.saveString("messageNum", "3");
        UserSession session = UserSession.getInstance();
        // refresh runs before the checks, so the session reflects the values just written.
        session.refresh();
        assertTrue(session.isLoggedIn());
        assertEquals("12", session.getUserId());
        assertEquals("tk12", session.getToken());
        assertEquals("13800000000", session.getPhone());
        assertEquals("1", session.getType());
        assertTrue(session.isMember());
        assertEquals(3, session.getMessageNum());

        SharedPreferencesUtil.deleteAll();
        // Without this refresh, the session is not checked against the cleared store.
        session.refresh();
        assertFalse(session.isLoggedIn());
    }
}
