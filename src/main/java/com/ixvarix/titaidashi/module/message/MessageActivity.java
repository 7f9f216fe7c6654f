/*
 * Shows two message-list fragments, ReplyMessageFragment and SystemMessageFragment, as pages of a
 * ViewPager that a segmented tab bar switches between. onCreate builds both fragments up front and
 * hands them to an inner FragmentPagerAdapter, which serves them by index from the shared
 * fragments list and titles array. It links tab and pager both ways, so choosing a tab or swiping
 * a page moves the other. When the activity is destroyed it posts a MessageEvent with code 8 on
 * the default EventBus.
 */
package com.ixvarix.titaidashi.module.message;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.view.tablayout.SegmentTabLayout;
import com.ixvarix.titaidashi.view.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends BaseActivity {

    @BindView(R.id.segment_tab)
    SegmentTabLayout segmentTab;

    @BindView(R.id.message_vp)
    ViewPager messageVp;
    private PagerAdapter pagerAdapter;
    /**
     * Indexed by the same positions as fragments: 0 is the ReplyMessageFragment tab and 1 the
     * SystemMessageFragment tab, so both must keep the same length and order.
     */
    private final String[] titles = {"回复通知", "系统消息"};

    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order of these adds sets each fragment's page position and must match titles.
        fragments.add(new ReplyMessageFragment());
        fragments.add(new SystemMessageFragment());
        // segmentTab and messageVp are used straight after super.onCreate, so they must already be
        // bound by then or this throws.
        segmentTab.setTabData(titles);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        messageVp.setAdapter(pagerAdapter);
        segmentTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab to pager: a tap on a tab moves the pager to that page.
                messageVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        messageVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pager to tab: a swipe highlights the matching tab.
                segmentTab.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only two pages, a limit of 2 keeps both fragments attached, so switching tabs never
        // tears down either list's view or its loaded data.
        messageVp.setOffscreenPageLimit(2);
    }

    private class PagerAdapter extends FragmentPagerAdapter {


        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from the list, so a new page needs both a fragment here and a title
            // in titles.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Would throw ArrayIndexOutOfBoundsException if fragments ever held more entries than
            // titles.
            return titles[position];
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after the activity is torn down, so only subscribers outside this screen receive
        // code 8.
        EventBus.getDefault().post(new MessageEvent<>(8));
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("消息通知");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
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
    protected boolean isReceiveEvent() {
        return false;
    }
}
