/*
 * Lists the user's specialized courses in a pull-to-refresh list and opens a course's detail
 * screen on tap. lazyLoad and each pull call loadCourses. A success reply replaces the adapter's
 * whole list, while an error or cancellation ends the refresh as failed. initViews must run first,
 * since it creates the SpecializedCourseAdapter and attaches the listeners. The flow matches
 * MyCourseFragment, but with the getMineMajors endpoint and DataBean items.
 */
package com.ixvarix.titaidashi.module.mine.fragment;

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
import com.ixvarix.titaidashi.model.SpecializedCourseModel;
import com.ixvarix.titaidashi.module.main.ScCourseDetailActivity;
import com.ixvarix.titaidashi.module.main.adapter.SpecializedCourseAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MySpecializedFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Package-visible and set in initViews; the reply callbacks and the click listener both read
     * it.
     */
    SpecializedCourseAdapter adapter;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    int pageNum = 1;
    private String type;

    /**
     * The request map is left empty, so getMineMajors is sent with no parameters added by this
     * class.
     */
    private void loadCourses() {
        HashMap<String, String> map = new HashMap<>();

        RetrofitRxUtil.getObservable(netApiService.getMineMajors(map), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<List<SpecializedCourseModel.DataBean>>() {
                    @Override
                    public void cancle() {
                        super.cancle();
                        // Cancellation and error both finish the refresh as failed, so the header
                        // never stays in its loading state.
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        refreshLayout.finishRefresh(false);

                        showToast(e.getDisPlayMessage());
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<SpecializedCourseModel.DataBean>> value) {
                        refreshLayout.finishRefresh(true);

                        // Replaces the list outright, so after each refresh the list holds only
                        // what the latest reply returned.
                        adapter.setNewData(value.getValues());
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

        adapter = new SpecializedCourseAdapter();

        // With attach set to false, the adapter rather than the parent owns the empty view, and it
        // shows while the list is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_self_empty, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCourses();
            }

        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked DataBean's id is turned into text by string concatenation and sent
                // under the key id.
                SpecializedCourseModel.DataBean item = (SpecializedCourseModel.DataBean) adapter.getData().get(position);
                if (item != null) {
                    Intent intent = new Intent(getActivity(), ScCourseDetailActivity.class);
                    intent.putExtra("id", item.getId() + "");
                    startActivity(intent);

                }

            }

        });

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadCourses();

    }

    /**
     * Stores the type and returns this fragment, so a caller can set it in the same expression
     * that creates the fragment.
     */
    public Fragment setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

}
