/*
 * Runs a step-by-step upload flow in a pager that the user cannot swipe. It shows one page for
 * each pending training item (video or image), followed by one page for each questionnaire.
 * onCreate reads the training info from the intent, then, depending on a session count, either
 * fetches questionnaires first or builds the pages at once. Next asks the current page to submit;
 * completion arrives as a code-28 event, and onEvent then advances the pager, progress and title,
 * or opens the end screen. currentIndex and currentFragment have to stay in step with the pager.
 */
package com.ixvarix.titaidashi.module.newtrain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.TrainInfoBean;
import com.ixvarix.titaidashi.model.WenjuanBean;
import com.ixvarix.titaidashi.module.main.adapter.MainFragmentPagerAdapter;
import com.ixvarix.titaidashi.module.newtrain.fragment.InfoUploadImageFragment;
import com.ixvarix.titaidashi.module.newtrain.fragment.InfoUploadVideoFragment;
import com.ixvarix.titaidashi.module.newtrain.fragment.InfoUploadWenjuanFragment;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.LogUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.view.NoScrollViewPager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfoUploadActivity extends BaseActivity {
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.linear_toolbar_back)
    LinearLayout linearToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.relative_toolbar_right)
    RelativeLayout relativeToolbarRight;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.vp_upload_datas)
    NoScrollViewPager vpUploadDatas;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.button1)
    Button button1;

    /**
     * The page that Next submits: page 0 once pages exist, updated on every step, and null if no
     * page was ever built.
     */
    private Fragment currentFragment;
    /**
     * Pages in pager order; each page receives its own position here as its "index" argument.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Training items still to upload (is_sc of 0), taken from trainInfo; stays null when no
     * training info was passed.
     */
    private List<TrainInfoBean.DataBean> dataList;
    private TrainInfoBean trainInfo;
    /**
     * Questionnaires from the server; null unless loadWenjuanData succeeded with a non-null value
     * list.
     */
    private List<WenjuanBean> wenjuanList;
    /**
     * Zero-based position of the page on screen, used both for the pager and for the progress
     * figure.
     */
    private int currentIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_upload;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("体态评估报告");
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    /**
     * Fetches the current user's questionnaire list and builds the pages only when a non-null list
     * comes back; on error no pages are built and only a toast is shown.
     */
    private void loadWenjuanData() {
        Map<String, String> map = new HashMap<>();
        map.put("customers_id", UserSession.getInstance().getUserId());
        RetrofitRxUtil.getObservable(netApiService.getWjData(map), bindLifecycle()).subscribe(new RetrofitRxObserver<List<WenjuanBean>>() {

            @Override
            protected void onStart(Disposable d) {
                // Every exit path below dismisses this dialog.
                DialogManager.getInstance().showLoadingDialog(InfoUploadActivity.this, "加载中,请稍候 ...", false);
            }

            @Override
            public void cancle() {
                super.cancle();
                DialogManager.getInstance().dismissShowing(InfoUploadActivity.this);
            }

            @Override
            protected void onError(ApiException e) {
                DialogManager.getInstance().dismissShowing(InfoUploadActivity.this);
                showToast(e.getDisPlayMessage());
            }

            @Override
            protected void onSuccess(BaseModel<List<WenjuanBean>> response) {
                DialogManager.getInstance().dismissShowing(InfoUploadActivity.this);
                // A null value list leaves the pager without an adapter and currentFragment null,
                // so Next later shows the error toast.
                if (response.getValues() != null) {
                    wenjuanList = response.getValues();
                    buildFragments();
                }
            }
        });
    }

    private void setupViewPager(){
        // Keeps all pages in memory, so a page stepped back to still has its state; with no pages
        // the pager falls back to its minimum limit.
        vpUploadDatas.setOffscreenPageLimit(fragments.size());
        vpUploadDatas.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    }

    /**
     * Rebuilds the page list from scratch: pending training items first, in server order, then
     * questionnaires, then sets a new pager adapter.
     */
    private void buildFragments() {
        fragments.clear();
        if (trainInfo != null) {
            // dataList is replaced only when trainInfo exists; otherwise any earlier list is
            // reused.
            dataList = new ArrayList<>();
            List<TrainInfoBean.DataBean> data = trainInfo.getData();
            if (data != null) {
                for (TrainInfoBean.DataBean bean : data) {
                    // Only items whose is_sc is 0 get a page.
                    if (bean.getIs_sc() == 0) {
                        dataList.add(bean);
                    }
                }
            }

        }
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                // Type 1 gets a video page; every other type, unknown ones included, gets an image
                // page.
                if (dataList.get(i).getType() == 1) {
                    InfoUploadVideoFragment videoFragment = new InfoUploadVideoFragment();
                    Bundle bundle = new Bundle();
                    // fragments.size() before the add is the page's own position: the third page
                    // added gets index 2, so questionnaire indexes continue after the training
                    // pages.
                    bundle.putInt("index", fragments.size());
                    bundle.putSerializable("data", dataList.get(i));
                    videoFragment.setArguments(bundle);
                    fragments.add(videoFragment);
                } else {
                    InfoUploadImageFragment imageFragment = new InfoUploadImageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", fragments.size());
                    bundle.putSerializable("data", dataList.get(i));
                    imageFragment.setArguments(bundle);
                    fragments.add(imageFragment);
                }
            }
        }
        if (wenjuanList != null) {
            for (WenjuanBean bean : wenjuanList) {
                InfoUploadWenjuanFragment wenjuanFragment = new InfoUploadWenjuanFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("index", fragments.size());
                bundle.putSerializable("data", bean);
                wenjuanFragment.setArguments(bundle);
                fragments.add(wenjuanFragment);
            }
        }
        // With no pages, currentFragment and the progress keep their previous values.
        if (fragments.size() > 0) {
            currentFragment = fragments.get(0);
            // Percent of pages reached, truncated: with currentIndex 0 and 4 pages, (0+1)/4*100 =
            // 25, and with 3 pages 33.33 becomes 33. The float cast stops integer division from
            // giving 0.
            progressbar.setProgress((int) ((float)(currentIndex+1) / fragments.size() * 100));
            tvProgress.setText((int) ((float)(currentIndex+1) / fragments.size() * 100) + "%");
        }
        // Runs even when the list is empty, leaving an empty pager.
        setupViewPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when no "data" extra was passed; buildFragments then builds only questionnaire
        // pages.
        trainInfo = (TrainInfoBean) getIntent().getSerializableExtra("data");
        // A count of 0 means the questionnaires are fetched first and the pages are built in the
        // request callback; otherwise only the training pages are built, straight away.
        if (UserSession.getInstance().getPgwtCount() == 0) {
            loadWenjuanData();
        } else {
            buildFragments();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Event 28 carries the index of the page that was just completed
        if (event.getCode() == 28) {
            // The message is cast straight to int, so a code-28 event has to carry an Integer.
            currentIndex = (int) event.getMessage();

            // An index at or past the page count leaves the screen unchanged.
            if (fragments.size() > currentIndex) {
                // Completion of the last page ends the flow: the end screen opens, a code-20 event
                // goes to other subscribers, and this activity finishes.
                if (fragments.size() - 1 == currentIndex) { //结束
                    Intent intent = new Intent(InfoUploadActivity.this, InfoUploadEndActivity.class);
                    startActivity(intent);
                    EventBus.getDefault().post(new MessageEvent(20));
                    finish();
                } else {
                    // Example: page 1 of 4 completes, currentIndex becomes 2, and the bar shows
                    // (2+1)/4*100 = 75%.
                    currentIndex = currentIndex + 1;
                    progressbar.setProgress((int) ((float)(currentIndex+1) / fragments.size() * 100));
                    tvProgress.setText((int) ((float)(currentIndex+1) / fragments.size() * 100) + "%");
                    // From the second page on, both back controls are visible.
                    tvLast.setVisibility(View.VISIBLE);
                    button.setVisibility(View.VISIBLE);
                    currentFragment = fragments.get(currentIndex);
                    // false switches pages without the scroll animation.
                    vpUploadDatas.setCurrentItem(currentIndex,false);
                    // Next gets its last-page label here; the back handler restores the default
                    // label.
                    if (fragments.size() - 1 == currentIndex) {
                        button1.setText("确认提交");
                    }
                    // Fallback title for a page that is none of the three known types.
                    String title = "体态评估报告";
                    if (currentFragment instanceof InfoUploadImageFragment) {
                        title = ((InfoUploadImageFragment) currentFragment).getTitle();
                    } else if (currentFragment instanceof InfoUploadVideoFragment) {
                        title = ((InfoUploadVideoFragment) currentFragment).getTitleName();
                    } else if (currentFragment instanceof InfoUploadWenjuanFragment) {
                        title = ((InfoUploadWenjuanFragment) currentFragment).getTabTitle();
                    }
                    tv_toolbar_title.setText(title);
                    LogUtil.showLog("==========postion", currentIndex + "");
                }
            }
        }
    }

    @OnClick({R.id.button1, R.id.tv_last, R.id.button})
    public void onViewClicked(View view) {
        // All three clicks share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.button1:
                // Next only asks the page to submit; the pager moves when that page's completion
                // event reaches onEvent.
                if (currentFragment != null) {
                    if (currentFragment instanceof InfoUploadImageFragment) {
                        ((InfoUploadImageFragment) currentFragment).submit();
                    } else if (currentFragment instanceof InfoUploadVideoFragment) {
                        ((InfoUploadVideoFragment) currentFragment).submit();
                    } else if (currentFragment instanceof InfoUploadWenjuanFragment) {
                        ((InfoUploadWenjuanFragment) currentFragment).submit();
                    }
                } else {
                    showToast("数据错误，请退出重新进入！");
                }
                break;
            case R.id.tv_last:
            case R.id.button:
                // There is nothing to go back to from the first page.
                if(currentIndex == 0) return;
                currentIndex = currentIndex - 1;
                currentFragment = fragments.get(currentIndex);
                // Unlike forward steps, going back animates the page change.
                vpUploadDatas.setCurrentItem(currentIndex);
                progressbar.setProgress((int) ((float)(currentIndex+1) / fragments.size() * 100));
                tvProgress.setText((int) ((float)(currentIndex+1) / fragments.size() * 100) + "%");
                // The back controls are hidden again on the first page.
                if (currentIndex == 0) {
                    tvLast.setVisibility(View.GONE);
                    button.setVisibility(View.GONE);
                }
                String title = "体态评估报告";
                if (currentFragment instanceof InfoUploadImageFragment) {
                    title = ((InfoUploadImageFragment) currentFragment).getTitle();
                } else if (currentFragment instanceof InfoUploadVideoFragment) {
                    title = ((InfoUploadVideoFragment) currentFragment).getTitleName();
                } else if (currentFragment instanceof InfoUploadWenjuanFragment) {
                    title = ((InfoUploadWenjuanFragment) currentFragment).getTabTitle();
                }
                tv_toolbar_title.setText(title);
                // Any step back leaves the last page, so the default Next label comes back.
                button1.setText("下一步");
                break;
        }
    }
}
