/*
 * Shows the ranking of users by training time for one course, together with the current user's own
 * rank and time. getIntentExtras reads the course id from the launching intent. onCreate installs
 * a pull-to-refresh listener that calls loadRanking and also calls it once directly. loadRanking
 * sends the course id and the current user id to the server. On success it writes the user's rank
 * and minutes into one line and replaces the list adapter with the returned ranks. Every outcome
 * ends the refresh animation, as success or as failure.
 */
package com.ixvarix.titaidashi.module.train;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.TrainPaimingModel;
import com.ixvarix.titaidashi.module.train.adapter.TrainPaimingAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class TrainPaiMingActivity extends BaseActivity {

    @BindView(R.id.lv_train_paiming)
    ListView lvTrainPaiming;
    @BindView(R.id.tv_paiming_mine)
    TextView tvPaimingMine;
    @BindView(R.id.rf_parent)
    SmartRefreshLayout rfParent;

    /**
     * Read from the "course_id" extra; it is null when the launching intent does not carry that
     * extra.
     */
    private String courseId;

    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
        courseId = getIntent().getStringExtra("course_id");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each pull reruns the same request and rebuilds the list from scratch; no paging is done.
        rfParent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                loadRanking();
            }
        });
        loadRanking();

    }

    private void loadRanking(){
        Map<String,String> data = new HashMap<>();
        data.put("id",courseId);
        data.put("customer_id", UserSession.getInstance().getUserId());
        RetrofitRxUtil.getObservable(netApiService.getTrainPaiming(data),bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new RetrofitRxObserver<TrainPaimingModel>() {

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    // Closes the refresh header as failed when this callback runs, so the spinner
                    // does not stay open.
                    @Override
                    public void cancle() {
                        super.cancle();
                        rfParent.finishRefresh(false);
                    }

                    @Override
                    protected void onSuccess(BaseModel<TrainPaimingModel> response) {
                        rfParent.finishRefresh(true);
                        // Builds a line of the form "my rank: N" plus five spaces and "training
                        // time: M min" from the customer part of the response.
                        tvPaimingMine.setText("我的排名："+response.getValues().getCustomer().getRank()+"     训练时长：" + response.getValues().getCustomer().getTime() + " min");
                        // A new adapter is created on every load, replacing the old list. It
                        // receives the rank list, this activity and the customer's number.
                        lvTrainPaiming.setAdapter(new TrainPaimingAdapter(response.getValues().getRanks(),TrainPaiMingActivity.this,response.getValues().getCustomer().getNumber()));
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Shows the error message; the list and the rank line keep whatever the
                        // last successful load put there.
                        showToast(e.getDisPlayMessage());
                        rfParent.finishRefresh(false);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_pai_ming;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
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
    protected void setToolbar() {
        super.setToolbar();

        tv_toolbar_title.setText("训练时长排名");
        linear_toolbar_back.setVisibility(View.VISIBLE);
    }
}
