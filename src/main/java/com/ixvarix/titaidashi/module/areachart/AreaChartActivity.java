/*
 * Lets the user pick two posture photos and send them for comparison. Six AreaChartFragment pages
 * sit in a ViewPager with tabs, and currentFragment tracks the visible one. The adapter of the
 * horizontal list holds the picks, at most two, through addSelectedImage. isImageSelected and
 * isMakePanelShown expose the selection state. make_but opens the panel (makeRl) and make_continue
 * sends the list to MarkAreaChartActivity. A page change, onResume and the back key all clear the
 * picks and close the panel. An EventBus event with code 8 reloads the current page's chart.
 */
package com.ixvarix.titaidashi.module.areachart;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.model.SelectImageEntity;
import com.ixvarix.titaidashi.module.areachart.adapter.MakeListAdapter;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.view.MyHorizontalRecyclerView;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class AreaChartActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Each label becomes one fragment and one tab title, so label index i, fragment index i and
     * ViewPager page i match.
     */
    private String[] photoLabels = {"正面照", "侧面照", "背面照", "正脸", "左侧脸", "右侧脸"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Set to the first page in initFragments and replaced in onPageSelected; the removal and
     * back-key paths reset selections only on this fragment.
     */
    AreaChartFragment currentFragment;
    MakeListAdapter adapter;
    @BindView(R.id.sliding_tab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.make_select_num)
    TextView makeSelectNum;
    @BindView(R.id.make_recycler)
    MyHorizontalRecyclerView makeRecycler;
    @BindView(R.id.make_continue)
    TextView makeContinue;
    @BindView(R.id.make_rl)
    RelativeLayout makeRl;
    @BindView(R.id.make_but)
    TextView makeBut;

    private void setupRecycler() {
        adapter = new MakeListAdapter();
        makeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        makeRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener receives a raw BaseQuickAdapter, so the item must be cast back to
                // SelectImageEntity.
                SelectImageEntity entity = (SelectImageEntity) adapter.getData().get(position);
                if (currentFragment != null) {
                    // The fragment is told which type to unmark before the entry is removed from
                    // the list.
                    currentFragment.resetSelection(entity.getType());
                }
                adapter.getData().remove(position);
                // The count is recomputed after removal: removing one of two picks shows
                // "已选择1/2张".
                makeSelectNum.setText("已选择" + adapter.getData().size() + "/2张");
                // Removing the last pick closes the panel and brings back make_but.
                if (adapter.getData().size() == 0) {
                    makeRl.setVisibility(View.GONE);
                    makeBut.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initFragments() {
        for (int i = 0; i < photoLabels.length; i++) {
            fragments.add(new AreaChartFragment(photoLabels[i]));
        }
        // The first page is current until the user switches tabs.
        currentFragment = (AreaChartFragment) fragments.get(0);
        slidingTab.setViewPager(viewpager, photoLabels, this, fragments);
        viewpager.addOnPageChangeListener(this);
    }

    /**
     * Returns false when the adapter is not yet set up or already holds two items; with 0 or 1
     * items it adds one and updates the count, so the list never exceeds two.
     */
    public boolean addSelectedImage(String path, String type, String label) {
        if (adapter != null) {
            if (adapter.getData().size() > 1) {
                return false;
            }
            adapter.addData(new SelectImageEntity(path, type, label));
            makeSelectNum.setText("已选择" + adapter.getData().size() + "/2张");
            return true;
        }
        return false;
    }

    public boolean isMakePanelShown() {
        // Null-checks makeRl so the call is harmless before binding or after unbind.
        return makeRl != null && makeRl.getVisibility() == View.VISIBLE;
    }

    public boolean isImageSelected(String type) {
        if (adapter != null) {
            for (SelectImageEntity entity : adapter.getData()) {
                if (entity.getType().equals(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    @OnClick({R.id.make_continue, R.id.make_but})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.make_continue:
                if (adapter != null) {
                    // Exactly two picks are required; with 0 or 1 only a toast is shown.
                    if (adapter.getData().size() < 2) {
                        showToast("需要选取两张图片！");
                        return;
                    }
                    Intent intent = new Intent(this, MarkAreaChartActivity.class);
                    // The cast succeeds only when getData returns a Serializable list such as
                    // ArrayList; otherwise it throws ClassCastException.
                    intent.putExtra("images", (Serializable) adapter.getData());
                    startActivity(intent);
                    // Only the panel is closed here; the picks themselves are cleared by onResume
                    // when the user comes back.
                    makeRl.setVisibility(View.GONE);
                    makeBut.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.make_but:
                makeRl.setVisibility(View.VISIBLE);
                makeBut.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments();
        setupRecycler();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        switch (messageEvent.getCode()) {
            // Code 8 reloads only the visible page's chart, passing false.
            case 8://更新体态记录
                if (currentFragment != null) {
                    currentFragment.loadAreaChart(false);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the panel is open, back closes it and clears every pick instead of leaving the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && makeRl.getVisibility() == View.VISIBLE) {
            makeRl.setVisibility(View.GONE);
            makeBut.setVisibility(View.VISIBLE);
            makeSelectNum.setText("已选择0/2张");
            if (currentFragment != null) {
                adapter.setNewData(null);
            }
            if (currentFragment != null) {
                // Unmarks both selection types, "1" and "2", on the current fragment.
                currentFragment.resetSelection("1");
                currentFragment.resetSelection("2");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        //nothing to do
    }

    @Override
    public void onPageSelected(int i) {
        if (currentFragment != null) {
            // Clears the picks before currentFragment changes, so selections never carry over to
            // another tab.
            adapter.setNewData(null);
        }
        currentFragment = (AreaChartFragment) fragments.get(i);
        // A panel left open is closed on every page switch, and its count is reset to zero.
        if (makeRl.getVisibility() == View.VISIBLE) {
            makeRl.setVisibility(View.GONE);
            makeBut.setVisibility(View.VISIBLE);
            makeSelectNum.setText("已选择0/2张");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        //nothing to do
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate and after MarkAreaChartActivity closes, so each return
        // starts with no picks.
        if (currentFragment != null) {
            adapter.setNewData(null);
            makeSelectNum.setText("已选择0/2张");
        }
        if (makeRl.getVisibility() == View.VISIBLE) {
            makeRl.setVisibility(View.GONE);
            makeBut.setVisibility(View.VISIBLE);
            makeSelectNum.setText("已选择0/2张");
        }
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("体态记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_chart;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

}
