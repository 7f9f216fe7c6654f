/*
 * Hosts two RecordFragment pages, created with "1" and "2", behind a two-tab CommonTabLayout, and
 * keeps the tabs and the ViewPager in step both ways. Tapping a tab moves the pager in
 * onTabSelect, and swiping a page moves the tab highlight in onPageSelected. onCreate builds the
 * tabs first, then the pages, from the bound commonTab and viewpager fields. Tab order, fragment
 * order and the tabTitles array all share position indexes.
 */
package com.ixvarix.titaidashi.module.record;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.model.RecordTabEntity;
import com.ixvarix.titaidashi.view.tablayout.CommonTabLayout;
import com.ixvarix.titaidashi.view.tablayout.listener.CustomTabEntity;
import com.ixvarix.titaidashi.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class RecordActivity extends BaseActivity implements OnTabSelectListener {

    @BindView(R.id.common_tab)
    CommonTabLayout commonTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private RecordFragment rangeFragment;
    private RecordFragment painFragment;

    //标题
    private String[] tabTitles = {"围度记录", "疼痛指数"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Wraps each title in a RecordTabEntity, so the tab count equals tabTitles.length, currently
     * 2. It also registers this activity for tab callbacks.
     */
    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new RecordTabEntity(tabTitles[i]));
        }
        commonTab.setTabData(tabEntities);
        commonTab.setOnTabSelectListener(this);
    }

    /**
     * The first fragment gets "1" and the second gets "2"; the same type codes split the layout in
     * RecordDetailActivity.
     */
    private void initPages() {
        rangeFragment = new RecordFragment("1");
        painFragment = new RecordFragment("2");
        fragments.add(rangeFragment);
        fragments.add(painFragment);
        viewpager.setAdapter(new RecordPagerAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight on the swiped page, the reverse of onTabSelect.
                commonTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setCurrentItem(0);
        // With only two pages, a limit of 2 keeps both fragments alive while the user switches
        // between them.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both init steps use the @BindView fields, so they must run after the views are bound;
        // initTabs sets commonTab data before initPages wires the pager to it.
        initTabs();
        initPages();
    }

    @Override
    public void onTabSelect(int position) {
        viewpager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("身体数据");
    }

    /**
     * Serves pages straight from the shared fragments list, so getCount and getItem only stay
     * valid while that list matches tabTitles in length.
     */
    private class RecordPagerAdapter extends FragmentPagerAdapter {
        public RecordPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }
}
