/*
 * Hosts three course lists as swipeable tabs: a ViewPager fed by PageAdapter, with a
 * SlidingTabLayout showing the titles. onCreate builds the fragment list first, then sets the
 * adapter and attaches the tab strip, so the tabs can read getCount and getPageTitle. The
 * fragments list and the titles array are paired by index.
 */
package com.ixvarix.titaidashi.module.mine;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.module.mine.fragment.MyCourseFragment;
import com.ixvarix.titaidashi.module.mine.fragment.MySpecializedFragment;
import com.ixvarix.titaidashi.module.mine.fragment.MyVideoFragment;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class MyCourseActivity extends BaseActivity {
    @BindView(R.id.video_stl)
    SlidingTabLayout videoStl;
    @BindView(R.id.video_vp)
    ViewPager videoVp;
    /**
     * Tab titles kept in step with fragments: entry i labels fragments.get(i), so both must hold
     * the same count, three here.
     */
    private final String[] titles = {"私人定制", "专修课", "付费视频"};
    private PageAdapter adapter;
    /**
     * Filled once in onCreate and handed out by PageAdapter.getItem by position.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.add(new MyCourseFragment());
        fragments.add(new MySpecializedFragment());
        fragments.add(new MyVideoFragment());
        adapter = new PageAdapter(getSupportFragmentManager());
        videoVp.setAdapter(adapter);
        // Attached after setAdapter so the tab strip can build one tab per page from the adapter.
        videoStl.setViewPager(videoVp);
        videoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // keep all three pages alive
        videoVp.setOffscreenPageLimit(3);
        // Opens on the first tab.
        videoVp.setCurrentItem(0);
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("我的课程");
    }

    /**
     * Serves pages straight from the fragments list. getCount follows the list's size while
     * getPageTitle indexes titles, so adding a fragment without a title would throw
     * ArrayIndexOutOfBoundsException.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }
}
