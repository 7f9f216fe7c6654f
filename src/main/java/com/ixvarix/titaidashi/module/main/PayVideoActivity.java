/*
 * Shows a paged list of paid videos in a RecyclerView inside a SmartRefreshLayout, with
 * pull-to-refresh and load-more both going through loadVideos. A refresh resets the page counter
 * to 1 and replaces the rows. A load-more requests the current page and appends it. A successful
 * refresh and a non-empty load-more each advance page by one. Tapping a row opens
 * VideoPlayActivity with the video's id and its details text. The request is bound to the
 * activity's DESTROY event.
 */
package com.ixvarix.titaidashi.module.main;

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
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.VideoBean;
import com.ixvarix.titaidashi.module.main.adapter.PayVideoAdapter;
import com.ixvarix.titaidashi.module.play.VideoPlayActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.view.CustomLoadMoreView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PayVideoActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built in onCreate; the item click handler and the load callbacks use it, so it must exist
     * before the first loadVideos call.
     */
    PayVideoAdapter adapter;

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();

        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("付费视频");
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new PayVideoAdapter();
        // Inflated with the RecyclerView's parent only for layout params (attachToRoot false); the
        // adapter shows it when it has no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_self_empty,
                (ViewGroup) mRecyclerView.getParent(),false);
        adapter.setEmptyView(view);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Makes this activity the load-more listener, so paging arrives through
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // The callback passed to setOnRefreshListener calls loadVideos(true), which always restarts from page 1.
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadVideos(true);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoBean bean = (VideoBean) adapter.getData().get(position);
                if (bean!=null) {
                    Intent intent = new Intent(PayVideoActivity.this,VideoPlayActivity.class);
                    // The player gets two extras, "video_id" and "detail", both taken from the
                    // tapped VideoBean.
                    intent.putExtra("video_id",bean.getVideo_id());
                    intent.putExtra("detail",bean.getDetails());
                    startActivity(intent);
                }
            }
        });

        // The first load runs as a refresh, so page 1 is requested and the list is replaced.
        loadVideos(true);
    }

    /**
     * Next page to fetch. Example: a refresh loads page 1 and leaves 2, and a load-more loads 2
     * and leaves 3. An empty or failed load-more keeps the value, so a retry asks for the same
     * page again.
     */
    int page = 1;

    // Bumped by every refresh; a load-more reply that started before it is dropped.
    private int loadSeq = 0;

    private void loadVideos(final boolean refresh) {
        if (refresh) {
            page = 1;
            loadSeq++;
        }
        final int seq = loadSeq;
        Map<String,String> map = new HashMap<>();
        map.put("page",String.valueOf(page));

        // Passes ActivityEvent.DESTROY to bindLifecycle, which ties this request to the activity's
        // destroy event.
        RetrofitRxUtil.getObservable(netApiService.getPayVideo(map),bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new RetrofitRxObserver<List<VideoBean>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    public void cancle() {
                        super.cancle();
                        // The captured refresh flag chooses what cancel ends: the refresh layout
                        // through finishRefresh(false), or the adapter's load-more through loadMoreEnd.
                        if (refresh) {
                            refreshLayout.finishRefresh(false);
                        }else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The message is shown in a toast; a failed load-more is marked with
                        // loadMoreFail, and page is left unchanged.
                        showToast(e.getDisPlayMessage());
                        if (refresh) {
                            refreshLayout.finishRefresh(false);
                        }else{
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<VideoBean>> entry) {
                        if (!refresh && seq != loadSeq) {
                            return;
                        }
                        // On a refresh success, only finishRefresh(true), setNewData and page++ run before the
                        // full-page check.
                        if (refresh) {
                            refreshLayout.finishRefresh(true);
                            adapter.setNewData(entry.getValues());
                            page++;
                        }else {
                            // A null or empty load-more page ends paging with loadMoreEnd(true)
                            // and returns before page is advanced or the full-page check runs.
                            if (entry.getValues()==null||entry.getValues().size()<=0) {
                                adapter.loadMoreEnd(true);
                                return;
                            }
                            adapter.addData(entry.getValues());
                            adapter.loadMoreComplete();
                            page++;
                        }
                        // Turns load-more off when the rows loaded so far don't fill the visible
                        // list.
                        adapter.disableLoadMoreIfNotFullPage();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more is ignored while a pull-to-refresh is in progress, so the two paths don't both
        // change page and the adapter data.
        if (refreshLayout.getState()!= RefreshState.Refreshing) {
            loadVideos(false);
        }
    }
}
