/*
 * Shows the signed-in user's collected videos in a paged list with pull-to-refresh and load-more,
 * and opens the player when a row is tapped. onCreate wires the adapter, the refresh listener and
 * the click handler, then makes the first request. loadVideos is the one path for both refresh and
 * load-more, and the two share page and loadSeq as state. A refresh resets page to 1 and bumps
 * loadSeq, and each successful non-empty reply advances page, so the next load-more asks for the
 * following page.
 */
package com.ixvarix.titaidashi.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.manager.UserManager;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.VideoBean;
import com.ixvarix.titaidashi.module.main.adapter.PayVideoAdapter;
import com.ixvarix.titaidashi.module.play.VideoPlayActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.view.CustomLoadMoreView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCollectActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    PayVideoAdapter adapter;
    /**
     * Next page number to request; it moves forward only after a successful reply. For example, a
     * refresh fetches page 1 and sets page to 2, then a load-more fetches page 2 and sets it to 3.
     */
    int page = 1;

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    // Bumped by every refresh; a load-more reply that started before it is dropped.
    private int loadSeq = 0;

    /**
     * refresh is true for pull-to-refresh and the first load, and false for load-more; the
     * anonymous observer below captures it and branches on it.
     */
    private void loadVideos(boolean refresh){
        if (refresh) {
            page = 1;
            loadSeq++;
        }
        // Snapshot compared in onSuccess: if a refresh starts while a load-more with seq 1 is
        // pending, loadSeq becomes 2 and that load-more reply is ignored instead of being appended
        // to the fresh list.
        final int seq = loadSeq;

        Map<String,String> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUid());
        map.put("customer_type", UserManager.getInstance().getCustomerType());
        map.put("page", String.valueOf(page));
        // The request is bound to ActivityEvent.DESTROY through bindLifecycle, so its lifetime
        // follows the activity.
        RetrofitRxUtil.getObservable(netApiService.getMineCollectVideo(map), bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new RetrofitRxObserver<List<VideoBean>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    // On cancellation a refresh is closed as failed, while a load-more is marked
                    // as ended.
                    @Override
                    public void cancle() {
                        super.cancle();
                        if (refresh) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // A failed refresh leaves the current list in place, and a failed
                        // load-more puts the footer in its failed state; page is left unchanged,
                        // so the next try asks for the same page.
                        showToast(e.getDisPlayMessage());
                        if (refresh) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<VideoBean>> model) {
                        // Only load-more replies are checked against the sequence; a refresh reply
                        // is always applied.
                        if (!refresh && seq != loadSeq) {
                            return;
                        }

                        if (refresh) {
                            refreshLayout.finishRefresh(true);
                            // setNewData replaces the whole list, and the empty view set in
                            // onCreate appears when the result has no rows.
                            adapter.setNewData(model.getValues());
                            page++;
                        } else {
                            if (model.getValues() != null && model.getValues().size() > 0) {
                                // 如果是加载更多
                                adapter.addData(model.getValues());
                                adapter.loadMoreComplete();
                                page++;
                            } else {
                                // A null or empty page means there is no more data.
                                // loadMoreEnd(true) and the early return skip both the page
                                // increment and the not-full-page check.
                                adapter.loadMoreEnd(true);
                                return;
                            }
                        }
                        // Turns load-more off when the loaded items do not fill the screen, so a
                        // short list does not fire onLoadMoreRequested by itself.
                        adapter.disableLoadMoreIfNotFullPage();
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new PayVideoAdapter();
        // Inflated against the RecyclerView's parent only to get layout params, since attach is
        // false. mRecyclerView must already be bound by the time super.onCreate returns.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_self_empty, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setEmptyView(inflate);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this activity as the load-more listener; the adapter calls onLoadMoreRequested
        // when the list is scrolled near its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadVideos(true);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Casts the tapped row to VideoBean; its id and details go to VideoPlayActivity as
                // the "video_id" and "detail" extras.
                VideoBean dataBean = (VideoBean) adapter.getData().get(position);
                if (null != dataBean) {
                    Intent intent = new Intent(MineCollectActivity.this, VideoPlayActivity.class);
                    intent.putExtra("video_id", dataBean.getVideo_id());
                    intent.putExtra("detail", dataBean.getDetails());
                    startActivity(intent);
                }
            }
        });

        // The first load takes the refresh branch, so it requests page 1 and moves loadSeq from 0
        // to 1.
        loadVideos(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Skips load-more while a pull-to-refresh is running, so the two paths do not request
        // pages at the same time.
        if (refreshLayout.getState() != RefreshState.Refreshing) {
            loadVideos(false);
        }
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("我的收藏");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_collect;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }
}
