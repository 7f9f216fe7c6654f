/*
 * Tests the 40-day plan page and offers static helpers that other tests in this package call:
 * openPlan logs in and reaches the page, tab and text read and press views, row clicks a visible
 * list row by its label, and train and closeAfterTwoMinutes run a captured player intent through a
 * two-minute session. A player session is credited when it closes, so tests check the minutes text
 * and the server-side data after closing. The three tests cover a day's videos and credited
 * minutes, the header buttons and reports, and the toasts for days that cannot open.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.model.TrainContentModel;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.play.TrainVideoPlayActivity;
import com.ixvarix.titaidashi.util.encrypt.EcryptUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30: the 40-day plan on the training tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TrainingProgramFragmentTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    /** Logs in and opens the training tab's 训练计划 page, as a user does. */
    public static TiTaiMainActivity openPlan(String phone, String password) {
        JobSupport.login(phone, password);
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        tab(main, R.id.main_tablayout, 1);
        tab(main, R.id.sliding_tab, 2);
        JobSupport.waitFor(() -> text(main, R.id.tv_program_day).contains("/ 40"));
        // Clearing the started activities leaves only launches from the caller's own clicks for
        // later getNextStartedActivity calls.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    public static void tab(Activity screen, int id, int position) {
        ((ViewGroup) ((ViewGroup) screen.findViewById(id)).getChildAt(0)).getChildAt(position).performClick();
        JobSupport.settle();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks the list row that shows {@code label}. */
    public static void row(Activity screen, String label) {
        // Only laid-out children are searched, so the label must be on screen; the h2000dp
        // qualifier gives the list that height.
        ViewGroup list = screen.findViewById(R.id.recycle_program);
        for (int k = 0; k < list.getChildCount(); k++) {
            View item = list.getChildAt(k);
            // Day rows carry tv_day_name and section rows carry tv_part_name, so both are tried.
            TextView name = item.findViewById(R.id.tv_day_name) != null ? item.findViewById(R.id.tv_day_name) : item.findViewById(R.id.tv_part_name);
            if (name != null && name.getText().toString().equals(label)) {
                item.performClick();
                JobSupport.settle();
                return;
            }
        }
        // A missing label fails the test instead of silently clicking nothing.
        throw new AssertionError("no row " + label);
    }

    /** Plays the day's videos for two minutes and closes the player. */
    public static Intent train(Activity screen) {
        // Takes the next started intent, so it must be called right after the click that launched
        // the player.
        Intent play = shadowOf(screen).getNextStartedActivity();
        closeAfterTwoMinutes(Robolectric.buildActivity(TrainVideoPlayActivity.class, play).setup());
        return play;
    }

    /** Two minutes in a player (its start time set back: the app's clock is the real one), then closes it. */
    public static void closeAfterTwoMinutes(ActivityController<?> player) {
        try {
            // getDeclaredField looks only at the player's own class, so the startTime field must
            // be declared there and not inherited.
            Field start = player.get().getClass().getDeclaredField("startTime");
            start.setAccessible(true);
            // 120_000 ms is two minutes; moving the start back makes the session measured at close
            // two minutes long.
            start.setLong(player.get(), start.getLong(player.get()) - 120_000);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Going through pause, stop and destroy closes the player as a user would, and this is
        // when the session is reported.
        player.pause().stop().destroy();
    }

    @Test
    public void dayTenOpensItsVideosAndTheMinutesReachTheServer() {
        TiTaiMainActivity main = openPlan("13800000013", "131313");
        // The minutes are read before training, so the check below expects exactly this value plus
        // 2.
        int minutes = Integer.parseInt(text(main, R.id.tv_program_min));
        row(main, "第1次对比图");
        // Day ten asks for confirmation in a dialog; the launch happens only after 确定 is clicked.
        row(main, "第十天训练");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        Intent play = train(main);
        assertEquals(10, play.getIntExtra("day", 0));
        // Day ten is played with a single video.
        assertEquals(1, ((List<?>) play.getSerializableExtra("videolist")).size());
        JobSupport.waitFor(() -> text(main, R.id.tv_program_min).equals(String.valueOf(minutes + 2)));

        row(main, "第九天训练");
        List<TrainContentModel.TrainBean.TrainsBean> videos = (List<TrainContentModel.TrainBean.TrainsBean>)
                shadowOf(main).getNextStartedActivity().getSerializableExtra("videolist");
        // Day nine has two videos, and the first has is_gk 0.
        assertEquals(2, videos.size());
        assertEquals(0, videos.get(0).getIs_gk());
        row(main, "第十天训练");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        videos = (List<TrainContentModel.TrainBean.TrainsBean>) shadowOf(main).getNextStartedActivity().getSerializableExtra("videolist");
        // Opening day ten again now gives its first video is_gk 1, after the training above.
        assertEquals(1, videos.get(0).getIs_gk());
    }

    @Test
    public void headerButtonsOpenSupervisorRankingAndReports() {
        TiTaiMainActivity main = openPlan("13800000013", "131313");
        JobSupport.click(main, R.id.btn_teacher);
        // The supervisor button opens a screen showing the coach name.
        assertEquals("李督导", text(JobSupport.next(main), R.id.tv_jiaolian_name));
        JobSupport.click(main, R.id.linear_paiming);
        assertEquals("1301", shadowOf(main).getNextStartedActivity().getStringExtra("course_id"));
        JobSupport.click(main, R.id.tv_pinggu);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url")
                .endsWith("h5/evaluate_report.html?customer_id=13&code=" + EcryptUtil.md5("13titai")));
        JobSupport.click(main, R.id.tv_duibitu);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").contains("contrast_report.html?customer_course_id=1301"));
        JobSupport.click(main, R.id.tv_end_baogao);
        // The end-report button only shows a toast while the report is not yet generated.
        assertEquals("您的结束报告正在生成中,请在结束报告生成后再来查看，记得上传对比图哦", JobSupport.toast());
        // The button text arrives asynchronously, so the test waits for 已完成 before clicking it.
        JobSupport.waitFor(() -> text(main, R.id.btn_pinggu).equals("已完成"));
        JobSupport.click(main, R.id.btn_pinggu);
        assertEquals("评估资料已上传！", JobSupport.toast());
    }

    @Test
    public void aDayThatCannotOpenSaysWhy() {
        TiTaiMainActivity main = openPlan("13800000014", "141414");
        // This user is on day 1 of 40.
        assertEquals("1 / 40", text(main, R.id.tv_program_day));
        row(main, "第1次对比图");
        row(main, "第二天训练");
        assertEquals("当天训练还未开始", JobSupport.toast());
        row(main, "第一天训练");
        // Day one exists but has no plan yet, so it only shows a toast and starts nothing.
        assertEquals("您的训练计划正在生成中，请稍候", JobSupport.toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        JobSupport.click(main, R.id.tv_pinggu);
        assertEquals("您的资料正在审核中，请稍候", JobSupport.toast());
        // For this user the upload button reads 上传资料 and opens the upload screen with proof_status
        // 待上传.
        JobSupport.waitFor(() -> text(main, R.id.btn_pinggu).equals("上传资料"));
        JobSupport.click(main, R.id.btn_pinggu);
        assertEquals("待上传", JobSupport.next(main).getIntent().getStringExtra("proof_status"));
    }
}
