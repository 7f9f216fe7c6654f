/*
 * Shows one category of free videos as a paged list with pull-to-refresh and scroll-to-load-more,
 * and opens the player for a tapped item. lazyLoad, the refresh listener and the adapter's
 * load-more callback all go through loadData. loadData sends category and page to getFreeVideo,
 * then replaces or appends the adapter data. Every request reads and updates the shared page and
 * loadSeq fields.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.VideoBean;
import com.ixvarix.titaidashi.module.main.adapter.FreeVideoAdapter;
import com.ixvarix.titaidashi.module.play.VideoPlayActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.view.CustomLoadMoreView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class FreeVideoFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Next page to request; it only grows after a successful fetch. For example, a refresh fetches
     * 1 and sets 2, then the next load-more fetches 2 and sets 3.
     */
    int page = 1;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    FreeVideoAdapter adapter;
    private String category;

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new FreeVideoAdapter();
        // Inflated against the list's parent for layout params but not attached; the adapter shows
        // it while it has no data.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_self_empty, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter calls onLoadMoreRequested when the list scrolls to its footer.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item is read from the adapter's own data; its getSecond_id value goes
                // to the player as "video_id".
                VideoBean entity = (VideoBean) adapter.getData().get(position);
                if (entity != null) {
                    Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                    intent.putExtra("video_id", entity.getSecond_id());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void setToolbar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_freevideo;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadData(true);
    }

    // Bumped by every refresh; a load-more reply that started before it is dropped.
    private int loadSeq = 0;

    private void loadData(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
            loadSeq++;
        }
        final int seq = loadSeq;
        Map<String, String> params = new HashMap<>();
        params.put("first", category);
        params.put("page", String.valueOf(page));

        RetrofitRxUtil.getObservable(netApiService.getFreeVideo(params), bindLifecycle(FragmentEvent.DESTROY_VIEW)).subscribe(new RetrofitRxObserver<List<VideoBean>>() {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            public void cancle() {
                super.cancle();
                if (isRefresh) {
                    refreshLayout.finishRefresh(false);
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            protected void onError(ApiException e) {
                showToast(e.getDisPlayMessage());
                if (isRefresh) {
                    refreshLayout.finishRefresh(false);
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            protected void onSuccess(BaseModel<List<VideoBean>> model) {
                // Only load-more replies are checked; if a refresh began after this request,
                // appending its page would mix old and new data. Refresh replies are always
                // applied.
                if (!isRefresh && seq != loadSeq) {
                    return;
                }
                if (isRefresh) {
                    refreshLayout.finishRefresh(true);
                    // A refresh replaces all items with this page, and page moves from 1 to 2 even
                    // if the page came back empty.
                    adapter.setNewData(model.getValues());
                    page++;
                } else {
                    // A null or empty load-more page ends paging with the footer hidden, leaves
                    // page unchanged and skips the check below.
                    if (model.getValues() == null || model.getValues().size() <= 0) {
                        adapter.loadMoreEnd(true);
                        return;
                    }
                    adapter.addData(model.getValues());
                    adapter.loadMoreComplete();
                    page++;
                }
                // If the items do not fill the screen, load-more is turned off so the footer does
                // not keep firing requests.
                adapter.disableLoadMoreIfNotFullPage();

            }
        });
    }

    /**
     * Call this before the first load, since loadData sends the value as-is under the "first" key.
     * It returns this so it can be chained.
     */
    public Fragment setCategory(String category) {
        this.category = category;
        return this;
    }

    @Override
    public void onLoadMoreRequested() {
        // No load-more runs during a pull refresh, since that refresh is about to reset page and
        // replace the data.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            return;
        }
        loadData(false);
    }
}
