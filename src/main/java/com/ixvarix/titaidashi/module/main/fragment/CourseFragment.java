/*
 * Lists courses in a pull-to-refresh ListView and opens a training screen when one is tapped.
 * lazyLoad and each refresh call loadCourses, and also call loadTrainCourse when the user is
 * logged in. lazyLoad does neither when the user is both logged in and isYimaVerified. If
 * loadTrainCourse gets any non-null value and the parent is a TrainingPlanFragment, it turns on
 * the parent's maternity mode and switches it to page 2. Both requests are bound to DESTROY_VIEW,
 * so their subscriptions end with the view.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.CourseModel;
import com.ixvarix.titaidashi.model.NewTrainBean;
import com.ixvarix.titaidashi.module.login.LoginActivity;
import com.ixvarix.titaidashi.module.main.adapter.CourseAdapter;
import com.ixvarix.titaidashi.module.train.FourTrainActivity;
import com.ixvarix.titaidashi.module.train.OneTrainActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CourseFragment extends BaseFragment {

    @BindView(R.id.lv_courses)
    ListView lvCourses;
    @BindView(R.id.rf_parent)
    SmartRefreshLayout rfParent;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected void setToolbar() {

    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        rfParent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Only loadCourses ends the refresh indicator; loadTrainCourse never touches it.
                if(UserSession.getInstance().isLoggedIn()){
                    loadTrainCourse();
                }
                loadCourses();
            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A logged-in, verified user gets no loading at all here; a pull to refresh still runs
        // both requests, because the refresh listener has no such check.
        if(UserSession.getInstance().isLoggedIn() && UserSession.getInstance().isYimaVerified()){
            return;
        }
        if(UserSession.getInstance().isLoggedIn()){
            loadTrainCourse();
        }
        loadCourses();
    }

    private void loadTrainCourse() {
        Map<String, String> map = new HashMap<>();
        // The request is keyed by the session's user id, which is why it runs only for logged-in
        // users.
        map.put("customer_id", UserSession.getInstance().getUserId());
        Observable<BaseModel<NewTrainBean>> observable = netApiService.getNewTrainCourse(map);

        RetrofitRxUtil.getObservable(observable, bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<NewTrainBean>() {
                    @Override
                    protected void onSuccess(BaseModel<NewTrainBean> result) {
                        // Only the presence of a value matters; its contents are never read.
                        if(result.getValues()!=null ){
                            if(getParentFragment()instanceof TrainingPlanFragment){
                                ((TrainingPlanFragment)getParentFragment()).setMaternityMode(true);
                                ((TrainingPlanFragment)getParentFragment()).switchPage(2);
                            }
                        }

                    }

                    // Failures are ignored, and the parent page is left as it is.
                    @Override
                    protected void onError(ApiException ex) {

                    }

                    @Override
                    protected void onStart(Disposable d) {
                    }
                    @Override
                    public void cancle() {
                        super.cancle();
                    }
                });
    }
    private void loadCourses() {
        Map<String,String> map=new HashMap<>();
        Observable<BaseModel<CourseModel>> observable=netApiService.getCourse(map);

        RetrofitRxUtil.getObservable(observable,bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<CourseModel>() {
                    @Override
                    protected void onSuccess(BaseModel<CourseModel> result) {
                        // The indicator is ended as a success before the list is rebuilt.
                        rfParent.finishRefresh(true);
                        // courses holds the first course followed by every item in the last list;
                        // trainCourses holds only the last list. For example, a first course plus
                        // three more gives a list of 4 rows, and trainCourses holds the 3.
                        final List courses=new ArrayList();
                        final List trainCourses=new ArrayList();

                        if(result.getValues().getFirst()!=null){
                            courses.add(result.getValues().getFirst());
                        }
                        if(result.getValues().getLast()!=null){
                            courses.addAll(result.getValues().getLast());
                            trainCourses.addAll(result.getValues().getLast());
                        }
                        // The discount is turned into a string by concatenation before it reaches
                        // CourseAdapter.
                        lvCourses.setAdapter(new CourseAdapter(courses,getHostActivity(),result.getValues().getDiscount()+""));
                        lvCourses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // A guest is sent to LoginActivity and never reaches a training
                                // screen.
                                if(!UserSession.getInstance().isLoggedIn()){
                                    Intent intent=new Intent(getActivity(),LoginActivity.class);
                                    startActivity(intent);
                                    return;
                                }
                                // Row 0 opens OneTrainActivity only when a first course exists.
                                // Any other row, and row 0 when there is no first course, opens
                                // FourTrainActivity with the whole last list rather than the
                                // tapped item.
                                if(i==0 && result.getValues().getFirst()!=null){
                                    Intent intent=new Intent(getHostActivity(),OneTrainActivity.class);
                                    // The cast requires the first course object to be Parcelable.
                                    intent.putExtra("course", (Parcelable) courses.get(0));
                                    getHostActivity().startActivity(intent);
                                }else{

                                    Intent intent=new Intent(getHostActivity(),FourTrainActivity.class);
                                    intent.putParcelableArrayListExtra("course", (ArrayList) trainCourses);
                                    getHostActivity().startActivity(intent);
                                }

                            }
                        });
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        // The error's display text is shown, and the indicator ends as a failure.
                        showToast(ex.getDisPlayMessage());
                        rfParent.finishRefresh(false);
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    public void cancle() {
                        super.cancle();
                        // A cancelled request also ends the indicator, so it does not keep
                        // spinning.
                        rfParent.finishRefresh(false);
                    }
                });
    }
}
