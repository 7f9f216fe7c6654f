/*
 * Shows one customer's 40-day training course. The top of the screen is a header with the course
 * name, progress, minutes, rank, dates and assessment status, and below it is an expandable list
 * of four ten-day stages. onCreate first builds a plan for day 0, then fetches the course content
 * and the login profile. When content arrives it is stored in trainContent, and showTrainContent
 * fills the header and, while needRefresh is set, rebuilds the plan around the server's current
 * day. EventBus codes do the rest: 26 opens one day's videos, 27 uploads trained minutes and then
 * posts 16, 16 reloads content without rebuilding the list, and 24 reloads everything. The header
 * buttons open the upload, report, ranking and advisor screens, each gated on status strings in
 * the loaded content.
 */
package com.ixvarix.titaidashi.module.mine;

import android.content.Intent;
import android.os.Bundle;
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
import com.ixvarix.titaidashi.base.BaseActivity;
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
import com.ixvarix.titaidashi.module.reward.RewardListActivity;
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
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//”我的“中我的训练计划
public class MyTrainActivity extends BaseActivity {
    @BindView(R.id.recycle_program)
    RecyclerView recycleProgram;
    @BindView(R.id.rf_parent)
    SmartRefreshLayout rfParent;
    /**
     * Created over programItems. Each later rebuild refills that same list object in place and
     * then calls notifyDataSetChanged, rather than handing the adapter a new list.
     */
    private TrainingProgramAdapter adapter;

    /**
     * Bound to the inflated header in initViews, which onCreate runs before it starts any request.
     */
    private HeadViewHolder headHolder;
    /**
     * Holds each stage model, with that stage's days attached as sub items. It is created once in
     * initViews and cleared and refilled by flattenPrograms.
     */
    private ArrayList<MultiItemEntity> programItems;//训练计划显示内容
    /**
     * Replaced by a fresh list of four stages on every buildProgramPlan call.
     */
    private List<ProgramModel> programs;   //训练分割计划显示内容
    /**
     * Ten labels indexed by a day's position within its stage, 0 to 9. They restart for every
     * stage, so course day 23 gets index 2, the third label.
     */
    private String[] dayNames = {"第一天训练", "第二天训练", "第三天训练", "第四天训练", "第五天训练", "第六天训练", "第七天训练", "第八天训练", "第九天训练", "第十天训练"};

    /**
     * Read from the "course_id" intent extra and sent as customer_course_id. It is null if the
     * caller did not supply it.
     */
    private String courseId;
    /**
     * Latest content from loadTrainContent, and null until the first success. While it is null,
     * the header click handler ignores every button except btn_pinggu.
     */
    private TrainContentModel trainContent;
    /**
     * A single list reused for every day. loadDayVideos clears and refills it, and the same object
     * is passed to the player.
     */
    List<TrainContentModel.TrainBean.TrainsBean> trainVideos;


    /**
     * Set only by showTrainContent. Its going_day decides whether tapping a day shows the
     * end-of-stage reminder.
     */
    TrainContentModel lastTrainContent;
    //拉取登录信息,获取资料上传状态
    LoginModel login;
    /**
     * Requests the login record again by phone number to read the proof status and the
     * questionnaire status. The header button then reads "upload materials" if proof is pending or
     * rejected or the questionnaire is unfinished, and "completed" otherwise.
     */
    private void refreshAssessmentStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("phone_number", UserSession.getInstance().getPhone());

