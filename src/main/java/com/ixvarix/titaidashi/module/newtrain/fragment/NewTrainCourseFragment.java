/*
 * Shows one personal course: a header with title and start date, a grouped list of stages with
 * their days, and a one-tab pager holding the comment page. newInstance stores the course id in
 * the arguments, initViews reads it back and finds the views, and lazyLoad then fetches the
 * course. bindCourseData turns the result into list groups, builds the pager on the first load
 * only, and remembers the course. onEvent handles bus codes 29 and 30: code 29 uploads a training
 * time for the remembered course, and code 30 reloads the whole course.
 */
package com.ixvarix.titaidashi.module.newtrain.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.NewTrainBean;
import com.ixvarix.titaidashi.model.NewTrainProgramDayModel;
import com.ixvarix.titaidashi.model.NewTrainProgramModel;
import com.ixvarix.titaidashi.module.newtrain.adapter.NewTrainProgramAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 私人定制课程: 课程信息, 各阶段每天的训练, 下方评论 (子页面 NewTrainCommentFragment)
 */
public class NewTrainCourseFragment extends BaseFragment {

    /**
     * Collapsed by onCommentAdded so the comment list gets the screen space.
     */
    AppBarLayout appbarLayout;
    LinearLayout llDetail;
    TextView commentEdit;
    Button commentBut;
    ImageView commentImage;
    private TextView specTitle;
    private TextView specDesc;
    private SlidingTabLayout videoStl;
    private ViewPager videoVp;
    /**
     * Created empty in initViews, before any data arrives; bindCourseData replaces its contents on
     * each load.
     */
    private NewTrainProgramAdapter programAdapter;
    private String courseId;
    /**
     * Holds the last bound course. Case 29 of onEvent takes the course id for the time upload from
     * here, not from courseId.
     */
    private NewTrainBean course;

