/*
 * Drives the training-plan tab: it fetches the user's course from the server, fills a header with
 * course facts, and shows a 40-day plan split into four 10-day groups in an expandable list.
 * loadTrainContent feeds bindHeader, which rebuilds the day list through buildPrograms and
 * buildItems. loadLoginInfo sets the evaluation-upload button text separately. EventBus codes 6,
 * 7, 16 and 24 start a day's videos, upload training time, or reload. Shared state (trainContent,
 * currentContent, loginInfo, trains, rebuildPrograms) links the network callbacks, the event
 * handler and the header click handler.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.dialog.TitleMessageDialog;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.LoginModel;
import com.ixvarix.titaidashi.model.ProgramDayModel;
import com.ixvarix.titaidashi.model.ProgramModel;
import com.ixvarix.titaidashi.model.SaveVideoPlayBean;
import com.ixvarix.titaidashi.model.TrainContentModel;
import com.ixvarix.titaidashi.model.TrainPaimingModel;
import com.ixvarix.titaidashi.module.h5.H5Activity;
import com.ixvarix.titaidashi.module.main.adapter.TrainingProgramAdapter;
import com.ixvarix.titaidashi.module.myteacher.TeacherActivity;
import com.ixvarix.titaidashi.module.play.TrainVideoPlayActivity;
import com.ixvarix.titaidashi.module.train.TrainPaiMingActivity;
import com.ixvarix.titaidashi.module.uploadatas.UploadDatasActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.GsonUtil;
import com.ixvarix.titaidashi.util.StringUtils;
import com.ixvarix.titaidashi.util.encrypt.EcryptUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.ruffian.library.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 训练计划模块
 */
public class TrainingProgramFragment extends BaseFragment {

    @BindView(R.id.recycle_program)
    RecyclerView recycleProgram;
    @BindView(R.id.rf_parent)
    SmartRefreshLayout rfParent;
    @BindView(R.id.tv_noCourse)
    TextView tvNoCourse;

    private TrainingProgramAdapter adapter;

    private HeadViewHolder headHolder;

    private List<ProgramModel> programs;

    /**
     * The same list instance is handed to the adapter in initViews. buildItems clears and refills
     * it in place, so adapter.notifyDataSetChanged shows the new rows without giving the adapter a
     * new list.
     */
    private ArrayList<MultiItemEntity> items;

    /**
     * Holds the latest successful loadTrainContent response and stays null until then.
     * selectTrains, event 7 and the header click handlers all read it.
     */
    private TrainContentModel trainContent;

    /**
     * Set by loadLoginInfo; the evaluation button click does nothing while it is still null.
     */
    LoginModel loginInfo;
    /**
     * Reused buffer that selectTrains refills for each day; it is then passed whole to the player
     * activity as a Serializable extra.
     */
    List<TrainContentModel.TrainBean.TrainsBean> trains;
    /**
     * Assigned only inside bindHeader, so it is non-null only after a response whose type is "1"
     * arrived while the header existed. Event 6 stops after selecting videos while it is null.
     */
    TrainContentModel currentContent;
    /**
     * When true, the next bindHeader rebuilds the day list from going_day. Event 16 clears it so a
     * refresh after uploading time updates only the header texts. Pull-to-refresh and event 24 set
     * it again.
     */
    private boolean rebuildPrograms = true;
    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training_program;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void setToolbar() {

    }

    /**
     * Ten names reused for every 10-day group; day i (0-based) gets dayNames[i % 10] through the
     * subtraction in buildPrograms.
     */
    private String[] dayNames = {"第一天训练", "第二天训练", "第三天训练", "第四天训练", "第五天训练", "第六天训练", "第七天训练", "第八天训练", "第九天训练", "第十天训练"};

