/*
 * Logs in as a seeded user, opens the user-centre tab of the main screen and taps the invite
 * entry. It then starts the screen that tap opened and checks the invite code, the invited users
 * from the server and copying the code.
 */
package com.ixvarix.titaidashi.module.Invite;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J48: invite friends: my invite code (tap to copy) and those who signed up with it, with whether it took effect. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Before
    public void setUp() {
        // reset clears the singletons and starts the server before login, so each test begins
        // fresh.
        JobSupport.reset();
        JobSupport.login("13900000170", "170170");
    }

    private static String row(RecyclerView list, int position) {
        // Returns the row's phone and status joined by one space, which is the form the assertions
        // compare.
        View row = JobSupport.row(list, position);
        return ((TextView) row.findViewById(R.id.item_invite_phone)).getText() + " " + ((TextView) row.findViewById(R.id.item_invite_status)).getText();
    }

    @Test
    public void showsMyCodeAndThoseInvited() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        // Tab 2 is the user centre, which holds the invite entry.
        JobSupport.tab(main, 2);
        JobSupport.click(main, R.id.linear_invite);
        InviteActivity invite = (InviteActivity) JobSupport.next(main);
        assertEquals("我的邀请码：TT0170", ((TextView) invite.findViewById(R.id.tv_invite_code)).getText().toString());
        RecyclerView list = invite.findViewById(R.id.recyclerView);
        assertEquals("13900000171 已生效", row(list, 0));
        // The first invited user shows as taken effect and the second as not yet.
        assertEquals("13900000172 未生效", row(list, 1));

        JobSupport.click(invite, R.id.tv_invite_code);
        // Tapping the code copies only the code itself, without the label text.
        assertEquals("TT0170", ((ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }
}
