/*
 * Loads a single, unpaged list of courses into a RecyclerView inside a SmartRefreshLayout.
 * onCreate and the pull-to-refresh callback both call loadCourses, and each success replaces the
 * adapter data with the response's getData() list. Tapping a row opens ScCourseDetailActivity with
 * that course's id.
 */
package com.ixvarix.titaidashi.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.SpecializedCourseModel;
import com.ixvarix.titaidashi.module.main.adapter.SpecializedCourseAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CourseListActivity extends BaseActivity {
    @BindView(R.id.lv_courses)
    RecyclerView lvCourses;
    @BindView(R.id.rf_parent)
    SmartRefreshLayout rfParent;
    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();

        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("专修课");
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
        return R.layout.activity_course_list;
    }

    /**
     * Created in onCreate before the first loadCourses call, which the load callbacks and click
     * handler depend on.
     */
    SpecializedCourseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new SpecializedCourseAdapter();
        lvCourses.setLayoutManager(new LinearLayoutManager(this));
        lvCourses.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpecializedCourseModel.DataBean bean = (SpecializedCourseModel.DataBean) adapter
                        .getData().get(position);

                if (bean!=null) {
                    Intent intent = new Intent(CourseListActivity.this, ScCourseDetailActivity.class);
                    // The id is joined to an empty string, so the extra is stored as a String
                    // rather than a number.
                    intent.putExtra("id",""+bean.getId());
                    startActivity(intent);
                }
            }
        });

        // The callback passed to setOnRefreshListener calls loadCourses, so a pull always reloads the whole list.
        rfParent.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadCourses();
            }
        });

        loadCourses();
    }

    private void loadCourses() {
        // The map stays empty: the request carries no parameters and no page.
        HashMap<String,String> map = new HashMap<>();
        RetrofitRxUtil.getObservable(netApiService.getSpCourse(map),bindLifecycle())
                .subscribe(new RetrofitRxObserver<SpecializedCourseModel>() {

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    public void cancle() {
                        super.cancle();
                        // Cancel and error both call finishRefresh(false), while success calls finishRefresh(true) before
                        // it looks at the data.
                        rfParent.finishRefresh(false);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        rfParent.finishRefresh(false);
                    }

                    @Override
                    protected void onSuccess(BaseModel<SpecializedCourseModel> entry) {
                        rfParent.finishRefresh(true);
                        // Rows are replaced only when both getValues() and its getData() are
                        // non-null; otherwise the previous list stays on screen.
                        if (entry.getValues()!=null&&entry.getValues().getData()!=null) {
                            adapter.setNewData(entry.getValues().getData());
                        }
                    }
                });
    }
}