    /**
     * Turns each program into an expandable parent by adding its day models as sub-items, then
     * puts only the parents into the shared items list. Each call to buildPrograms creates fresh
     * ProgramModel objects, so sub-items are not added twice to the same parent.
     */
    private ArrayList<MultiItemEntity> buildItems(List<ProgramModel> items) {
        this.items.clear();
        for (ProgramModel model : items) {
            for (ProgramDayModel dayModel : model.getProgramDayModels()) {
                model.addSubItem(dayModel);
            }
            this.items.add(model);
        }
        return this.items;
    }

    /**
     * Builds four fixed 10-day groups and 40 day rows for the given current day (1-based; 0 means
     * not started), then flattens them with buildItems. The return value is the shared items list,
     * which callers ignore and reach through the adapter instead.
     */
    private ArrayList<MultiItemEntity> buildPrograms(int day) {
        programs = new ArrayList<>();
        ProgramModel program1 = new ProgramModel();
        program1.setName("第1次对比图");
        programs.add(program1);
        ProgramModel program2 = new ProgramModel();
        program2.setName("第2次对比图");
        programs.add(program2);
        ProgramModel program3 = new ProgramModel();
        program3.setName("第3次对比图");
        programs.add(program3);
        ProgramModel program4 = new ProgramModel();
        program4.setName("第4次对比图");
        programs.add(program4);

        for (ProgramModel model : programs) {
            model.setProgramDayModels(new ArrayList<>());
        }

        // Sets each group's shown day count: full groups get "10" and the current group gets the
        // remainder. For example, day 23 gives "10", "10", "3" and leaves group 4 unset. Day 0 or
        // anything above 40 sets no group day.
        if (day > 0 && day <= 10) {
            programs.get(0).setDay(day + "");
        } else if (day > 10 && day <= 20) {
            programs.get(0).setDay("10");
            programs.get(1).setDay((day - 10) + "");
        } else if (day > 20 && day <= 30) {
            programs.get(0).setDay("10");
            programs.get(1).setDay("10");
            programs.get(2).setDay((day - 20) + "");
        } else if (day > 30 && day <= 40) {
            programs.get(0).setDay("10");
            programs.get(1).setDay("10");
            programs.get(2).setDay("10");
            programs.get(3).setDay((day - 30) + "");
        }

        // Each of the 40 rows gets a status by comparing with the current day. For day 23, rows
        // 1–22 get the redo label, row 23 gets the start label and rows 24–40 get the not-started
        // label. For day 0 every row is not started; for day above 40 every row is a redo.
        for (int i = 0; i < 40; i++) {
            ProgramDayModel dayModel = new ProgramDayModel();
            dayModel.setDay(i + 1);
            if (day == i + 1) {
                dayModel.setStatus("开始训练");
            } else if (day > i + 1) {
                dayModel.setStatus("重新训练");
            } else {
                dayModel.setStatus("尚未开始");
            }
            // Rows are split by index into groups of ten: indexes 0–9 go to group 1, 10–19 to
            // group 2, 20–29 to group 3 and 30–39 to group 4.
            if (i < 10 && i >= 0) {
                dayModel.setName(dayNames[i]);
                programs.get(0).getProgramDayModels().add(dayModel);
            } else if (i >= 10 && i < 20) {
                dayModel.setName(dayNames[i - 10]);
                programs.get(1).getProgramDayModels().add(dayModel);
            } else if (i >= 20 && i < 30) {
                dayModel.setName(dayNames[i - 20]);
                programs.get(2).getProgramDayModels().add(dayModel);
            } else {
                dayModel.setName(dayNames[i - 30]);
                programs.get(3).getProgramDayModels().add(dayModel);
            }
        }
        return buildItems(programs);
    }

