/*
 * Builds one equal-width tab per page of the ViewPager's adapter; each tab is a FrameLayout whose
 * child 0 is the centred title and child 1 is a MsgView, and getMsgView, setMsgMargin and
 * onPageSelected rely on that order. The layout registers itself as the pager's page change
 * listener, so title colours follow page changes from swipes and from tab clicks alike.
 */
package com.ixvarix.titaidashi.view.tablayout;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.util.ScreenUtil;
import com.ixvarix.titaidashi.view.tablayout.widget.MsgView;

import java.util.ArrayList;

/**
 * 跟随 ViewPager 的标签栏: 标题取自 adapter 的 getPageTitle, 点击标签切换页面, 每个标签带一个消息角标
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private LinearLayout tabsContainer;
    /**
     * 20 dp as converted by ScreenUtil; used only as the starting offset of a badge in
     * setMsgMargin.
     */
    private int tabPadding;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // fillViewport stretches the tab row to the scroll view's width so the weighted tabs share
        // it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabPadding = ScreenUtil.dp2px(getContext(), 20);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager viewPager) {
        // Removing first keeps a repeated call from registering this listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // The pager must already have an adapter; its count and titles are read once here, so
        // later adapter changes need another call.
        PagerAdapter adapter = viewPager.getAdapter();
        tabsContainer.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            tab.addView(new MsgView(getContext()), new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Applies the selected colours for the page already showing.
        onPageSelected(viewPager.getCurrentItem());
    }

    public void setViewPager(ViewPager viewPager, final String[] titles, FragmentActivity activity, final ArrayList<Fragment> fragments) {
        // The page count comes from fragments and titles are indexed by the same position, so
        // titles needs at least as many entries.
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        setViewPager(viewPager);
    }

    public MsgView getMsgView(int position) {
        return (MsgView) ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    /**
     * 角标放在标题右侧 leftPadding dp 处, 比标题顶端低 -bottomPadding dp
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        FrameLayout tab = (FrameLayout) tabsContainer.getChildAt(position);
        TextView title = (TextView) tab.getChildAt(0);
        Paint paint = title.getPaint();
        float textWidth = paint.measureText(title.getText().toString());
        float textHeight = paint.descent() - paint.ascent();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getMsgView(position).getLayoutParams();
        // Example: tabPadding 40 px, a title 56 px wide and leftPadding converting to 8 px give a
        // left margin of 104 px.
        lp.leftMargin = (int) (tabPadding + textWidth + ScreenUtil.dp2px(getContext(), leftPadding));
        // Before layout the height is 0 and the badge stays at the top; otherwise the cast comes
        // before halving, e.g. height 88 and text height 27.5 give 60 / 2 = 30, minus a 10 px
        // bottomPadding gives 20.
        lp.topMargin = getHeight() > 0 ? (int) (getHeight() - textHeight) / 2 - ScreenUtil.dp2px(getContext(), bottomPadding) : 0;
        // Setting the params again requests a new layout so the margins take effect.
        getMsgView(position).setLayoutParams(lp);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = (TextView) ((FrameLayout) tabsContainer.getChildAt(i)).getChildAt(0);
            title.setSelected(i == position);
            title.setTextColor(ContextCompat.getColor(getContext(), i == position ? R.color.color_main : R.color.text_gray));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
