/*
 * Shows the specialised-training screen in one of two layouts: a plain list of courses, or one
 * course's detail with a two-tab pager. lazyLoad picks the request by login state. The logged-in
 * request falls back to the anonymous one when the server answers with error code 1. The anonymous
 * result fills the RecyclerView through courseAdapter. The logged-in result goes to
 * bindCourseData, which switches to the detail layout, stores majorsInfo and builds the training
 * and comment tabs. Once set, majorsInfo is shared by the header click, the QR dialog check and
 * the upload in onEvent. commentsCount carries the comment badge text from bindCourseData to
 * incrementCommentsCount.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.dialog.QrCodeDialog;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.SpecializedCourse;
import com.ixvarix.titaidashi.model.SpecializedCourseModel;
import com.ixvarix.titaidashi.module.login.LoginActivity;
import com.ixvarix.titaidashi.module.main.ScCourseDetailActivity;
import com.ixvarix.titaidashi.module.main.adapter.SpecializedCourseAdapter;
import com.ixvarix.titaidashi.module.play.ScVideoPlayActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;
import com.ixvarix.titaidashi.view.tablayout.widget.MsgView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 专项训练
 */

public class SpecializedCourseFragment extends BaseFragment {

    /**
     * These fields are assigned directly by SpecializedCourseFragment_ViewBinding from the same
     * package, so none of them may be private.
     */
    @BindView(R.id.lv_courses)
    RecyclerView lvCourses;

    @BindView(R.id.spec_title)
    TextView specTitle;

    @BindView(R.id.spec_desc)
    TextView specDesc;

    @BindView(R.id.spec_num)
    TextView specNum;

    @BindView(R.id.spec_m)
    TextView specM;

    @BindView(R.id.spec_pg)
    TextView specPg;

    @BindView(R.id.spec_top_title)
    TextView specTopTitle;

    @BindView(R.id.iv_expand)
    ImageView ivExpand;

    @BindView(R.id.spec_top_ll)
    LinearLayout specTopLl;

    @BindView(R.id.video_stl)
    SlidingTabLayout videoStl;

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;

    @BindView(R.id.video_vp)
    ViewPager videoVp;

    @BindView(R.id.comment_image)
    ImageView commentImage;

    @BindView(R.id.comment_edit)
    TextView commenttv;

    @BindView(R.id.comment_but)
    Button commentBut;

    @BindView(R.id.edit_ll)
    LinearLayout editLl;
    /**
     * The detail container. It is shown by bindCourseData and hidden when the anonymous course
     * list is shown, always as the opposite of lvCourses.
     */
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    /**
     * Created once in initViews and reattached to lvCourses each time anonymous data arrives.
     */
    SpecializedCourseAdapter courseAdapter;

    /**
     * Indexed by pager position in getPageTitle, so its order and length must match the fragments
     * list built in bindCourseData: training first, comments second.
     */
    private final String[] tabTitles = {"正式训练", "评论"};
    /**
     * Badge text for the comment tab, kept as a string. It must stay parseable as an int for
     * incrementCommentsCount to change it.
     */
    private String commentsCount = "0";

    /**
     * Null until a logged-in load succeeds. The header click and the QR check test for null first,
     * but the upload for event code 23 reads it without a check.
     */
    SpecializedCourse.DataBean.MajorsInfoBean majorsInfo;
    List<SpecializedCourse.DataBean.StagesBean> stages;


    /**
     * 已登录获取专项
     */
    private void loadCoursesWithLogin() {
        // The user id is the only parameter; the anonymous request below sends an empty map.
        Map<String, String> map = new HashMap<>();
        map.put("customer_id", UserSession.getInstance().getUserId());
        // The subscription is tied to the view's DESTROY_VIEW event, so callbacks are meant to
        // stop once the view is torn down.
        RetrofitRxUtil.getObservable(netApiService.getSpecializedCourse(map), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<SpecializedCourse>() {
                    @Override
                    public void cancle() {
                        super.cancle();
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                    }

                    @Override
                    protected void onError(ApiException exception) {
                        // Code 1 does not dismiss the loading dialog or show a toast. The fallback
                        // request shows its own loading dialog in onStart and dismisses it when it
                        // finishes.
                        if (exception.getCode() == 1) {
                            // 错误码 1 时改为加载未登录的课程列表
                            loadCoursesWithoutLogin();
                        } else {
                            DialogManager.getInstance().dismissShowing(getHostActivity());
                            showToast(exception.getDisPlayMessage());
                        }

                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        DialogManager.getInstance().showLoadingDialog(getHostActivity(), "正在加载,请稍候 ...", false);
                    }

                    @Override
                    protected void onSuccess(BaseModel<SpecializedCourse> value) {
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                        // If the body has no values, the dialog is dismissed but nothing is bound,
                        // and the screen keeps whatever it showed before.
                        if (value.getValues() != null) {
                            bindCourseData(value.getValues());
                        }
                    }
                });
    }


