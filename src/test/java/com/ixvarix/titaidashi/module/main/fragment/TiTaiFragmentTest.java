/*
 * Checks the home feed of the main screen against the test server's data: the latest, daily, hot,
 * recommend and article lists, their counts and labels, and the screen each shortcut, row and
 * banner page opens. Other tests cover pull to refresh picking up a changed browse count, the
 * assessment-upload dialog shown once per session, and a signed-out feed that sends taps to login.
 * The private helpers read rows through JobSupport.row, and started asserts that a click really
 * launched an activity before returning its intent.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.article.ArticleActivity;
import com.ixvarix.titaidashi.module.diandi.DiandiActivity;
import com.ixvarix.titaidashi.module.h5.H5Activity;
import com.ixvarix.titaidashi.module.login.LoginActivity;
import com.ixvarix.titaidashi.module.main.ArticleListActivity;
import com.ixvarix.titaidashi.module.main.CourseListActivity;
import com.ixvarix.titaidashi.module.main.ScCourseDetailActivity;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.main.VideoListActivity;
import com.ixvarix.titaidashi.module.newtrain.BuyTrainReportActivity;
import com.ixvarix.titaidashi.module.newtrain.InfoStartUploadActivity;
import com.ixvarix.titaidashi.module.personaltest.StartPerfectActivity;
import com.ixvarix.titaidashi.module.play.VideoPlayActivity;
import com.ixvarix.titaidashi.module.train.OneTrainActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** J12: the home feed (体态圈). */
@RunWith(RobolectricTestRunner.class)
public class TiTaiFragmentTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void feedShowsItsPartsAndOpensTheirScreens() {
        JobSupport.login("13900000091", "999991");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        // count - 1 picks the last row of header_late_hr, so the check holds however many latest
        // videos the server returns.
        assertEquals("头前伸纠正", text(main, R.id.header_late_hr, count(main, R.id.header_late_hr) - 1, R.id.late_content));
        assertEquals("每小时起身", text(main, R.id.header_dd_rv, 0, R.id.item_dd_name));
        assertEquals(3, count(main, R.id.header_hot_rv));
        // Only the third hot item is paid: it shows the price and a visible pay badge, while the
        // first item's badge is GONE.
        assertEquals("19.9元", text(main, R.id.header_hot_rv, 2, R.id.circle_money));
        assertEquals("付费", text(main, R.id.header_hot_rv, 2, R.id.circle_pay));
        assertEquals(View.VISIBLE, JobSupport.row(main, R.id.header_hot_rv, 2).findViewById(R.id.circle_pay).getVisibility());
        assertEquals(View.GONE, JobSupport.row(main, R.id.header_hot_rv, 0).findViewById(R.id.circle_pay).getVisibility());
        assertEquals("其他", text(main, R.id.recommend_recyclerView, 4, R.id.item_name));
        assertEquals(3 + 1, count(main, R.id.recyclerView));

        // The two arrays are parallel: shortcuts[k] must open opened[k], so an entry added to or
        // moved in one must change in the other too.
        int[] shortcuts = {R.id.header_dd_ll, R.id.header_jyzc_ll, R.id.header_ttpg_ll, R.id.header_xkt_ll, R.id.header_ydy_ll,
                R.id.ll_dd_more, R.id.ll_hot_more, R.id.ll_article_more};
        Class<?>[] opened = {DiandiActivity.class, StartPerfectActivity.class, BuyTrainReportActivity.class, VideoListActivity.class,
                CourseListActivity.class, DiandiActivity.class, VideoListActivity.class, ArticleListActivity.class};
        for (int k = 0; k < shortcuts.length; k++) {
            JobSupport.click(main, shortcuts[k]);
            // Each click consumes its own started intent, so an extra launch from an earlier click
            // would shift every later check.
            assertEquals(opened[k].getName(), started(main).getComponent().getClassName());
        }
        click(main, R.id.recommend_recyclerView, 1);
        // Recommend row 1 passes its name as the title extra.
        assertEquals("肩颈", started(main).getStringExtra("title"));