    /**
     * The id goes under the key "course_id", which initViews reads back, so the two keys must stay
     * equal.
     */
    public static NewTrainCourseFragment newInstance(String courseId) {
        Bundle args = new Bundle();
        args.putString("course_id", courseId);
        NewTrainCourseFragment fragment = new NewTrainCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the user id and this fragment's course id. The loading dialog opened in onStart is
     * dismissed on the cancel, error and success paths alike.
     */
    private void loadCourse() {
        Map<String, String> map = new HashMap<>();
        map.put("customer_id", UserSession.getInstance().getUserId());
        map.put("course_id", courseId);
        // Binding to DESTROY_VIEW ends the request when the view is destroyed, so no callback
        // touches views that no longer exist.
        RetrofitRxUtil.getObservable(netApiService.getNewTrainCourse(map), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<NewTrainBean>() {
                    @Override
                    public void cancle() {
                        super.cancle();
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                        showToast(exception.getDisPlayMessage());
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        DialogManager.getInstance().showLoadingDialog(getHostActivity(), "正在加载,请稍候 ...", false);
                    }

                    @Override
                    protected void onSuccess(BaseModel<NewTrainBean> value) {
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                        // A null payload leaves the screen unchanged and shows no message.
                        if (value.getValues() != null) {
                            bindCourseData(value.getValues());
                        }
                    }
                });
    }

    // 每个阶段一组, 其下为每天的训练
    private void bindCourseData(NewTrainBean values) {
        // Each stage becomes one group and each of its videos one day child. For example, stages
        // with 3 videos and with null videos give two groups, the second with no children; a null
        // course list gives an empty list.
        specTitle.setText(values.getTitle());
        specDesc.setText("开课日期：" + values.getCourse_start_date());
        List<MultiItemEntity> items = new ArrayList<>();
        if (values.getCourses() != null) {
            for (NewTrainBean.CoursesBean stage : values.getCourses()) {
                NewTrainProgramModel stageModel = new NewTrainProgramModel();
                stageModel.setItemData(stage);
                if (stage.getVideos() != null) {
                    for (NewTrainBean.VideosBean day : stage.getVideos()) {
                        NewTrainProgramDayModel dayModel = new NewTrainProgramDayModel();
                        // Every day takes the course id from the top-level course, while the stage
                        // id comes from the day itself.
                        dayModel.setCourses_id(values.getCourses_id());
                        dayModel.setStage_id(day.getStage_id());
                        dayModel.setDay_num(day.getDay());
                        dayModel.setDayData(day);
                        stageModel.addSubItem(dayModel);
                    }
                }
                items.add(stageModel);
            }
        }
        // setNewData replaces the whole list, so a reload after event 30 does not append a second
        // copy of the stages.
        programAdapter.setNewData(items);
        // The pager is built only on the first successful load. Later reloads keep the comment
        // page created then, with the course id of that first load.
        if (videoVp.getAdapter() == null) {
            final Fragment commentFragment = NewTrainCommentFragment.newInstance("3", values.getCourses_id() + ""); // 3: comments on the private course
            // With a count of 1, getItem hands back the single comment fragment created above for
            // position 0.
            videoVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public int getCount() {
                    return 1;
                }

                @Override
                @NonNull
                public Fragment getItem(int position) {
                    return commentFragment;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return "评论";
                }
            });
            // The tab strip takes its titles from the pager's adapter, so it is attached only
            // after the adapter is set.
            videoStl.setViewPager(videoVp);
        }
        course = values;
    }

    /**
     * 评论成功后收起头部, 新评论在列表顶部可见
     */
    public void onCommentAdded() {
        appbarLayout.setExpanded(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_train_course;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Relies on creation through newInstance; without arguments, getArguments() returns null
        // and this line throws.
        courseId = getArguments().getString("course_id");
        appbarLayout = rootView.findViewById(R.id.appbar_layout);
        llDetail = rootView.findViewById(R.id.ll_detail);
        specTitle = rootView.findViewById(R.id.spec_title);
        specDesc = rootView.findViewById(R.id.spec_desc);
        videoStl = rootView.findViewById(R.id.video_stl);
        videoVp = rootView.findViewById(R.id.video_vp);
        commentEdit = rootView.findViewById(R.id.comment_edit);
        commentBut = rootView.findViewById(R.id.comment_but);
        commentImage = rootView.findViewById(R.id.comment_image);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        programAdapter = new NewTrainProgramAdapter(new ArrayList<MultiItemEntity>(), getActivity());
        recyclerView.setAdapter(programAdapter);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Fetching here instead of in initViews lets the base class decide when the first load
        // runs.
        loadCourse();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getCode()) {
            // The event message must be a String holding the minutes; any other type fails the
            // cast below with a ClassCastException.
            case 29:
                // 训练时长(分钟)
                Map<String, String> map = new HashMap<>();
                map.put("customer_id", UserSession.getInstance().getUserId());
                map.put("courses_id", course.getCourses_id() + "");
                map.put("time", (String) event.getMessage());
                RetrofitRxUtil.getObservable(netApiService.updateNewTrainTime(map), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                        .subscribe(new RetrofitRxObserver<BaseModel>() {
                            @Override
                            protected void onError(ApiException exception) {
                                showToast(exception.getDisPlayMessage());
                            }

                            @Override
                            protected void onStart(Disposable disposable) {
                            }

                            // Start and success are left empty, so the upload shows no dialog and
                            // no confirmation; only failures show a toast.
                            @Override
                            protected void onSuccess(BaseModel value) {
                            }
                        });
                break;
            case 30:
                // Fetches the course again and rebinds it; the dialog and error handling match the
                // first load.
                loadCourse();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setToolbar() {
    }

    @Override
    protected boolean hasToolbar() {
        // No toolbar is shown, which is why setToolbar above is left empty.
        return false;
    }

    @Override
    protected boolean isReceiveEvent() {
        return true;
    }
}