    /**
     * 未登录获取专项
     */
    private void loadCoursesWithoutLogin() {
        // Left empty on purpose of the call: no customer id is sent for the anonymous course list.
        HashMap<String, String> params = new HashMap<>();

        RetrofitRxUtil.getObservable(netApiService.getSpCourse(params), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<SpecializedCourseModel>() {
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
                    protected void onSuccess(BaseModel<SpecializedCourseModel> sModel) {
                        DialogManager.getInstance().dismissShowing(getHostActivity());

                        // Both the values and their data list must be present. Otherwise the
                        // dialog is dismissed and the layout is left unchanged.
                        if (sModel.getValues() != null && sModel.getValues().getData() != null) {
                            lvCourses.setVisibility(View.VISIBLE);
                            ll_detail.setVisibility(View.GONE);
                            // Detaching the adapter first makes the RecyclerView drop its current
                            // binding and attach courseAdapter afresh before the new list is set.
                            lvCourses.setAdapter(null);
                            lvCourses.setAdapter(courseAdapter);
                            courseAdapter.setNewData(sModel.getValues().getData());
                            return;
                        }
                    }


                });
    }

    /**
     * Rebuilds the detail layout from a logged-in response. It runs again each time event code 22
     * triggers a reload, and each run sets a new pager adapter.
     */
    private void bindCourseData(SpecializedCourse values) {
        if (values.getData() != null) {
            lvCourses.setVisibility(View.GONE);
            ll_detail.setVisibility(View.VISIBLE);
            // Stored in fields so the header click, showQrCodeDialogIfNeeded and onEvent can read
            // the course after this method returns.
            majorsInfo = values.getData().getMajorsInfo();
            stages = values.getData().getStages();
            specTitle.setText(majorsInfo.getName());
            specDesc.setText(majorsInfo.getDesc());
            specNum.setText(majorsInfo.getPartake());
            specM.setText(majorsInfo.getMajro_time());
            specPg.setText(majorsInfo.getXlday());
            specTopTitle.setText(majorsInfo.getPreface());

            final List<Fragment> fragments = new ArrayList<>();
            fragments.add(SpecializedCourseProgramFragment.newInstance(values));
            // The comment tab is given the literal "2" and the course id as a string; for example,
            // id 15 becomes "15".
            fragments.add(FgScCourseCommentFragment.newInstance("2", values.getData().getMajorsInfo().getId() + ""));

            // Both page fragments are created up front and held in the list. getItem returns those
            // same instances instead of building new ones.
            videoVp.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                @NonNull
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    // A position beyond tabTitles would throw here. The two-entry fragments list
                    // keeps positions at 0 and 1.
                    return tabTitles[position];
                }
            });
            videoStl.setViewPager(videoVp);
            videoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The comment input bar is shown only on the comment tab (position 1) and
                    // hidden on the training tab (position 0).
                    if (position == 0) {
                        editLl.setVisibility(View.GONE);
                    } else if (position == 1) {
                        editLl.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            videoVp.setCurrentItem(0);
            // Places a badge on tab 1, the comment tab, and styles it as plain grey text at the
            // bottom of the tab rather than a coloured dot.
            videoStl.setMsgMargin(1, 95, -5);
            MsgView msgView = videoStl.getMsgView(1);
            msgView.setBackgroundColor(getResources().getColor(R.color.transparent));
            msgView.setGravity(Gravity.BOTTOM);//TextView 中的文字贴近 View 的底部
            msgView.setTextColor(getResources().getColor(R.color.color_69));//文字颜色
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);//文字大小
            msgView.setSingleLine();//就是maxLines=1
            msgView.setEllipsize(TextUtils.TruncateAt.END);//TextView 显示不下,就自动在尾部添加省略
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(majorsInfo.getCommentsNum());
            videoStl.invalidate();
            // Seeds the counter that incrementCommentsCount adds to, so a later increment starts
            // from the server's count.
            commentsCount = majorsInfo.getCommentsNum();
            // 检查是否需要显示二维码弹窗
            showQrCodeDialogIfNeeded();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_specialized_course;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The list uses a vertical LinearLayoutManager and is only filled by the anonymous load.
        lvCourses.setLayoutManager(new LinearLayoutManager(getContext()));
        courseAdapter = new SpecializedCourseAdapter();
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A guest tapping a course is sent to login instead of the detail screen.
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    // The cast matches the SpecializedCourseModel.DataBean items set in
                    // loadCoursesWithoutLogin. The id is sent as a string extra, for example 8
                    // becomes "8".
                    SpecializedCourseModel.DataBean DataBean = (SpecializedCourseModel.DataBean) adapter.getData().get(position);
                    if (DataBean != null) {
                        Intent intent = new Intent(getActivity(), ScCourseDetailActivity.class);
                        intent.putExtra("id", "" + DataBean.getId());
                        getActivity().startActivity(intent);
                    }
                }

            }
        });

        specTopLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until bindCourseData has run, because majorsInfo is still null
                // before that.
                if (majorsInfo != null) {
                    Intent intent = new Intent(getActivity(), ScVideoPlayActivity.class);
                    intent.putExtra("isTop", true);
                    intent.putExtra("index", 0);
                    // The cast requires the list returned by getVideoData to be Serializable so it
                    // can travel as an Intent extra. Playback opens at index 0.
                    intent.putExtra("videolist", (Serializable) majorsInfo.getVideoData());
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 当Fragment对用户可见，执行懒加载
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A logged-in user who is also verified gets no load from here at all.
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().isYimaVerified()) {
            return;
        }
        // Logged in but not verified loads the user's course, which may itself fall back to the
        // anonymous list on error code 1. A guest goes straight to the anonymous list.
        if (UserSession.getInstance().isLoggedIn()) {
            loadCoursesWithLogin();
        } else {
            loadCoursesWithoutLogin();
        }
    }

    /**
     * 增加评论数量
     */
    public void incrementCommentsCount() {
        try {
            // An empty count is left alone. A non-numeric count makes parseInt throw, and the
            // catch below discards the error, so the badge does not change.
            if(!TextUtils.isEmpty(commentsCount)){
                // For example, "12" becomes "13", and that text is written to the tab-1 badge
                // below.
                commentsCount = String.valueOf((Integer.parseInt(commentsCount) + 1));
                // 更新UI
                if(videoStl != null){
                    // videoStl is null after the view is unbound, so in that case only the counter
                    // is updated and the badge is not touched.
                    videoStl.setMsgMargin(1, 95, -5);
                    MsgView msgView = videoStl.getMsgView(1);
                    msgView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    msgView.setGravity(Gravity.BOTTOM);//TextView 中的文字贴近 View 的底部
                    msgView.setTextColor(getResources().getColor(R.color.color_69));//文字颜色
                    msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);//文字大小
                    msgView.setSingleLine();//就是maxLines=1
                    msgView.setEllipsize(TextUtils.TruncateAt.END);//TextView 显示不下,就自动在尾部添加省略
                    msgView.setVisibility(View.VISIBLE);
                    msgView.setText(commentsCount);
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * 显示二维码弹窗（如果需要）
     */
    public void showQrCodeDialogIfNeeded() {
        // Without a loaded course there is no id to key on, so nothing is shown.
        if (majorsInfo != null) {
            // 检查本地是否已经显示过二维码弹窗
            boolean isMajorShow = SharedPreferencesUtil.getBoolean(majorsInfo.getId() + "majorIsShow");
            // The dialog appears only when getIs_jq() is exactly 1 and that key is not yet true.
            // The dialog gets the same id and the course's QR URL.
            if (majorsInfo.getIs_jq() == 1 && !isMajorShow) {
                // 显示二维码弹窗
                new QrCodeDialog(getActivity())
                        .setKeyAndUrl("" + majorsInfo.getId(), majorsInfo.getQrcodeurl())
                        .show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Code 22 reloads the logged-in course. Code 23 carries a training time to upload. Any
        // other code is ignored.
        switch (event.getCode()) {
            case 22:
                loadCoursesWithLogin();
                break;
            case 23:
                // The event message must be a String, or this cast throws.
                String max = (String) event.getMessage();
                Map<String, String> update = new HashMap<>();
                update.put("customer_id", UserSession.getInstance().getUserId());
                // Needs majorsInfo to have been set by an earlier logged-in load.
                update.put("m_id", majorsInfo.getId() + "");
                update.put("times", max);
                RetrofitRxUtil.getObservable(netApiService.updateScTime(update), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                        .subscribe(new RetrofitRxObserver<BaseModel>() {

                            @Override
                            protected void onError(ApiException exception) {
                                showToast(exception.getDisPlayMessage());
                                DialogManager.getInstance().dismissShowing(getHostActivity());
                            }

                            @Override
                            protected void onStart(Disposable disposable) {
                                DialogManager.getInstance().showLoadingDialog(getHostActivity(), "训练时长上传中,请稍候 ...", false);

                            }

                            @Override
                            protected void onSuccess(BaseModel value) {
                                DialogManager.getInstance().dismissShowing(getHostActivity());
                                // After the upload succeeds, this posts code 22, which this same
                                // subscriber receives, so the course reloads with updated data.
                                EventBus.getDefault().post(new MessageEvent<>(22));
                            }
                        });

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
        // There is no toolbar, so setToolbar above has nothing to configure.
        return false;
    }

    @Override
    protected boolean isReceiveEvent() {
        // Opts this fragment into receiving events; onEvent relies on this for codes 22 and 23.
        return true;
    }

}