        Banner<?, ?> banner = main.findViewById(R.id.header_banner);
        assertEquals(5, banner.getRealCount());
        // Autoplay is stopped so that the page set below is not moved on before its click.
        banner.stop();
        Class<?>[] bannerScreens = {VideoPlayActivity.class, ArticleActivity.class, H5Activity.class, ScCourseDetailActivity.class,
                OneTrainActivity.class};
        for (int k = 0; k < bannerScreens.length; k++) {
            // With looping, the banner's adapter positions are offset by one from its real items,
            // so real item k is page k + 1; for example k = 0 selects page 1, the video banner.
            banner.setCurrentItem(k + 1, false);
            JobSupport.settle();
            // ViewPager2 keeps its pages in an inner RecyclerView, its first child, where the
            // current page's holder is found and clicked.
            RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
            pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
            assertEquals(bannerScreens[k].getName(), started(main).getComponent().getClassName());
        }
    }

    @Test
    public void pullToRefreshShowsTheServersNewCounts() {
        JobSupport.login("13900000091", "999991");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        // The browse count is read before the item is opened; opening it is what the server
        // counts.
        String browse = text(main, R.id.header_hot_rv, 0, R.id.circle_look);
        click(main, R.id.header_hot_rv, 0);
        // The video screen opened by the click is taken off the started-activity queue before the
        // refresh.
        JobSupport.next(main);
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        JobSupport.waitFor(() -> !browse.equals(text(main, R.id.header_hot_rv, 0, R.id.circle_look)));
        // Once the text changes it must be exactly one more, for example "12" becoming "13".
        assertEquals(Integer.parseInt(browse) + 1, Integer.parseInt(text(main, R.id.header_hot_rv, 0, R.id.circle_look)));
    }

    @Test
    public void dueAssessmentDataIsAskedForOnce() {
        JobSupport.login("13900000092", "999992");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        // The upload reminder appears as soon as the main screen starts, without any click.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("您的评估资料需要继续上传，以便我们尽快为您评估", ((TextView) tip.findViewById(R.id.tv_diloag_message)).getText().toString());
        tip.findViewById(R.id.btn_dialog_sure).performClick();
        assertEquals(InfoStartUploadActivity.class.getName(), started(main).getComponent().getClassName());
        // ShadowDialog.reset clears the latest dialog, so the null check after the refresh proves
        // that refreshing does not show it again.
        ShadowDialog.reset();
        ((SmartRefreshLayout) main.findViewById(R.id.refresh_layout)).autoRefresh();
        JobSupport.settle();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The assessment shortcut still leads to the upload screen after the dialog is dismissed.
        JobSupport.click(main, R.id.header_ttpg_ll);
        assertEquals(InfoStartUploadActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void signedOutFeedHasNoLatestVideosAndAsksToLogIn() {
        // No login: the feed loads with three hot items and no header_late_hr view at all.
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        assertEquals(3, count(main, R.id.header_hot_rv));
        assertEquals(null, main.findViewById(R.id.header_late_hr));
        click(main, R.id.header_hot_rv, 0);
        // Hot rows and the xkt shortcut both open LoginActivity instead of their content.
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        JobSupport.click(main, R.id.header_xkt_ll);
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    private static String text(Activity screen, int list, int position, int id) {
        return ((TextView) JobSupport.row(screen, list, position).findViewById(id)).getText().toString();
    }

    private static int count(Activity screen, int list) {
        // The count comes from the adapter, so rows not laid out are included.
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    private static void click(Activity screen, int list, int position) {
        JobSupport.row(screen, list, position).performClick();
        // Settling after the click lets the launch and any load it starts finish before the caller
        // checks them.
        JobSupport.settle();
    }

    private static Intent started(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // A null intent would mean the click launched nothing; failing here gives a clearer
        // message than a NullPointerException in the caller.
        assertNotEquals(null, intent);
        return intent;
    }
}
