/*
 * Hosts the three training tabs in a ViewPager linked to a sliding tab strip. The toolbar's
 * right-hand text opens the reward video list filtered by a video_type extra. setMaternityMode
 * shows or hides that entry. Because isReceiveEvent returns true, the fragment takes EventBus
 * events, and onEvent jumps to the second tab when it gets code 22.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.module.reward.RewardListActivity;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 训练计划: 私人定制 / 专修课 / 训练计划 三个子页面
 */
public class TrainingPlanFragment extends BaseFragment {

    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * The titles are read by page index, so their order must match the order in which initViews
     * adds the fragments.
     */
    private final String[] tabTitles = {"私人定制", "专修课", "训练计划"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training_plan;
    }

    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void setToolbar() {
        // ImmersionBar offsets the toolbar so that it sits below the status bar.
        ImmersionBar.setTitleBar(this, llToolbar);
        tvToolbarTitle.setText("训练计划");
        tvToolbarRight.setText("姨妈模式");
        tvToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getHostActivity(), RewardListActivity.class);
                intent.putExtra("video_type", "姨妈期视频");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The three page fragments are created once and kept in this list, and getItem hands back
        // the same instances by position.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new CourseFragment());
        fragments.add(new SpecializedCourseFragment());
        fragments.add(new TrainingProgramFragment());
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        // The offscreen limit equals the page count (3), so all the pages stay alive and are not
        // rebuilt when the user switches tabs.
        viewpager.setOffscreenPageLimit(fragments.size());
        slidingTab.setViewPager(viewpager);
    }

    /**
     * 有私人定制课程时显示姨妈模式入口
     */
    public void setMaternityMode(boolean maternityMode) {
        // INVISIBLE hides the entry but still keeps its space, so the toolbar title does not move
        // when the mode changes.
        relativeToolbarRight.setVisibility(maternityMode ? View.VISIBLE : View.INVISIBLE);
    }

    public void switchPage(int position) {
        // Positions 0 to 2 match the order of the titles and fragments.
        viewpager.setCurrentItem(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // 切换了当前专修课, 显示专修课页
        if (event.getCode() == 22) {
            // Index 1 is the specialized course tab.
            switchPage(1);
        }
    }
}
