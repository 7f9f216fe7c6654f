/*
 * Shows a paged list of reply notifications for the signed-in user and opens CommentActivity for a
 * tapped item. loadMessages is the single request path. Pull-to-refresh, the first lazy load and
 * an EventBus event with code 17 call it with refresh true, which resets page to 1. The adapter's
 * load-more callback calls it with false to fetch the next page. page and loadSeq are shared
 * across these calls, and each reply either replaces or appends the adapter data and then settles
 * the refresh header or the load-more footer.
 */
package com.ixvarix.titaidashi.module.message;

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
import com.ixvarix.titaidashi.model.CommentMessage;
import com.ixvarix.titaidashi.module.comment.CommentActivity;
import com.ixvarix.titaidashi.module.message.adapter.CommentMsgAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.view.CustomLoadMoreView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplyMessageFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    CommentMsgAdapter adapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Next page to request. A refresh sets it to 1, and it advances only when a reply is applied,
     * so a failed or empty load-more asks for the same page next time.
     */
    int page = 1;

    // Bumped by every refresh; a load-more reply that started before it is dropped.
    private int loadSeq = 0;

    /**
     * With refresh true it restarts at page 1 and replaces the list; with false it requests the
     * current page and appends it. For example, a refresh sends page 1 and leaves page at 2, then
     * two load-mores send pages 2 and 3 and leave it at 4.
     */
    private void loadMessages(final boolean refresh) {
        if (refresh) {
            page = 1;
            loadSeq++;
        }
        // Captured per call so the reply can compare it with loadSeq when it arrives.
        final int seq = loadSeq;
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserSession.getInstance().getUserId());
        map.put("customer_type", UserSession.getInstance().getType());
        map.put("page", String.valueOf(page));
        // Ties the request to the fragment's DESTROY_VIEW lifecycle event, since its callbacks
        // touch refreshLayout and adapter.
        RetrofitRxUtil.getObservable(netApiService.getReplyMessage(map), this.bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<List<CommentMessage>>() {
                    @Override
                    protected void onStart(Disposable disposable) {
                    }

                    // Each callback must close whichever indicator this call started, the refresh
                    // header for a refresh and the load-more footer otherwise, or it keeps
                    // spinning; a cancelled load-more is marked as ended.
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
                        // loadMoreFail leaves page unchanged, so a retry asks for the same page
                        // again.
                        showToast(e.getDisPlayMessage());
                        if (refresh) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<CommentMessage>> response) {
                        // Only load-more replies are checked here; a refresh reply is applied
                        // whatever loadSeq is.
                        if (!refresh && seq != loadSeq) {
                            return;
                        }
                        if (refresh) {
                            refreshLayout.finishRefresh(true);
                            adapter.setNewData(response.getValues());
                            // After a refresh page becomes 2, so the next load-more asks for the
                            // second page.
                            ++page;
                        } else {
                            // A null list on load-more is handled like an empty page: the footer
                            // shows the end and page stays put.
                            if (response.getValues() == null) {
                                adapter.loadMoreEnd(false);
                                return;
                            }
                            if (response.getValues().size() > 0) {
                                adapter.addData(response.getValues());
                                adapter.loadMoreComplete();
                                ++page;
                            } else {
                                adapter.loadMoreEnd(false);
                                return;
                            }
                        }
                        // Reached only after a refresh or a non-empty append. It turns load-more
                        // off when the items don't fill the screen, so a short first page doesn't
                        // trigger a request for page 2.
                        adapter.disableLoadMoreIfNotFullPage();
                    }
                });
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new CommentMsgAdapter();
        // Inflated against the RecyclerView's parent only for layout params, without attaching it;
        // the adapter shows it while its data is empty.
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_self_empty, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setEmptyView(empty);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this fragment as the load-more listener for this RecyclerView; reaching the
        // list's end calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadMessages(true);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter parameter shadows the field but is the same adapter, so position
                // indexes its current data.
                CommentMessage bookedItem = (CommentMessage) adapter.getData().get(position);
                if (bookedItem != null) {
                    Intent intent = new Intent(getActivity(), CommentActivity.class);
                    intent.putExtra("comment_id", bookedItem.getComment_id());
                    intent.putExtra("type", bookedItem.getType());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void setToolbar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_freevideo;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first fetch goes through the refresh path, so it starts at page 1.
        loadMessages(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Codes other than 17 are ignored; 17 reloads from page 1.
        if (event.getCode() == 17) {
            loadMessages(true);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more is skipped while a pull-to-refresh is running, because page is about to be
        // reset to 1.
        if (refreshLayout.getState() != RefreshState.Refreshing) {
            loadMessages(false);
        }
    }
}