    /**
     * 加载训练计划数据
     */
    private void loadTrainContent() {
        // The course request is keyed only by the session's user id. Its subscription is bound to
        // DESTROY_VIEW, so callbacks stop once the fragment's views are gone.
        Map<String, String> body = new HashMap<>();
        body.put("customer_id", UserSession.getInstance().getUserId());
        RetrofitRxUtil.getObservable(netApiService.getTrainContent(body), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<TrainContentModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                        showToast(e.getDisPlayMessage());
                        rfParent.finishRefresh(false);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onSuccess(BaseModel<TrainContentModel> response) {
                        // Dismisses the loading dialog shown by lazyLoad and ends any
                        // pull-to-refresh before reading the response.
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                        rfParent.finishRefresh(true);
                        trainContent = response.getValues();
                        // Type "1" means a course exists: the header is bound and the list is
                        // shown. Type "0" shows the no-course text instead. Any other type leaves
                        // the views as they were, which after initViews is both hidden.
                        if (response.getValues().getType().equals("1")) {
                            bindHeader(response.getValues());
                            recycleProgram.setVisibility(View.VISIBLE);
                            tvNoCourse.setVisibility(View.INVISIBLE);
                        } else if (response.getValues().getType().equals("0")) {
                            recycleProgram.setVisibility(View.INVISIBLE);
                            tvNoCourse.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 选择训练视频
     */
    private void selectTrains(int day) {
        // Fills trains with the video group for a 1-based day. Nothing is added when there is no
        // content or the group list is empty, and event 6 then shows the "plan being generated"
        // toast.
        trains.clear();
        if (trainContent != null && trainContent.getTrain() != null && trainContent.getTrain().size() > 0) {
            // With isday 0 and exactly three groups, days rotate through them: day 1 → group 0,
            // day 2 → group 1, day 3 → group 2, day 4 → group 0 again. This works because day % 3
            // yields 1, 2, 0 in turn.
            if (trainContent.getIsday() == 0 && trainContent.getTrain().size() == 3) {
                int index = day % 3;
                if (index == 0) {
                    trains.addAll(trainContent.getTrain().get(2).getTrains());
                } else if (index == 1) {
                    trains.addAll(trainContent.getTrain().get(0).getTrains());
                } else {
                    trains.addAll(trainContent.getTrain().get(1).getTrains());
                }
            } else {
                // In every other case days alternate between two groups: odd days (day % 2 == 1)
                // take group 0 and even days take group 1.
                int index = day % 2;
                if (index == 1) {
                    trains.addAll(trainContent.getTrain().get(0).getTrains());
                } else if (index == 0) {
                    trains.addAll(trainContent.getTrain().get(1).getTrains());
                }
            }
        }
    }

    /**
     * 加载登录信息
     */
    private void loadLoginInfo() {
        // Requests the customer record again using the session phone number, only to refresh the
        // evaluation-upload header state. Its errors show only a toast and do not touch the
        // loading dialog.
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", UserSession.getInstance().getPhone());
        RetrofitRxUtil.getObservable(netApiService.login(params), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<LoginModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onSuccess(BaseModel<LoginModel> response) {
                        loginInfo = response.getValues();
                        if (headHolder != null) {
                            // The button reads the upload label while proof is waiting for upload
                            // or was rejected, or while the questionnaire is incomplete. Otherwise
                            // it reads done, and the description says the materials are uploaded.
                            if (loginInfo.getCustomer().getProof_status().equals("待上传") || loginInfo.getCustomer().getProof_status().equals("审核驳回") || loginInfo.getCustomer().getWenjuan_status().equals("未完成")) {
                                headHolder.btn_pinggu.setText("上传资料");
                            } else {
                                headHolder.btn_pinggu.setText("已完成");
                                headHolder.pinggu_desc.setText("您的评估资料已上传");
                            }
                            // Picks the description for the incomplete case. A rejected proof gets
                            // the re-upload wording. A waiting proof, or only an incomplete
                            // questionnaire, keeps the default continue-uploading wording.
                            if (response.getValues().getCustomer().getProof_status().equals("待上传") || response.getValues().getCustomer().getProof_status().equals("审核驳回") || response.getValues().getCustomer().getWenjuan_status().equals("未完成")) {
                                String message = "您的评估资料需要继续上传，以便我们尽快为您评估";
                                if (response.getValues().getCustomer().getProof_status().equals("待上传")) {
                                    message = "您的评估资料需要继续上传，以便我们尽快为您评估";
                                } else if (response.getValues().getCustomer().getProof_status().equals("审核驳回")) {
                                    message = "您的部分评估资料被驳回，需要重新上传，以便我们尽快为您评估";
                                } else if (response.getValues().getCustomer().getWenjuan_status().equals("未完成")) {
                                }
                                headHolder.pinggu_desc.setText(message);
                            }
                        }
                    }
                });
    }

    /**
     * 绑定头布局数据
     */
    private void bindHeader(TrainContentModel values) {
        // Does nothing if the header has not been inflated yet, so currentContent also stays
        // unchanged in that case.
        if (headHolder != null) {
            this.currentContent = values;
            headHolder.tvProgramName.setText(values.getCustomer_course().getCourse_name());
            // The total is fixed at 40, matching the 40 rows built by buildPrograms.
            headHolder.tvProgramDay.setText(values.getGoing_day() + " / " + 40);
            headHolder.tvProgramMin.setText(values.getSum_time());
            headHolder.tvProgramPaiming.setText(values.getRank_number());
            headHolder.tvProgramDate.setText(values.getCustomer_course().getCourse_start_date() + " 一 " + values.getCustomer_course().getCourse_end_date());
            headHolder.tvCourseStatus.setText("课程状态 ：" + values.getStatus());
            // going_day must be a decimal integer string; otherwise parseInt throws inside the
            // success callback. The rebuilt rows go into the shared items list, so notifying the
            // adapter is enough to redraw them.
            if(rebuildPrograms){
                buildPrograms(Integer.parseInt(values.getGoing_day()));
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initViews() {
        // Creates the shared lists before buildPrograms(0), because buildItems clears items and
        // would fail on null. The list starts as 40 not-started placeholder rows until the server
        // reply arrives.
        super.initViews();
        items = new ArrayList<>();
        trains = new ArrayList<>();
        buildPrograms(0);
        adapter = new TrainingProgramAdapter(items, getHostActivity(), 6);
        // The header is inflated without a parent and attached as the adapter's header view.
        // HeadViewHolder binds its children and click handlers.
        View view = getHostActivity().getLayoutInflater().inflate(R.layout.recycler_training_header, null);
        headHolder = new HeadViewHolder(view);
        adapter.addHeaderView(view);
        recycleProgram.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recycleProgram.setAdapter(adapter);
        // Pull-to-refresh always rebuilds the day list; only course content is reloaded, not login
        // info.
        rfParent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                rebuildPrograms=true;
                loadTrainContent();
            }
        });
        // Both the list and the no-course text start hidden; loadTrainContent shows one of them
        // depending on the response type.
        recycleProgram.setVisibility(View.GONE);
        tvNoCourse.setVisibility(View.GONE);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Returns without loading when the session is both logged in and verified. Otherwise it
        // shows a non-cancelable loading dialog and fires both requests; only the course request
        // dismisses that dialog.
        if (UserSession.getInstance().isLoggedIn() && UserSession.getInstance().isYimaVerified()) {
            return;
        }
        DialogManager.getInstance().showLoadingDialog(getHostActivity(), "正在加载,请稍候 ...", false);
        loadTrainContent();
        loadLoginInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Handles app-wide messages on the main thread: code 6 plays a day, code 7 uploads a time,
        // 16 reloads the header only, and 24 reloads everything. Other codes are ignored.
        int code = messageEvent.getCode();
        switch (code) {
            case 6:
                // The payload must be a boxed Integer holding the 1-based day; otherwise the cast
                // throws.
                int day = (int) messageEvent.getMessage();
                selectTrains(day);
                if (trains.size() == 0) {
                    showToast("您的训练计划正在生成中，请稍候");
                    return;
                }
                if (currentContent != null && currentContent.getGoing_day() != null) {
                    // On the current day when it ends a 10-day stage (for example day 10, 20 or
                    // 30), a confirm dialog appears first, and only its confirm button starts
                    // playback. Any other day plays at once.
                    if (day == Integer.parseInt(currentContent.getGoing_day()) && day % 10 == 0) {
                        DialogManager.getInstance().showConfirmDialog(getActivity(), "温馨提醒", "您已完成本阶段训练，建议拍摄对比图，并联系督导评估和升级训练计划!", null, "确定", new TitleMessageDialog.TitleMessageListener() {
                            @Override
                            public void onSure() {
                                try {
                                    // Play records are stored as a JSON list under the user id in
                                    // shared preferences. Each video whose name matches a record
                                    // for the same day gets is_gk set to 1 before launch. Any
                                    // parsing error is swallowed, and playback still starts
                                    // without marks.
                                    String playRecord = SharedPreferencesUtil.getString(UserSession.getInstance().getUserId());
                                    if (!StringUtils.isEmpty(playRecord)) {
                                        List<SaveVideoPlayBean> lastPlayRecords = GsonUtil.jsonToList(playRecord, SaveVideoPlayBean.class);
                                        for (int i = 0; i < trains.size(); i++) {
                                            for (int j = 0; j < lastPlayRecords.size(); j++) {
                                                if (day == lastPlayRecords.get(j).getDay() && trains.get(i).getVideo().equals(lastPlayRecords.get(j).getName())) {
                                                    trains.get(i).setIs_gk(1);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception ex) {

                                }
                                // Starts the player at the first video with type 7, passing the
                                // whole list, the course id and the day. currentContent is
                                // non-null here because of the check above.
                                Intent intent = new Intent(getHostActivity(), TrainVideoPlayActivity.class);
                                intent.putExtra("index", 0);
                                intent.putExtra("type", 7);
                                intent.putExtra("videolist", (Serializable) trains);
                                intent.putExtra("trainid", currentContent.getCustomer_course().getCourse_id());
                                intent.putExtra("day", day);
                                getHostActivity().startActivity(intent);
                            }

                            @Override
                            public void onCancle() {

                            }
                        });
                    } else {
                        // Same marking and launch as the confirm branch, run without asking the
                        // user.
                        try {
                            String playRecord = SharedPreferencesUtil.getString(UserSession.getInstance().getUserId());
                            if (!StringUtils.isEmpty(playRecord)) {
                                List<SaveVideoPlayBean> lastPlayRecords = GsonUtil.jsonToList(playRecord, SaveVideoPlayBean.class);
                                for (int i = 0; i < trains.size(); i++) {
                                    for (int j = 0; j < lastPlayRecords.size(); j++) {
                                        if (day == lastPlayRecords.get(j).getDay() && trains.get(i).getVideo().equals(lastPlayRecords.get(j).getName())) {
                                            trains.get(i).setIs_gk(1);
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {

                        }
                        Intent intent = new Intent(getHostActivity(), TrainVideoPlayActivity.class);
                        intent.putExtra("index", 0);
                        intent.putExtra("type", 7);
                        intent.putExtra("videolist", (Serializable) trains);
                        intent.putExtra("trainid", currentContent.getCustomer_course().getCourse_id());
                        intent.putExtra("day", day);
                        getHostActivity().startActivity(intent);
                    }
                }
                break;
            case 7:
                // The payload must be a String of training time. trainContent must already be
                // loaded, since its course id keys the update.
                String times = (String) messageEvent.getMessage();
                Map<String, String> param = new HashMap<>();
                param.put("id", trainContent.getCustomer_course().getId());
                param.put("time", times);
                RetrofitRxUtil.getObservable(netApiService.updateTrainTime(param), bindLifecycle())
                        .subscribe(new RetrofitRxObserver<TrainPaimingModel>() {
                            @Override
                            protected void onError(ApiException e) {
                                showToast(e.getDisPlayMessage());
                                DialogManager.getInstance().dismissShowing(getHostActivity());
                            }

                            @Override
                            protected void onStart(Disposable d) {
                                DialogManager.getInstance().showLoadingDialog(getHostActivity(), "训练时长上传中,请稍候 ...", false);
                            }

                            @Override
                            protected void onSuccess(BaseModel<TrainPaimingModel> response) {
                                DialogManager.getInstance().dismissShowing(getHostActivity());
                                // After a successful time upload it posts code 16 to itself, which
                                // reloads the header without rebuilding the day list.
                                EventBus.getDefault().post(new MessageEvent<>(16));
                            }
                        });
                break;
            case 16:
                // Keeps the current day rows and only refreshes the header texts.
                rebuildPrograms=false;
                loadTrainContent();
                break;
            case 24:
                // Full reload: rebuilds the day rows and refreshes the upload-status header as
                // well.
                rebuildPrograms=true;
                loadTrainContent();
                loadLoginInfo();
                break;
        }
    }

    /**
     * Inner class so its click handlers can reach the fragment's state and helpers. Every branch
     * except the evaluation button reads trainContent, so those clicks need a loaded course.
     */
    class HeadViewHolder {
        @BindView(R.id.tv_program_name)
        TextView tvProgramName;
        @BindView(R.id.tv_program_day)
        TextView tvProgramDay;
        @BindView(R.id.tv_program_min)
        TextView tvProgramMin;
        @BindView(R.id.tv_program_paiming)
        TextView tvProgramPaiming;
        @BindView(R.id.linear_paiming)
        LinearLayout linearPaiming;
        @BindView(R.id.tv_program_date)
        TextView tvProgramDate;
        @BindView(R.id.tv_duibitu)
        TextView tvDuibitu;
        @BindView(R.id.tv_pinggu)
        TextView tvPinggu;
        @BindView(R.id.btn_today)
        RTextView btnToday;
        @BindView(R.id.tv_course_status)
        TextView tvCourseStatus;
        @BindView(R.id.btn_pinggu)
        RTextView btn_pinggu;
        @BindView(R.id.pinggu_desc)
        TextView pinggu_desc;

        public HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * One ButterKnife handler covers all header buttons; it dispatches by view id.
         */
        @OnClick({R.id.tv_duibitu, R.id.tv_end_baogao, R.id.linear_paiming, R.id.tv_pinggu, R.id.btn_pinggu, R.id.btn_today, R.id.btn_teacher})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                // Opens the teacher screen with the advisor from the loaded course.
                case R.id.btn_teacher:
                    Intent tintent = new Intent(getHostActivity(), TeacherActivity.class);
                    tintent.putExtra("advisor", trainContent.getAdvisor());
                    getHostActivity().startActivity(tintent);
                    break;
                case R.id.btn_today:
                    if (trainContent.getStatus().equals("未开始")) {
                        showToast("当前课程还未开始，请在课程开始后再来上传");
                        return;
                    } else if (trainContent.getCustomer_status().equals("未审核通过")) {
                        showToast("您的资料正在审核中，请稍候");
                        return;
                    } else if (trainContent.getCustomer_status().equals("未生成评估报告")) {
                        showToast("您的评估报告正在生成中,请在评估报告生成后再来上传");
                        return;
                    }
                    break;
                // Blocked while materials are under review or the evaluation report is not
                // generated. Otherwise the evaluation report opens in the in-app web view.
                case R.id.tv_pinggu:
                    if (trainContent.getCustomer_status().equals("未审核通过")) {
                        showToast("您的资料正在审核中，请稍候");
                        return;
                    } else if (trainContent.getCustomer_status().equals("未生成评估报告")) {
                        showToast("您的评估报告正在生成中，请稍候");
                        return;
                    }
                    Intent intent1 = new Intent(getHostActivity(), H5Activity.class);
                    intent1.putExtra("type", "评估报告");
                    // The query carries the user id and a code equal to the md5 of that id
                    // followed by a fixed suffix. The end-report and contrast-image links build
                    // their code the same way from the course id.
                    intent1.putExtra("url", ApiConfig.getInstance().getSiteUrl() + ApiConfig.getInstance().getEvaluatePath() + "?customer_id=" + UserSession.getInstance().getUserId() + "&code=" + EcryptUtil.md5(UserSession.getInstance().getUserId() + "titai"));
                    getHostActivity().startActivity(intent1);
                    break;
                case R.id.btn_pinggu:
                    // Uses the same three-status test as loadLoginInfo: while any upload is
                    // outstanding it opens the upload screen with both statuses, and otherwise it
                    // only shows a toast.
                    if (loginInfo != null && headHolder != null) {
                        if (loginInfo.getCustomer().getProof_status().equals("待上传") || loginInfo.getCustomer().getProof_status().equals("审核驳回") || loginInfo.getCustomer().getWenjuan_status().equals("未完成")) {
                            Intent intent = new Intent(getActivity(), UploadDatasActivity.class);
                            intent.putExtra("proof_status", loginInfo.getCustomer().getProof_status());
                            intent.putExtra("wenjuan_status", loginInfo.getCustomer().getWenjuan_status());
                            startActivity(intent);
                        } else {
                            showToast("评估资料已上传！");
                        }
                    }

                    break;
                // Opens the ranking screen for the current customer course.
                case R.id.linear_paiming:
                    Intent paiminig = new Intent(getHostActivity(), TrainPaiMingActivity.class);
                    paiminig.putExtra("course_id", trainContent.getCustomer_course().getId());
                    startActivity(paiminig);
                    break;
                // The end report opens only when the status says it has been generated. While
                // under review a review toast shows, and any other status shows a not-ready toast.
                case R.id.tv_end_baogao:
                    if (trainContent.getCustomer_status().equals("未审核通过")) {
                        showToast("您的资料正在审核中，请稍候");
                        return;
                    } else if (trainContent.getCustomer_status().equals("已生成结束报告")) {
                        Intent endintent = new Intent(getHostActivity(), H5Activity.class);
                        endintent.putExtra("type", "结束报告");
                        endintent.putExtra("url", ApiConfig.getInstance().getSiteUrl() + ApiConfig.getInstance().getEndPath() + "?customer_course_id=" + trainContent.getCustomer_course().getId() + "&code=" + EcryptUtil.md5(trainContent.getCustomer_course().getId() + "titai"));
                        getHostActivity().startActivity(endintent);
                    } else {
                        showToast("您的结束报告正在生成中,请在结束报告生成后再来查看，记得上传对比图哦");
                    }
                    break;
                // Same review and report-generation gate as the evaluation report, then opens the
                // contrast-image page for the customer course.
                case R.id.tv_duibitu:
                    if (trainContent.getCustomer_status().equals("未审核通过")) {
                        showToast("您的资料正在审核中，请稍候");
                        return;
                    } else if (trainContent.getCustomer_status().equals("未生成评估报告")) {
                        showToast("您的评估报告正在生成中,请在评估报告生成后再来查看");
                        return;
                    }
                    Intent intent = new Intent(getHostActivity(), H5Activity.class);
                    intent.putExtra("type", "对比图");
                    intent.putExtra("url", ApiConfig.getInstance().getSiteUrl() + ApiConfig.getInstance().getContrastPath() + "?customer_course_id=" + trainContent.getCustomer_course().getId() + "&code=" + EcryptUtil.md5(trainContent.getCustomer_course().getId() + "titai"));
                    getHostActivity().startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
