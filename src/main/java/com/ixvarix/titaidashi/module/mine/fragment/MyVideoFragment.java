/*
 * Lists the videos the user has bought, with pull-to-refresh for the first page and the adapter's
 * load-more for later pages. loadVideos(true), run by lazyLoad and by each pull, resets pageNum to
 * 1, bumps loadSeq and replaces the list. loadVideos(false), run by onLoadMoreRequested, appends
 * the next page. pageNum names the next page to request and advances only after a reply has been
 * applied. Through the shared loadSeq, a load-more reply can tell that a refresh began after it
 * was sent.
 */
package com.ixvarix.titaidashi.module.mine.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.manager.UserSession;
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
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 我的视频
 */

public class MyVideoFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    PayVideoAdapter adapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Next page to request; it starts at 1 and becomes 2 after a refresh reply is applied.
     */
    int pageNum = 1;

    // Bumped by every refresh; a load-more reply that started before it is dropped.
    private int loadSeq = 0;

    private void loadVideos(boolean refresh) {
        if (refresh) pageNum = 1;
        if (refresh) loadSeq++;
        // seq is captured when the request is sent, and onSuccess compares it with loadSeq.
        // Example: a load-more goes out with seq 3, the user pulls, and loadSeq becomes 4; the
        // late page is then dropped instead of being appended to the new list.
        final int seq = loadSeq;
        // uid => 我的ID号, customer_type => 我的类型

        Map<String, String> map = new HashMap<>();
        map.put("uid", UserSession.getInstance().getUserId());
        map.put("customer_type", UserSession.getInstance().getType());
        // The page number is sent as text, since every value in this parameter map is a String.
        map.put("page", String.valueOf(pageNum));

        RetrofitRxUtil.getObservable(netApiService.getMineBuyVideo(map), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<List<VideoBean>>() {
                    @Override
                    public void cancle() {
                        super.cancle();
                        // A cancelled refresh ends the header as failed, while a cancelled
                        // load-more marks paging as ended.
                        if (refresh) refreshLayout.finishRefresh(false);
                        else adapter.loadMoreEnd();

                    }

                    @Override
                    protected void onStart(Disposable disposable) {

                    }

                    @Override
                    protected void onError(ApiException e) {

                        showToast(e.getDisPlayMessage());
                        if (refresh) refreshLayout.finishRefresh(false);
                        else adapter.loadMoreFail();
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<VideoBean>> value) {
                        if (!refresh && seq != loadSeq) {
                            return;
                        }
                        // A refresh reply replaces the list even when it is empty, letting the
                        // empty view show, and moves pageNum from 1 to 2.
                        if (refresh) {
                            refreshLayout.finishRefresh(true);
                            adapter.setNewData(value.getValues());
                            pageNum++;
                        } else {
                            // A non-empty page is appended and pageNum advances, for example from
                            // 2 to 3. A null or empty page means no more data: paging is ended
                            // with the adapter's gone flag set, and the full-page check below is
                            // skipped.
                            if (value.getValues() != null && value.getValues().size() > 0) {
                                adapter.addData(value.getValues());
                                adapter.loadMoreComplete();
                                pageNum++;
                            } else {
                                adapter.loadMoreEnd(true);
                                return;
                            }
                        }
                        // If the rows do not fill the visible area, the adapter switches load-more
                        // off, so a short first page does not immediately trigger a request for
                        // page 2.
                        adapter.disableLoadMoreIfNotFullPage();

                    }

                });

    }

    @Override
    protected void setToolbar() {

    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_freevideo;
    }

    @Override
    protected void initViews() {
        super.initViews();

        adapter = new PayVideoAdapter();

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_self_empty, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);

        // Load-more is wired to this fragment through RequestLoadMoreListener and fires as
        // mRecyclerView is scrolled.
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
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
                VideoBean item = (VideoBean) adapter.getData().get(position);
                if (item != null) {
                    Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                    // The row's video ID and details are passed to the player under the keys
                    // video_id and detail.
                    intent.putExtra("video_id", item.getVideo_id());
                    intent.putExtra("detail", item.getDetails());
                    startActivity(intent);
                }
            }

        });

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadVideos(true);

    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }


    @Override
    public void onLoadMoreRequested() {
        // Load-more is skipped while a pull-to-refresh is running, because that refresh resets
        // pageNum and replaces the list.
        if (refreshLayout.getState() != RefreshState.Refreshing) loadVideos(false);


    }
}
