/*
 * Tests the posture report opened from the home header. It checks the score line and the toolbar
 * label, then opens item 1 of the analysis list, which starts a pager on page 1. There, next has
 * no further page, and previous goes back to page 0 with the first area and item. Card 0 opens a
 * share screen whose button shows the share dialog with its nickname title. The toolbar link
 * starts H5Activity, whose url is fetched over URL to check the old page's text. A second test
 * checks that an account without a report gets a toast from the me tab.
 */
package com.ixvarix.titaidashi.module.newtrain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.h5.H5Activity;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.view.PgJyShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38: the posture report. */
@RunWith(RobolectricTestRunner.class)
public class TrainReportActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    /**
     * Throws ClassCastException if the view is not a TextView and NullPointerException if it is
     * absent.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }


    @Test
    public void reportFromTheHomeTab() throws IOException {
        JobSupport.login("13800000002", "654321");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        // The header entry is waited for, since the home feed fills in after start.
        JobSupport.waitFor(() -> main.findViewById(R.id.header_ttpg_ll) != null);
        JobSupport.click(main, R.id.header_ttpg_ll);
        Activity report = JobSupport.next(main);
        // Waits for the score text, so the check does not read it before it loads.
        JobSupport.waitFor(() -> text(report, R.id.tv_info_pf).length() > 0);
        assertEquals("体态评分：76分", text(report, R.id.tv_info_pf));
        assertEquals("查看旧版", text(report, R.id.tv_toolbar_right));

        JobSupport.item(report.findViewById(R.id.recyclerView_jgfx), 1);
        Activity analysis = JobSupport.next(report);
        ViewPager pages = analysis.findViewById(R.id.vp_datas);
        JobSupport.waitFor(() -> pages.getAdapter() != null);
        // Item 1 of the list opens the analysis on the matching page 1.
        assertEquals(1, pages.getCurrentItem());
        JobSupport.click(analysis, R.id.button1);
        // Page 1 is the last page, so next only toasts.
        assertEquals("没有下一项！", JobSupport.toast());
        JobSupport.click(analysis, R.id.button);
        assertEquals(0, pages.getCurrentItem());
        // Settling after the page change lets page 0 bind before its views are read.
        JobSupport.settle();
        View place = JobSupport.page(analysis, R.id.vp_datas);
        assertEquals("头颈", ((TextView) place.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("头前伸(2级)", ((TextView) place.findViewById(R.id.item_name)).getText().toString());

        JobSupport.item(report.findViewById(R.id.recyclerView_crad), 0);
        Activity share = JobSupport.next(report);
        JobSupport.click(share, R.id.button);
        JobSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PgJyShareDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("阿态的体态基因", ((TextView) dialog.findViewById(R.id.item_nikename)).getText().toString());

        JobSupport.click(report, R.id.tv_toolbar_right);
        Intent old = shadowOf(report).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), old.getComponent().getClassName());
        // The old report url is really opened with URL.openStream and its body read as UTF-8;
        // try-with-resources closes the stream even if the assertion fails.
        try (InputStream page = new URL(old.getStringExtra("url")).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("阿态 体态年龄 32 体态评分 76"));
        }
    }

    @Test
    public void meTabSaysWhenThereIsNoReport() {
        JobSupport.login("13800000001", "123456");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        ((ViewPager) main.findViewById(R.id.main_viewpager)).setCurrentItem(2);
        JobSupport.settle();
        JobSupport.click(main, R.id.linear_pinggu);
        assertEquals("评估报告未生成", JobSupport.toast());
    }
}