        // Bound to DESTROY, so the subscription is dropped when the activity is destroyed.
        RetrofitRxUtil.getObservable(netApiService.login(map),bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new RetrofitRxObserver<LoginModel>(){

                    @Override
                    protected void onStart(Disposable disposable) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                    }

                    @Override
                    protected void onSuccess(BaseModel<LoginModel> model) {
                        // Kept for the btn_pinggu click, which does nothing until this request has
                        // succeeded once.
                        login = model.getValues();
                        if(headHolder!=null){

                            // The same three-way status test appears below and again in
                            // onViewClicked, so a new status value has to be added in all three
                            // places.
                            if (login.getCustomer().getProof_status().equals("待上传") ||
                                    login.getCustomer().getProof_status().equals("审核驳回") ||
                                    login.getCustomer().getWenjuan_status().equals("未完成")) {
                                headHolder.btn_pinggu.setText("上传资料");

                            } else {
                                headHolder.btn_pinggu.setText("已完成");
                                headHolder.pinggu_desc.setText("您的评估资料已上传");
                            }

                            // Picks the description separately. Proof "pending" gives the default
                            // continue-uploading text, proof "rejected" gives the re-upload text,
                            // and proof accepted with the questionnaire unfinished also keeps the
                            // default text.
                            if (model.getValues().getCustomer().getProof_status().equals("待上传") ||
                                    model.getValues().getCustomer().getProof_status().equals("审核驳回") ||
                                    model.getValues().getCustomer().getWenjuan_status().equals("未完成")) {

                                boolean isSubmit;
                                isSubmit = model.getValues().getCustomer().getProof_status().equals("待上传");
                                String desc = "您的评估资料需要继续上传，以便我们尽快为您评估";
                                if(!isSubmit){
                                    if(model.getValues().getCustomer().getProof_status().equals("审核驳回")){
                                        desc = "您的部分评估资料被驳回，需要重新上传，以便我们尽快为您评估";
                                    }else if(model.getValues().getCustomer().getWenjuan_status().equals("未完成")){
                                    }
                                }
                                headHolder.pinggu_desc.setText(desc);
                            }
                        }
                    }
                });

    }

    //显示训练计划状态
    private void showTrainContent(TrainContentModel model) {

        // The model is recorded in lastTrainContent only when the header exists, which it does
        // once initViews has run.
        if(headHolder!=null){
            lastTrainContent = model;
            // Any failure here is only logged, for example a NumberFormatException from a
            // non-numeric going_day, so the header may be left partly filled.
            try {
                headHolder.tvProgramName.setText(model.getCustomer_course().getCourse_name());
                // Shows progress against a fixed length of 40 days, which matches the 40 days
                // buildProgramPlan creates.
                headHolder.tvProgramDay.setText(model.getGoing_day()+" / 40");
                headHolder.tvProgramMin.setText(model.getSum_time());
                headHolder.tvProgramPaiming.setText(model.getRank_number());
                headHolder.tvProgramDate.setText(model.getCustomer_course().getCourse_start_date()+" 一 "+model.getCustomer_course().getCourse_end_date());
                headHolder.tvCourseStatus.setText("课程状态 ："+model.getStatus());
                // A code-16 reload sets needRefresh to false, so only the header text changes and
                // the list and its expansion state stay as they are.
                if(needRefresh){
                    // For example, going_day "23" marks days 1 to 22 "retrain", day 23 "start
                    // training" and days 24 to 40 "not started".
                    buildProgramPlan(Integer.parseInt(model.getGoing_day()));
                    adapter.notifyDataSetChanged();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    //将各阶段及其每天的训练展开为列表数据
    private ArrayList<MultiItemEntity> flattenPrograms(List<ProgramModel> list) {
        // Clears and refills the list the adapter was given. Each stage gets its days added as sub
        // items, in stage order. Because buildProgramPlan always passes freshly made stages,
        // addSubItem never sees a day twice.
        programItems.clear();
        for (ProgramModel programModel : list) {
            for (ProgramDayModel dayModel : programModel.getProgramDayModels()) {
                programModel.addSubItem(dayModel);
            }
            programItems.add(programModel);
        }
        return programItems;
    }
    //构造每天的训练类型内容
    private ArrayList<MultiItemEntity> buildProgramPlan(int curDay) {
        // Builds four fresh stages, each starting with an empty day list.
        programs = new ArrayList<>();
        ProgramModel programModel = new ProgramModel();
        programModel.setName("第一阶段");
        programs.add(programModel);

        programModel = new ProgramModel();
        programModel.setName("第二阶段");
        programs.add(programModel);

        programModel = new ProgramModel();
        programModel.setName("第三阶段");
        programs.add(programModel);

        programModel = new ProgramModel();
        programModel.setName("第四阶段");
        programs.add(programModel);

        for (ProgramModel p : programs) {
            p.setProgramDayModels(new ArrayList<ProgramDayModel>());
        }


        //计算每个阶段应该训练的天数
        if (curDay > 0 && curDay <= 10) {
            programs.get(0).setDay(curDay + "");
        } else if (curDay > 10 && curDay <= 20) {
            programs.get(0).setDay("10");
            programs.get(1).setDay((curDay - 10) + "");
        } else if (curDay > 20 && curDay <= 30) {
            programs.get(0).setDay("10");
            programs.get(1).setDay("10");
            programs.get(2).setDay((curDay - 20) + "");
        } else if (curDay > 30 && curDay <= 40) {
            programs.get(0).setDay("10");
            programs.get(1).setDay("10");
            programs.get(2).setDay("10");
            programs.get(3).setDay((curDay - 30) + "");
        }

        //计数当前是第几天
        for (int count = 0; count < 40; count++) {
            ProgramDayModel model = new ProgramDayModel();
            model.setDay(count + 1);
            if (curDay == (count + 1)) {
                model.setStatus("开始训练");
            } else if (curDay > (count + 1)) {
                model.setStatus("重新训练");
            } else {
                model.setStatus("尚未开始");
            }
            // Every ten days go to the next stage. Day 15 has count 14, so it goes to stage two
            // with dayNames[4], the fifth label.
            if (count >= 0 && count < 10) {
                model.setName(dayNames[count]);
                programs.get(0).getProgramDayModels().add(model);
            } else if (count >= 10 && count < 20) {
                model.setName(dayNames[count - 10]);
                programs.get(1).getProgramDayModels().add(model);
            } else if (count >= 20 && count < 30) {
                model.setName(dayNames[count - 20]);
                programs.get(2).getProgramDayModels().add(model);
            } else {
                model.setName(dayNames[count - 30]);
                programs.get(3).getProgramDayModels().add(model);
            }
        }


        // Returns programItems, which flattenPrograms has just refilled.
        return flattenPrograms(programs);
    }

    //加载我的训练计划
    private void loadTrainContent() {
        Map<String, String> map = new HashMap<>();
        map.put("customer_id", UserSession.getInstance().getUserId());
        map.put("customer_course_id", courseId);

        RetrofitRxUtil.getObservable(netApiService.getTrainContent(map), bindLifecycle())
                .subscribe(new RetrofitRxObserver<TrainContentModel>() {
                    // Finishes the spinner as failed when the request is cancelled, as well as on
                    // error.
                    @Override
                    public void cancle() {
                        super.cancle();
                        rfParent.finishRefresh(false);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        rfParent.finishRefresh(false);
                    }

                    @Override
                    protected void onSuccess(BaseModel<TrainContentModel> model) {
                        // trainContent is stored before the header update, so the buttons work
                        // even if showTrainContent fails partway.
                        rfParent.finishRefresh(true);
                        trainContent = model.getValues();
                        showTrainContent(model.getValues());
                    }
                });
    }
    /**
     * Picks the training group for a day. When isday is 0 and there are exactly three groups, days
     * rotate through them: 1 uses the first, 2 the second, 3 the third and 4 the first again.
     * Otherwise odd days use the first group and even days the second. With no content or no
     * groups the list is left empty, which the code-26 handler reports as a plan still being
     * generated.
     */
    private void loadDayVideos(int day) {
        trainVideos.clear();
        if(trainContent!=null&&trainContent.getTrain()!=null&&trainContent.getTrain().size()>0){

            if (trainContent.getIsday() == 0 && trainContent.getTrain().size() == 3) {
                // For example, day 7 gives 7 % 3 = 1, so the first group.
                int mod = day % 3;

                if (mod == 0) {
                    trainVideos.addAll(trainContent.getTrain().get(2).getTrains());
                } else if (mod == 1) {
                    trainVideos.addAll(trainContent.getTrain().get(0).getTrains());
                } else {
                    trainVideos.addAll(trainContent.getTrain().get(1).getTrains());
                }
            } else {
                // For example, day 8 gives 0, so the second group, and day 9 gives 1, so the first
                // group.
                int mod = day % 2;

                if (mod == 1) {
                    trainVideos.addAll(trainContent.getTrain().get(0).getTrains());
                } else if (mod == 0) {
                    trainVideos.addAll(trainContent.getTrain().get(1).getTrains());
                }
            }
        }
    }

    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_train;
    }

    /**
     * The lists must exist before buildProgramPlan(0), because flattenPrograms writes into
     * programItems. The plan is also built before the adapter is created, so the adapter starts
     * with 40 "not started" days under empty stage counts.
     */
    protected void initViews() {
        programItems = new ArrayList<>();
        trainVideos = new ArrayList<>();
        buildProgramPlan(0);

        // 26 is the same code that onEvent handles as a day selection carrying a day number.
        adapter = new TrainingProgramAdapter(programItems, this, 26);
        View headView = getLayoutInflater().inflate(R.layout.recycler_training_header1, null);
        headHolder = new HeadViewHolder(headView);
        adapter.addHeaderView(headView);

        recycleProgram.setLayoutManager(new LinearLayoutManager(this));
        recycleProgram.setAdapter(adapter);

        // A pull-to-refresh always rebuilds the list, because it sets needRefresh before
        // reloading.
        rfParent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                needRefresh = true;
                loadTrainContent();
            }
        });

    }

    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
        courseId = getIntent().getStringExtra("course_id");
    }

    /**
     * Starts as true, so the first content load rebuilds the list for the real current day.
     * Pull-to-refresh and code 24 set it to true, and code 16 sets it to false.
     */
    private boolean needRefresh = true;//加载完成后是否重建训练计划列表

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews runs before either request because both callbacks use headHolder, and the
        // content callback also uses adapter and rfParent. The two requests run independently, in
        // no guaranteed order.
        super.onCreate(savedInstanceState);
        initViews();
        loadTrainContent();

        refreshAssessmentStatus();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        switch (messageEvent.getCode()) {
            case 27: // its own code: 7 is the training tab's plan (TrainingProgramFragment), else both report the minutes
                // The message is the minutes as a String, sent with the customer course id.
                // trainContent is expected to be loaded already.
                String time = ((String) messageEvent.getMessage());

                Map<String, String> map = new HashMap<>();
                map.put("id", trainContent.getCustomer_course().getId());
                map.put("time", time);

                RetrofitRxUtil.getObservable(netApiService.updateTrainTime(map), bindLifecycle())
                        .subscribe(new RetrofitRxObserver<TrainPaimingModel>() {
                            @Override
                            protected void onStart(Disposable disposable) {
                                DialogManager.getInstance().showLoadingDialog(MyTrainActivity.this, "训练时长上传中,请稍候 ...", false);
                            }

                            @Override
                            protected void onError(ApiException e) {
                                showToast(e.getDisPlayMessage());
                                DialogManager.getInstance().dismissShowing(MyTrainActivity.this);

                            }

                            @Override
                            protected void onSuccess(BaseModel<TrainPaimingModel> model) {
                                DialogManager.getInstance().dismissShowing(MyTrainActivity.this);

                                // Posting 16 makes this activity reload its content with
                                // needRefresh false, so minutes and rank update while the list
                                // stays as it is.
                                EventBus.getDefault().post(new MessageEvent<>(16));

                            }
                        });
                break;

            case 24:
                // Full reload: the content comes back with a rebuilt list, and the assessment
                // status is fetched again.
                needRefresh = true;
                loadTrainContent();


                refreshAssessmentStatus();

                break;

            case 16:
                needRefresh = false;

                loadTrainContent();
                break;

            case 26:
                // The message is unboxed as the tapped day number, counted from 1 to 40.
                int day = ((int)messageEvent.getMessage());
                //计算当天的训练视频

                loadDayVideos(day);


                //当前天下的训练视频数量为0时，说明训练计划还在生成
                if(trainVideos.size()==0){
                    showToast("您的训练计划正在生成中，请稍候");
                    return;
                }
                // Without loaded content or a going_day, the tap does nothing.
                if(lastTrainContent!=null&& lastTrainContent.getGoing_day()!=null) {
                    // The reminder appears only when the tapped day is the current going day and a
                    // multiple of 10. With going_day 20, tapping day 20 shows the dialog, while
                    // tapping day 19 opens the player directly. Confirming the dialog then opens
                    // the player the same way.
                    if (day == (Integer.parseInt(lastTrainContent.getGoing_day())) && day % 10 == 0) {//当前日为某阶段的第10天时，提示拍摄对比图
                        String message = "您已完成本阶段训练，建议拍摄对比图，并联系督导评估和升级训练计划!";


                        DialogManager.getInstance().showConfirmDialog(this, "温馨提醒", message, null, "确定", new TitleMessageDialog.TitleMessageListener() {

                            @Override
                            public void onSure() {
                                // Marks videos already watched. It reads a JSON list of play
                                // records stored under the user id, and sets is_gk to 1 on each
                                // video whose name matches a record for this same day, stopping at
                                // the first match. Any parse error is swallowed, so the player
                                // still opens.
                                try {
                                    String json = SharedPreferencesUtil.getString(UserSession.getInstance().getUserId());

                                    if (!StringUtils.isEmpty(json)) {
                                        List<SaveVideoPlayBean> models = GsonUtil.jsonToList(json, SaveVideoPlayBean.class);
                                        List<TrainContentModel.TrainBean.TrainsBean> list = trainVideos;
                                        for (int i = 0; i < list.size(); i++) {
                                            for (int j = 0; j < models.size(); j++) {
                                                if (day == models.get(j).getDay() && list.get(i).getVideo().equals(models.get(j).getName())) {
                                                    list.get(i).setIs_gk(1);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                // index 0 starts playback at the first video. type 27 is the same
                                // code this activity handles for uploading trained minutes.
                                Intent intent = new Intent(MyTrainActivity.this, TrainVideoPlayActivity.class);
                                intent.putExtra("index", 0);
                                intent.putExtra("type", 27);
                                // trainVideos is the ArrayList created in initViews, so the cast
                                // to Serializable holds.
                                intent.putExtra("videolist", (Serializable) trainVideos);
                                // The player receives the course's course_id, while the ranking
                                // and report screens use the customer course id from getId.
                                intent.putExtra("trainid", lastTrainContent.getCustomer_course().getCourse_id());
                                intent.putExtra("day", day);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancle() {

                            }
                        });
                    } else {

                        // Same watched-marking as in the dialog branch, run here without the
                        // reminder.
                        try {
                            String json = SharedPreferencesUtil.getString(UserSession.getInstance().getUserId());

                            if (!StringUtils.isEmpty(json)) {
                                List<SaveVideoPlayBean> models = GsonUtil.jsonToList(json, SaveVideoPlayBean.class);
                                List<TrainContentModel.TrainBean.TrainsBean> list = trainVideos;
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = 0; j < models.size(); j++) {
                                        if (day == models.get(j).getDay() && list.get(i).getVideo().equals(models.get(j).getName())) {
                                            list.get(i).setIs_gk(1);
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        //只播放当前训练视频
                        Intent intent = new Intent(MyTrainActivity.this, TrainVideoPlayActivity.class);
                        // Same extras as the dialog branch, so both paths start the player
                        // identically.
                        intent.putExtra("index", 0);
                        intent.putExtra("type", 27);
                        intent.putExtra("videolist", (Serializable) trainVideos);
                        intent.putExtra("trainid", lastTrainContent.getCustomer_course().getCourse_id());
                        intent.putExtra("day", day);

                        startActivity(intent);
                    }
                }

                break;
        }
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        relative_toolbar_right.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("训练计划");
        tv_toolbar_right.setText("姨妈模式");
        tv_toolbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyTrainActivity.this, RewardListActivity.class);
                intent.putExtra("video_type","姨妈期视频");
                startActivity(intent);
            }
        });
    }

    //头部列表资料
    class HeadViewHolder {
        @BindView(R.id.tv_program_name)
        TextView tvProgramName;
        @BindView(R.id.tv_program_day)
        TextView tvProgramDay;
        @BindView(R.id.tv_program_min)
        TextView tvProgramMin;
        @BindView(R.id.tv_program_paiming)
        TextView tvProgramPaiming;
        @BindView(R.id.tv_program_date)
        TextView tvProgramDate;
        @BindView(R.id.tv_pinggu)
        TextView tvPinggu;
        @BindView(R.id.tv_duibitu)
        TextView tvDuibitu;
        @BindView(R.id.linear_paiming)
        LinearLayout linearPaiming;
        @BindView(R.id.tv_course_status)
        TextView tvCourseStatus;
        @BindView(R.id.btn_today)
        RTextView btnToday;
        @BindView(R.id.btn_pinggu)
        RTextView btn_pinggu;

        @BindView(R.id.pinggu_desc)
        TextView pinggu_desc;
        /**
         * An inner class, so its click handler reads the activity's trainContent and login
         * directly.
         */
        public HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.btn_pinggu, R.id.tv_pinggu, R.id.linear_paiming, R.id.tv_duibitu, R.id.btn_today, R.id.tv_end_baogao, R.id.btn_teacher})
        public void onViewClicked(View view) {
            // Every button except btn_pinggu depends on trainContent, so taps on them are ignored
            // until the first content load succeeds. btn_pinggu depends on login instead.
            if (trainContent == null && view.getId() != R.id.btn_pinggu) {
                return;
            }

            switch (view.getId()) {
                case R.id.btn_pinggu:

                    if(login !=null){
                        if(headHolder!=null){
                            // When materials are still needed, the upload screen is opened with
                            // both statuses. Otherwise a toast says the materials are already
                            // uploaded.
                            if (login.getCustomer().getProof_status().equals("待上传") ||
                                    login.getCustomer().getProof_status().equals("审核驳回") ||
                                    login.getCustomer().getWenjuan_status().equals("未完成")) {
                                Intent intent = new Intent(MyTrainActivity.this, UploadDatasActivity.class);
                                intent.putExtra("proof_status", login.getCustomer().getProof_status());
                                intent.putExtra("wenjuan_status", login.getCustomer().getWenjuan_status());
                                startActivity(intent);

                            } else {
                                showToast("评估资料已上传！");
                            }
                        }
                    }
                    break;

                case R.id.btn_teacher:
                    Intent intent3 = new Intent(MyTrainActivity.this, TeacherActivity.class);
                    intent3.putExtra("advisor", trainContent.getAdvisor());
                    startActivity(intent3);
                    break;

                case R.id.tv_pinggu:

                    // Blocks the report while materials are under review or the report is still
                    // being generated. Any other status opens the web report.
                    if (trainContent.getCustomer_status().equals("未审核通过")) {
                        showToast("您的资料正在审核中，请稍候");
                        return;
                    }
                    if (trainContent.getCustomer_status().equals("未生成评估报告")) {
                        showToast("您的评估报告正在生成中，请稍候");
                        return;
                    }


                    Intent intent = new Intent(MyTrainActivity.this, H5Activity.class);
                    intent.putExtra("type", "评估报告");

                    // The URL carries the customer id plus a code, which is the MD5 of the user id
                    // followed by a fixed suffix.
                    intent.putExtra("url",ApiConfig.getInstance().getSiteUrl()+ApiConfig.getInstance().getEvaluatePath()+"?customer_id="+ UserSession.getInstance().getUserId()+
                            "&code="+ EcryptUtil.md5(UserSession.getInstance().getUserId()+ "titai"));

                    startActivity(intent);


                    break;
                case R.id.linear_paiming:
                    Intent intent1 = new Intent(MyTrainActivity.this, TrainPaiMingActivity.class);
                    // The ranking screen is keyed by the customer course id, not by the course's
                    // course_id.
                    intent1.putExtra("course_id", trainContent.getCustomer_course().getId());
                    startActivity(intent1);
                    break;
                case R.id.tv_duibitu:
                    if (trainContent.getCustomer_status().equals("未审核通过")) {
                        showToast("您的资料正在审核中，请稍候");
                        return;
                    }
                    if (trainContent.getCustomer_status().equals("未生成评估报告")) {
                        showToast("您的评估报告正在生成中,请在评估报告生成后再来查看");
                        return;
                    }

                    Intent intent2 = new Intent(MyTrainActivity.this, H5Activity.class);
                    intent2.putExtra("type", "对比图");

                    // Built like the report URL, but keyed by the customer course id, with the
                    // code hashed from that id and the same suffix.
                    intent2.putExtra("url", ApiConfig.getInstance().getSiteUrl()+ApiConfig.getInstance().getContrastPath()+"?customer_course_id="+trainContent.getCustomer_course().getId()+
                            "&code="+  EcryptUtil.md5(trainContent.getCustomer_course().getId()+ "titai"));

                    startActivity(intent2);
                    break;
                case R.id.btn_today:
                    // Only the three blocking states produce a toast. When all checks pass, this
                    // branch ends with no further action.
                    if (trainContent.getStatus().equals("未开始")) {
                        showToast("当前课程还未开始，请在课程开始后再来上传");
                        return;
                    }
                    if (trainContent.getCustomer_status().equals("未审核通过")) {
                        showToast("您的资料正在审核中，请稍候");
                        return;
                    }

                    if (trainContent.getCustomer_status().equals("未生成评估报告")) {
                        showToast("您的评估报告正在生成中,请在评估报告生成后再来上传");
                        return;
                    }
                    break;
                case R.id.tv_end_baogao:
                    if (trainContent.getCustomer_status().equals("未审核通过")) {
                        showToast("您的资料正在审核中，请稍候");
                        return;
                    }

                    // The end report opens only for exactly the "end report generated" status.
                    // Every other status except the review state falls to the toast below.
                    if (trainContent.getCustomer_status().equals("已生成结束报告")) {

                        Intent intent4 = new Intent(MyTrainActivity.this, H5Activity.class);
                        intent4.putExtra("type", "结束报告");

                        intent4.putExtra("url",ApiConfig.getInstance().getSiteUrl()+ApiConfig.getInstance().getEndPath()+"?customer_course_id="+trainContent.getCustomer_course().getId()+
                                "&code="+  EcryptUtil.md5(trainContent.getCustomer_course().getId()+ "titai"));

                        startActivity(intent4);

                    } else {
                        showToast("您的结束报告正在生成中,请在结束报告生成后再来查看，记得上传对比图哦");
                    }
                    break;
            }


        }
    }
}
