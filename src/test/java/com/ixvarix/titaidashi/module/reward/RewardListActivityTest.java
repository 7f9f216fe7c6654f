/*
 * Tests two things: the period-mode video list opened from the training-plan tab, and
 * RewardActivity letting only an unlocked reward open its videos. The tab and text helpers come
 * from TrainingProgramFragmentTest. setUp only resets state. The first test logs in a user itself;
 * the second starts RewardActivity directly with a "num" extra and doesn't log in.
 */
package com.ixvarix.titaidashi.module.reward;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.main.fragment.TrainingPlanFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ixvarix.titaidashi.module.main.fragment.TrainingProgramFragmentTest.tab;
import static com.ixvarix.titaidashi.module.main.fragment.TrainingProgramFragmentTest.text;
import static org.junit.Assert.assertEquals;

/** J34: period-mode videos and the reward list. */
@RunWith(RobolectricTestRunner.class)
public class RewardListActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
    }

    @Test
    public void periodModeListsItsVideos() {
        JobSupport.login("13800000013", "131313");
        TiTaiMainActivity main = JobSupport.start(TiTaiMainActivity.class);
        // Index 1 of the main tab layout shows the training-plan tab.
        tab(main, R.id.main_tablayout, 1);
        // The plan fragment is found by type among the main screen's fragments. Its toolbar's
        // right button opens the period-mode video list, and the click runs for each matching
        // fragment.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TrainingPlanFragment) {
                f.getView().findViewById(R.id.tv_toolbar_right).performClick();
            }
        }
        Activity videos = JobSupport.next(main);
        assertEquals("姨妈期视频", text(videos, R.id.tv_toolbar_title));
        // The list arrives asynchronously, so the test waits until a row title view exists before
        // reading it.
        JobSupport.waitFor(() -> videos.findViewById(R.id.circle_title) != null);
        assertEquals("经期舒缓", text(videos, R.id.circle_title));
    }

    @Test
    public void onlyAnUnlockedRewardOpensItsVideos() {
        // With "num" "0" the reward is shown locked, and tapping it only gives a toast.
        Intent locked = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class).putExtra("num", "0");
        RewardActivity rewards = JobSupport.start(RewardActivity.class, locked);
        assertEquals("未解锁", text(rewards, R.id.tv_status));
        click(rewards);
        assertEquals("当前奖励还未解锁", JobSupport.toast());

        // With "num" "1" the reward is unlocked, and tapping it opens its video screen titled
        // "办公室放松".
        Intent unlocked = new Intent(RuntimeEnvironment.getApplication(), RewardActivity.class).putExtra("num", "1");
        rewards = JobSupport.start(RewardActivity.class, unlocked);
        assertEquals("已解锁", text(rewards, R.id.tv_status));
        click(rewards);
        assertEquals("办公室放松", text(JobSupport.next(rewards), R.id.tv_toolbar_title));
    }

    private static void click(RewardActivity rewards) {
        ListView list = rewards.findViewById(R.id.lv_reward);
        // Clicks the first list row at position 0 with id 0, then settles so the toast or the
        // started screen is in place.
        list.performItemClick(list.getChildAt(0), 0, 0);
        JobSupport.settle();
    }
}
