/*
 * Shows a single course fragment in a ViewPager, with the tab strip hidden. The fragment is built
 * from the "course_id" intent extra. The toolbar gets a title and a right-hand text action that
 * opens RewardListActivity. onCreate fills the fragments list before it creates the adapter,
 * because the inner adapter reads that list for its page count and pages.
 */
package com.ixvarix.titaidashi.module.newtrain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.module.newtrain.fragment.NewTrainCourseFragment;
import com.ixvarix.titaidashi.module.reward.RewardListActivity;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class NewTrainCourseActivity extends BaseActivity {

    @BindView(R.id.video_stl)
    SlidingTabLayout videoStl;
    @BindView(R.id.video_vp)
    ViewPager videoVp;

    private CoursePagerAdapter pagerAdapter;
    /**
     * Shared with CoursePagerAdapter; after onCreate it holds exactly one fragment, so the pager
     * has one page.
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
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The strip stays hidden even though a later line attaches it to the pager.
        videoStl.setVisibility(View.GONE);
        // If the extra is missing, getStringExtra returns null and null is passed to the fragment
        // factory.
        fragments.add(NewTrainCourseFragment.newInstance(getIntent().getStringExtra("course_id")));
        pagerAdapter=new CoursePagerAdapter(getSupportFragmentManager());
        videoVp.setAdapter(pagerAdapter);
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
        // With only one page, the offscreen limit and the selection of item 0 have no other page
        // to act on.
        videoVp.setOffscreenPageLimit(1);
        videoVp.setCurrentItem(0);

    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        relative_toolbar_right.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("私人定制");

        // Tapping the right-hand text opens RewardListActivity with a "video_type" extra that
        // names the video category to list.
        tv_toolbar_right.setText("姨妈模式");
        tv_toolbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(NewTrainCourseActivity.this, RewardListActivity.class);
                intent.putExtra("video_type", "姨妈期视频");
                startActivity(intent);
            }
        });
    }

    /**
     * Serves pages straight from the outer fragments list by index. FragmentPagerAdapter reuses a
     * fragment the manager has already added, matched by tag, instead of calling getItem again for
     * it.
     */
    private class CoursePagerAdapter extends FragmentPagerAdapter {

        public CoursePagerAdapter(FragmentManager fm) {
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
            // Every page gets the same fixed title, whatever its position.
            return "我的课程";
        }
    }
}
