/*
 * Shows free videos in a tabbed pager with one FreeVideoFragment per body-area category. When the
 * launching intent carries a title, only that category is shown on a single page and the tab strip
 * is hidden; otherwise the five fixed categories each get a page linked to the sliding tabs. The
 * toolbar shows the given title or a fixed default.
 */
package com.ixvarix.titaidashi.module.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.module.main.fragment.FreeVideoFragment;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class VideoListActivity extends BaseActivity {

    @BindView(R.id.video_stl)
    SlidingTabLayout videoStl;
    @BindView(R.id.video_vp)
    ViewPager videoVp;
    private VideoPagerAdapter pagerAdapter;
    /**
     * These strings are both the category passed to each fragment and the page titles returned by
     * the adapter.
     */
    private String[] titles = {"头面部", "肩颈", "腰腹", "臀腿", "其他"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String title;

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        // An absent (null) or empty title falls back to the fixed toolbar label.
        if (!TextUtils.isEmpty(title)) {
            tv_toolbar_title.setText(title);
        } else {
            tv_toolbar_title.setText("小课堂");
        }
    }

    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a given title shows a single category without tabs
        if (!TextUtils.isEmpty(title)) {
            // Replacing titles keeps it the same length as the one-fragment list, so
            // getPageTitle(0) returns the given title.
            titles = new String[]{title};
            videoStl.setVisibility(View.GONE);
            fragments.add(new FreeVideoFragment().setCategory(title));
            pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
            videoVp.setAdapter(pagerAdapter);
            videoVp.setOffscreenPageLimit(1);
        } else {
            for (String s : titles) {
                fragments.add(new FreeVideoFragment().setCategory(s));
            }
            pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
            videoVp.setAdapter(pagerAdapter);
            videoStl.setViewPager(videoVp);
            // A limit of 5 matches the five categories, so every category page stays loaded once
            // created.
            videoVp.setOffscreenPageLimit(5);
        }
    }

    /**
     * Reads the outer fragments list and titles array. The count comes from fragments while titles
     * are looked up by the same position, so both must stay the same length.
     */
    private class VideoPagerAdapter extends FragmentPagerAdapter {

        public VideoPagerAdapter(FragmentManager fm) {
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
            return titles[position];
        }
    }
}
