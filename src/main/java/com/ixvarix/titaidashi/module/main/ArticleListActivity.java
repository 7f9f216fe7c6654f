/*
 * Shows a paged list of articles in a RecyclerView inside a SmartRefreshLayout, where
 * pull-to-refresh and load-more both go through loadArticles. A refresh resets the shared page
 * counter to 1 and replaces the adapter data. A load-more asks for the current page and appends
 * the result. Each successful refresh and each non-empty load-more adds one to page, so page
 * always names the next page to fetch. Tapping an item opens ArticleActivity with that item's
 * article id.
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
import com.ixvarix.titaidashi.model.ArticleBean;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.module.article.ArticleActivity;
import com.ixvarix.titaidashi.module.main.adapter.TitaiAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.view.CustomLoadMoreView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ArticleListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in onCreate; the load callbacks and the item click handler both use it, so it must
     * exist before the first loadArticles call.
     */
    TitaiAdapter adapter;

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();

        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("体态学院");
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
        return R.layout.activity_article_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new TitaiAdapter();

        // Inflated against the RecyclerView's parent with attachToRoot false, so it gets matching
        // layout params without being added there; the adapter shows it while its data is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_self_empty,
                (ViewGroup) mRecyclerView.getParent(),false);

        adapter.setEmptyView(view);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Registers this activity as the load-more listener, so paging goes through
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,mRecyclerView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // The callback passed to setOnRefreshListener calls loadArticles(true), so this path always starts over from
        // page 1.
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadArticles(true);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data list, which holds the ArticleBean
                // objects given to setNewData and addData.
                ArticleBean bean = (ArticleBean) adapter.getData().get(position);
                if (bean != null) {
                    Intent intent = new Intent(ArticleListActivity.this, ArticleActivity.class);
                    intent.putExtra("articleId",bean.getArticle_id());
                    startActivity(intent);
                }
            }
        });
        // The first load is done as a refresh, so it asks for page 1 and replaces the list.
        loadArticles(true);
    }

    /**
     * Next page to request. Trace: a refresh fetches page 1 and leaves page at 2, and a load-more
     * then fetches 2 and leaves 3. A failed or empty load-more leaves page unchanged, so a retry
     * asks for the same page.
     */
    int page = 1;

    /**
     * Bumped by every refresh; a load-more reply whose captured value no longer matches belongs to
     * a list that has since been replaced and is dropped.
     */
    private int loadSeq = 0;

    private void loadArticles(final boolean refresh) {
        if (refresh) {
            page = 1;
            loadSeq++;
        }
        final int seq = loadSeq;
        Map<String,String> map = new HashMap<>();
        map.put("page",String.valueOf(page));
        // The request map carries only the page number, as a string.
        RetrofitRxUtil.getObservable(netApiService.getArticles(map),bindLifecycle())
                .subscribe(new RetrofitRxObserver<List<ArticleBean>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    public void cancle() {
                        super.cancle();
                        // The captured refresh flag picks which control is ended on cancel: the
                        // refresh layout through finishRefresh(false), or the adapter's load-more footer
                        // through loadMoreEnd.
                        if (refresh) {
                            refreshLayout.finishRefresh(false);
                        }else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Shows the error's display message; a failed load-more is marked with
                        // loadMoreFail and page is not advanced.
                        showToast(e.getDisPlayMessage());
                        if (refresh) {
                            refreshLayout.finishRefresh(false);
                        }else{
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<ArticleBean>> entry) {
                        if (!refresh && seq != loadSeq) {
                            return;
                        }
                        // A refresh calls finishRefresh(true), replaces all rows with the new page and
                        // completes any load-more state before moving page forward.
                        if (refresh) {
                            refreshLayout.finishRefresh(true);
                            adapter.setNewData(entry.getValues());
                            adapter.loadMoreComplete();
                            page++;
                        }else {
                            // A null or empty page during load-more ends paging with
                            // loadMoreEnd(true) and returns before page++ and
                            // disableLoadMoreIfNotFullPage run.
                            if (entry.getValues()==null||entry.getValues().size()<=0) {
                                adapter.loadMoreEnd(true);
                                return;
                            }
                            adapter.addData(entry.getValues());
                            adapter.loadMoreComplete();
                            page++;
                        }
                        // Runs after a refresh and after a non-empty load-more; it turns load-more
                        // off when the loaded rows don't fill the visible list.
                        adapter.disableLoadMoreIfNotFullPage();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more is skipped while a pull-to-refresh is running, so two requests don't change
        // page and the adapter data at once.
        if (refreshLayout.getState()!= RefreshState.Refreshing) {
            loadArticles(false);
        }
    }
}
