/*
 * Follows the membership purchase from the mine tab: the plan list and non-member status, the
 * terms page, a cancelled payment that leaves the status unchanged, and a paid WeChat order. After
 * payment it checks the group screen message, the expiry date shown and the session's member flag.
 */
package com.ixvarix.titaidashi.module.member;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.module.addgroup.AddGroupActivity;
import com.ixvarix.titaidashi.module.h5.H5Activity;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.tencent.mm.opensdk.openapi.WXApiImplV10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24: buying membership from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class BuyMemberActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
        JobSupport.login("13800000012", "123456");
    }

    private static String text(BuyMemberActivity buy, int id) {
        return ((TextView) buy.findViewById(id)).getText().toString();
    }

    @Test
    public void plansTermsAndPurchase() {
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(2);
        JobSupport.settle();
        JobSupport.click(main, R.id.linear_member);
        BuyMemberActivity buy = (BuyMemberActivity) JobSupport.next(main);
        RecyclerView plans = buy.findViewById(R.id.recyclerView);
        assertEquals(2, plans.getAdapter().getItemCount());
        assertEquals("您不是态会员", text(buy, R.id.user_member));

        JobSupport.click(buy, R.id.member_deal);
        H5Activity terms = (H5Activity) JobSupport.next(buy);
        assertEquals("会员服务协议", ((TextView) terms.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // The terms open in H5Activity, whose WebView last loaded the member agreement page.
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("h5/member_agreement.html"));

        plans.findViewHolderForAdapterPosition(1).itemView.performClick();
        JobSupport.click(buy, R.id.member_pay_bt);
        // Before the paid flag is set the payment is cancelled, and the status text stays on
        // non-member.
        JobSupport.waitFor(() -> "订单支付取消".equals(JobSupport.toast()));
        assertEquals("您不是态会员", text(buy, R.id.user_member));

        // The static paid flag makes the next WeChat payment succeed.
        WXApiImplV10.paid = true;
        JobSupport.click(buy, R.id.member_wx_buy_rl);
        JobSupport.click(buy, R.id.member_pay_bt);
        JobSupport.settle();
        // payLatestOrder marks the newest server order paid and must find one, proving the pay
        // button created an order.
        assertNotNull(ApiServer.payLatestOrder());
        // The first started screen is taken off the queue; after settling, the next one is the
        // group screen.
        JobSupport.next(buy);
        JobSupport.settle();
        AddGroupActivity group = (AddGroupActivity) JobSupport.next(buy);
        assertEquals("会员购买成功!", ((TextView) group.findViewById(R.id.add_group_hint)).getText().toString());
        // The expiry shown is today plus 365 days in LocalDate's ISO form.
        assertEquals(LocalDate.now().plusDays(365) + "到期", text(buy, R.id.user_member));
        // The session's member flag is updated asynchronously, hence the wait.
        JobSupport.waitFor(() -> UserSession.getInstance().isMember());
    }
}
