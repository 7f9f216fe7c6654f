/*
 * Shows the signed-in user's courses in a pull-to-refresh list and opens a course screen on tap.
 * lazyLoad and each pull call loadMyCourses, which sends the user ID from UserSession. On success
 * the reply replaces the whole list held by MyCourseAdapter; on error or cancellation the refresh
 * is only ended as failed. initViews must run before any load, since it creates the adapter and
 * attaches the listeners the callbacks rely on. Which screen a tap opens depends on the course's
 * status.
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
import com.ixvarix.titaidashi.model.MyCourseModel;
import com.ixvarix.titaidashi.module.mine.MyTrainActivity;
import com.ixvarix.titaidashi.module.mine.adapter.MyCourseAdapter;
import com.ixvarix.titaidashi.module.newtrain.NewTrainCourseActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 我的课程
 */
public class MyCourseFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initViews; both the reply callbacks and the click listener use it, so it must
     * exist before the first load starts.
     */
    private MyCourseAdapter adapter;

    private void loadMyCourses() {
        // customers_id => 我的ID号
        Map<String, String> map = new HashMap<>();
        map.put("customers_id", UserSession.getInstance().getUserId());
        // The request is tied to the fragment's view lifecycle through RxLifecycle, so it is ended
        // at DESTROY_VIEW rather than outliving the views it updates.
        RetrofitRxUtil.getObservable(netApiService.getMyCourses(map), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<List<MyCourseModel>>() {
                    @Override
                    public void cancle() {
                        super.cancle();
                        // Ending the refresh as failed on cancellation keeps the pull-to-refresh
                        // header from staying in its loading state.
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<MyCourseModel>> value) {
                        refreshLayout.finishRefresh(true);
                        // Each success replaces the entire list; there is no paging, so one reply
                        // holds every course shown.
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

        adapter = new MyCourseAdapter();

        // Inflating against the RecyclerView's parent with attach set to false gives the empty
        // view correct layout parameters without adding it to that parent. The adapter shows it
        // while its data is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_self_empty, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMyCourses();
            }

        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the field; both name the same
                // MyCourseAdapter, whose data is a list of MyCourseModel.
                MyCourseModel item = (MyCourseModel) adapter.getData().get(position);
                Intent intent;
                if (item != null) {
                    // Status 0 opens MyTrainActivity and any other status value opens
                    // NewTrainCourseActivity; both receive the course ID under the same course_id
                    // key.
                    if (item.getStatus() == 0) {
                        intent = new Intent(getActivity(), MyTrainActivity.class);
                        intent.putExtra("course_id", item.getCourse_id());
                    } else {
                        intent = new Intent(getActivity(), NewTrainCourseActivity.class);
                        intent.putExtra("course_id", item.getCourse_id());
                    }
                    startActivity(intent);
                }

            }


        });

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first fetch runs here, so the list fills without the user having to pull.
        loadMyCourses();

    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

}
