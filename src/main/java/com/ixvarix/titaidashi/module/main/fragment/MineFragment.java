/*
 * Shows the signed-in user's profile screen: it fetches a user-center record from the server,
 * fills the views with it, and sends taps on its rows to other screens. A load starts on lazyLoad,
 * on pull-to-refresh, and on a MessageEvent with code 8 or 21, all through loadUserCenter. Its
 * success handler passes the model to bindUserCenter, which saves some flags to SharedPreferences,
 * keeps the model in the userCenter field and updates the views. onViewClicked reads that field to
 * pass the nickname, avatar and invite code on. Logout and account removal both clear preferences,
 * finish the activity stack and start TiTaiMainActivity again.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.dialog.TitleMessageDialog;
import com.ixvarix.titaidashi.manager.ActivityStack;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.UserCenterModel;
import com.ixvarix.titaidashi.module.Invite.InviteActivity;
import com.ixvarix.titaidashi.module.aboutus.AboutUsActivity;
import com.ixvarix.titaidashi.module.areachart.AreaChartActivity;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.member.BuyMemberActivity;
import com.ixvarix.titaidashi.module.message.MessageActivity;
import com.ixvarix.titaidashi.module.mine.ChangePasswordActivity;
import com.ixvarix.titaidashi.module.mine.ChangeUserInfoActivity;
import com.ixvarix.titaidashi.module.mine.MineCollectActivity;
import com.ixvarix.titaidashi.module.mine.MyCourseActivity;
import com.ixvarix.titaidashi.module.newtrain.TrainReportActivity;
import com.ixvarix.titaidashi.module.record.RecordActivity;
import com.ixvarix.titaidashi.module.suggest.SuggestActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.StringUtils;
import com.ixvarix.titaidashi.util.date.DateUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.glide.GlideCircleTransform;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * Profile tab fragment; BaseFragment provides the layout inflation, toolbar hooks, lifecycle
 * binding and event delivery that the overrides below switch on.
 */
public class MineFragment extends BaseFragment {


    @BindView(R.id.mine_body_num)
    TextView mineBodyNum;
    @BindView(R.id.mine_body_unit)
    TextView mineBodyUnit;
    @BindView(R.id.mine_body_time)
    TextView mineBodyTime;
    @BindView(R.id.mine_body_title)
    TextView mineBodyTitle;
    @BindView(R.id.mine_record_img)
    ImageView mineRecordImg;
    @BindView(R.id.mine_record_time)
    TextView mineRecordTime;
    @BindView(R.id.mine_body_name)
    TextView mineBodyName;
    @BindView(R.id.mine_record_text2)
    TextView mineRecordText2;
    @BindView(R.id.mine_record_title)
    TextView mineRecordTitle;
    @BindView(R.id.tv_term)
    TextView tvTerm;
    @BindView(R.id.tv_evaluate_num)
    TextView tvEvaluateNum;
    @BindView(R.id.tv_course_num)
    TextView tvCourseNum;
    @BindView(R.id.tv_compare_num)
    TextView tvCompareNum;
    @BindView(R.id.tv_xuehao)
    TextView tvXuehao;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.linear_lianxi)
    LinearLayout linearLianxi;
    @BindView(R.id.linear_yigou)
    LinearLayout linearYigou;
    @BindView(R.id.linear_duibi)
    LinearLayout linearDuibi;
    @BindView(R.id.linear_pingfen)
    LinearLayout linearPingfen;
    @BindView(R.id.rf_parent)
    SmartRefreshLayout rfParent;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_user_name)
    TextView myUserName;
    @BindView(R.id.my_member_iv)
    ImageView myMemberIv;
    @BindView(R.id.my_member_date)
    TextView myMemberDate;
    @BindView(R.id.my_titai_ll)
    LinearLayout myTitaiLl;
    @BindView(R.id.my_number_ll)
    LinearLayout myNumberLl;
    @BindView(R.id.recyclerView_titai_record)
    RelativeLayout recyclerViewTitaiRecord;
    @BindView(R.id.recyclerView_titai_body_data)
    RelativeLayout recyclerViewTitaiBodyData;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.tv_titai_mark)
    TextView tvTitaiMark;
    @BindView(R.id.tv_titai_mark_title)
    TextView tvTitaiMarkTitle;
    @BindView(R.id.linear_password)
    LinearLayout linearPassword;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.linear_toolbar_back)
    LinearLayout linearToolbarBack;
    @BindView(R.id.relative_toolbar_right)
    RelativeLayout relativeToolbarRight;
    @BindView(R.id.tv_mine_invite)
    TextView tv_mine_invite;
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;
    @BindView(R.id.linear_pinggu)
    LinearLayout linearPinggu;
    @BindView(R.id.linear_invite)
    LinearLayout linearInvite;
    @BindView(R.id.linear_collect)
    LinearLayout linearCollect;
    @BindView(R.id.linear_member)
    LinearLayout linearMember;
    @BindView(R.id.linear_unregister)
    LinearLayout linearUnregister;


    /**
     * Null until the first successful load, so the invite and user-info taps check it before
     * reading from it.
     */
    private UserCenterModel userCenter;

    /**
     * Sends the phone number from UserSession as the only request parameter. The subscription is
     * bound to DESTROY_VIEW, so the callbacks below stop once the fragment's view is gone and
     * never touch destroyed views.
     */
    private void loadUserCenter(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", UserSession.getInstance().getPhone());
        RetrofitRxUtil.getObservable(netApiService.getUserCenter(map), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<UserCenterModel>() {
                    // A cancelled request still ends the refresh header, marked as failed, so a
                    // pulled-down header does not spin forever.
                    @Override
                    public void cancle() {
                        super.cancle();
                        rfParent.finishRefresh(false);
                    }

                    // No loading dialog is shown here, unlike unregisterAccount; the
                    // pull-to-refresh header is the only progress sign.
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    // Shows the server's display message and ends the refresh as failed, leaving
                    // the previously bound data on screen.
                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        rfParent.finishRefresh(false);
                    }

                    // The refresh is ended before binding, so the header closes even if binding
                    // the values fails.
                    @Override
                    protected void onSuccess(BaseModel<UserCenterModel> model) {
                        rfParent.finishRefresh(true);
                        bindUserCenter(model.getValues());
                    }
                });

    }

    /**
     * Writes one server response into preferences, the userCenter field and the views. Each call
     * repeats the full update, so refreshes and event-triggered reloads overwrite everything
     * shown.
     */
    private void bindUserCenter(UserCenterModel userCenter) {
        // These four flags are saved under fixed keys before the model is stored in the field.
        SharedPreferencesUtil.saveInt("gentest", userCenter.getGentest());
        SharedPreferencesUtil.saveInt("pgwt", userCenter.getPgwt());
        SharedPreferencesUtil.saveInt("wjdc", userCenter.getWjdc());
        SharedPreferencesUtil.saveInt("is_courses", userCenter.getIs_courses());
        this.userCenter = userCenter;

        // The server sends the unread reminder count as a string, which is parsed and compared
        // with the session's stored count. For example, "5" against a stored 3 shows the red
        // message icon, and "3" against 3 shows the plain one. The comparison runs before the new
        // count is saved and the session refreshed below.
        if (Integer.parseInt(userCenter.getRemind_msg_count()) > UserSession.getInstance().getMessageNum()) {
            ivToolbarRight.setImageResource(R.mipmap.message_red);
        } else {
            ivToolbarRight.setImageResource(R.mipmap.message);
        }
        // Saves the server count after the badge check, and the session is refreshed right after.
        SharedPreferencesUtil.saveString("messageNum", userCenter.getRemind_msg_count());

        UserSession.getInstance().refresh();
        // The avatar is loaded only for a non-empty path. The current drawable is the placeholder,
        // so the old avatar stays visible while the new one loads. The server path goes through
        // toFullUrl before loading, and GlideCircleTransform is applied to the image.
        if (!TextUtils.isEmpty(userCenter.getCustomer_touxiang())) {
            RequestOptions options = new RequestOptions();
            //缓存策略
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            options.placeholder(ivHead.getDrawable());
            options.transform(new GlideCircleTransform(getHostActivity()));
            Glide.with(getHostActivity())
                    .asBitmap()
                    .load(ApiConfig.getInstance().toFullUrl(userCenter.getCustomer_touxiang()))
                    .apply(options)
                    .into(ivHead);
        }


        tvCourseNum.setText(userCenter.getBuy_couses());
        // An is_member of 0 hides the expiry text and shows the non-member icon. Any other value
        // shows the expiry text, e.g. end_time "X" is shown as "X到期".
        if (userCenter.getIs_member() == 0) {
            myMemberDate.setVisibility(View.GONE);
            myMemberIv.setImageResource(R.mipmap.icon_no_member);
        } else {
            myMemberDate.setVisibility(View.VISIBLE);
            myMemberDate.setText(userCenter.getEnd_time()+"到期");
            myMemberIv.setImageResource(R.mipmap.icon_member);
        }

        // The invite code and nickname are only overwritten when non-empty, so an empty field
        // keeps whatever the view already shows.
        if (!TextUtils.isEmpty(userCenter.getCustomer_code())) {
            tv_mine_invite.setText(userCenter.getCustomer_code());
        }
        if (!TextUtils.isEmpty(userCenter.getNickname())) {
            myUserName.setText(userCenter.getNickname());
        }



        // When body data is present but its name is empty, none of the body views change. Only a
        // null body-data object shows "暂无数据".
        if (userCenter.getBodyData()!=null) {
            if (StringUtils.isNotEmpty(userCenter.getBodyData().getName())) {
                mineBodyName.setText(userCenter.getBodyData().getName());
                mineBodyNum.setText(userCenter.getBodyData().getNum());
                mineBodyUnit.setText(userCenter.getBodyData().getUnit());
                try {
                    // Reformats the body-data date through DateUtil with the pattern "yyyy/MM/dd".
                    // On a ParseException the stack trace is printed and the time view keeps its
                    // old text.
                    String timeFormatText = DateUtil.getTimeFormatText(userCenter.getBodyData().getYmd(), "yyyy/MM/dd");
                    mineBodyTime.setText(timeFormatText);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            mineBodyTime.setText("暂无数据");
        }
        // The posture record image uses a small camera icon as its placeholder. The creation time
        // is reformatted with "yyyy-MM-dd HH:mm:ss", and a parse failure is silently ignored.
        if (userCenter.getProof()!=null) {
            if (StringUtils.isNotEmpty(userCenter.getProof().getProof())) {
                RequestOptions options = new RequestOptions();
                //缓存策略
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                options.placeholder(R.mipmap.icon_camera_small);
                Glide.with(getHostActivity())
                        .asBitmap()
                        .load(ApiConfig.getInstance().toFullUrl(userCenter.getProof().getProof()))
                        .apply(options)
                        .into(mineRecordImg);
            }
            if (StringUtils.isNotEmpty(userCenter.getProof().getCreated_at())){
                try {
                    String timeFormatText = DateUtil.getTimeFormatText(userCenter.getProof().getCreated_at(), "yyyy-MM-dd HH:mm:ss");
                    mineRecordTime.setText(timeFormatText);
                } catch (ParseException e) {

                }
            }

        }
        else {
            mineRecordTime.setText("暂无数据");
        }

        int pgwt = SharedPreferencesUtil.getInt("pgwt");
        int wjdc = SharedPreferencesUtil.getInt("wjdc");
        int is_courses = SharedPreferencesUtil.getInt("is_courses");
        int is_pg = SharedPreferencesUtil.getInt("is_pg");
        // The report status comes from the "bg_status" preference, which this method does not
        // write. A value of 1 shows "已生成" and anything else shows "无". The linear_pinggu click
        // compares against these exact strings.
        if (SharedPreferencesUtil.getInt("bg_status")==1) {
            tvEvaluateNum.setText("已生成");
        } else {
            tvEvaluateNum.setText("无");
        }

        // Both sections are hidden on every bind, whatever data arrived.
        myNumberLl.setVisibility(View.GONE);
        myTitaiLl.setVisibility(View.GONE);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Adds pull-to-refresh on top of the base view setup. Each pull starts a fresh user-center
     * request.
     */
    @Override
    protected void initViews() {
        super.initViews();

        rfParent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadUserCenter(true);
            }
        });
    }

    /**
     * The first fetch happens here, when the base class decides the tab should load, not when the
     * view is created.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        loadUserCenter(true);
    }


    /**
     * Sets up the main-colored title bar with the plain message icon. bindUserCenter may later
     * switch that icon to the red one. The whole right-hand area, not just the icon, opens
     * MessageActivity.
     */
    @Override
    protected void setToolbar() {
        ImmersionBar.setTitleBar(this, llToolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.color_main));
        tvToolbarTitle.setText("个人中心");
        tvToolbarTitle.setTextColor(Color.WHITE);
        ivToolbarRight.setImageResource(R.mipmap.message);
        ivToolbarRight.setVisibility(View.VISIBLE);

        relativeToolbarRight.setVisibility(View.VISIBLE);
        relativeToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getHostActivity(), MessageActivity.class));
            }
        });
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    /**
     * Returning true enables event delivery for this fragment, which the onEvent subscriber below
     * depends on.
     */
    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    /**
     * Runs on the main thread because it can lead to view updates. Only codes 8 and 21 trigger a
     * reload; every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        int code = event.getCode();
        if (code == 8||code == 21) {
            loadUserCenter(false);
        }
    }

    /**
     * One handler for all rows bound in the annotation. Only ids listed there reach this switch,
     * and the default branch does nothing.
     */
    @OnClick({R.id.recyclerView_titai_record, R.id.recyclerView_titai_body_data, R.id.rl_mine_userinfo, R.id.linear_lianxi, R.id.linear_yigou, R.id.linear_duibi, R.id.iv_head, R.id.linear_pingfen, R.id.linear_pinggu, R.id.linear_password,R.id.btn_login_out, R.id.linear_invite,R.id.linear_collect,R.id.linear_member,R.id.linear_unregister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_lianxi://联系我们
                Intent intent = new Intent(getHostActivity(), AboutUsActivity.class);
                getHostActivity().startActivity(intent);
                break;

            // Removing the account first needs confirmation in a dialog. Cancel does nothing, and
            // only the sure button calls unregisterAccount.
            case R.id.linear_unregister:
                DialogManager.getInstance().showConfirmDialog((Activity) getContext(), "温馨提示", "请确认是否注销账号？", "取消", "确认",
                        new TitleMessageDialog.TitleMessageListener() {
                            @Override
                            public void onSure() {
                                unregisterAccount();
                            }

                            @Override
                            public void onCancle() {

                            }
                        });

                break;
            case R.id.linear_collect:
                startActivity(new Intent(getActivity(), MineCollectActivity.class));
                break;
            case R.id.linear_member:
                startActivity(new Intent(getActivity(), BuyMemberActivity.class));
                break;
            // A tap before the first successful load is ignored, because the invite screen needs
            // the code from the loaded model.
            case R.id.linear_invite:
                if (userCenter != null) {
                    Intent intent4 = new Intent(getActivity(), InviteActivity.class);
                    intent4.putExtra("code", userCenter.getCustomer_code());
                    startActivity(intent4);
                }
                break;
            case R.id.linear_yigou:
                Intent intent1 = new Intent(getHostActivity(), MyCourseActivity.class);
                getHostActivity().startActivity(intent1);
                break;
            case R.id.linear_pingfen://评分
                Intent intent2 = new Intent(getHostActivity(), SuggestActivity.class);
                getHostActivity().startActivity(intent2);
                break;

            case R.id.recyclerView_titai_record://体态记录
                startActivity(new Intent(getActivity(), AreaChartActivity.class));
                break;
            case R.id.recyclerView_titai_body_data://身体数据
                startActivity(new Intent(getActivity(), RecordActivity.class));
                break;

            // The avatar and the user-info row both open the edit screen, passing the current
            // nickname and the raw avatar path from the last loaded model.
            case R.id.iv_head://头像
            case R.id.rl_mine_userinfo://用户信息
                if (userCenter != null) {
                    Intent intent3 = new Intent(getActivity(), ChangeUserInfoActivity.class);
                    intent3.putExtra("name", userCenter.getNickname());
                    intent3.putExtra("image", userCenter.getCustomer_touxiang());
                    startActivity(intent3);
                }
                break;
            // Logout is done locally, with no server call. It clears every preference and finishes
            // the tracked activities, and only then starts the main activity so the new screen is
            // not among those finished. The host activity is finished last.
            case R.id.btn_login_out://退出登录
                showToast("退出登录成功！");
                SharedPreferencesUtil.deleteAll();
                ActivityStack.getInstance().finishAllActivities();
                startActivity(new Intent(getHostActivity(), TiTaiMainActivity.class));
                getActivity().finish();
                break;


            case R.id.linear_password://修改密码
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            // The report row uses the label text as its state. "无" shows a toast and returns.
            // "已生成" opens the report. Any other text, such as the layout default before the first
            // bind, does nothing.
            case R.id.linear_pinggu://评估报告
                if (tvEvaluateNum.getText().equals("无")) {
                    showToast("评估报告未生成");
                    return;
                }
                if (tvEvaluateNum.getText().equals("已生成")) {
                    startActivity(new Intent(getContext(), TrainReportActivity.class));
                }
                break;
            default:
                break;
        }
    }


    /**
     * Asks the server to remove the account, identified by the session user id. A loading dialog
     * is shown when the request starts, and every way the request can end (cancel, error, success)
     * dismisses it.
     */
    private void unregisterAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("customers_id", UserSession.getInstance().getUserId());
        RetrofitRxUtil.getObservable(netApiService.unregister(map), bindLifecycle(FragmentEvent.DESTROY_VIEW))
                .subscribe(new RetrofitRxObserver<UserCenterModel>() {
                    @Override
                    public void cancle() {
                        super.cancle();
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        DialogManager.getInstance().showLoadingDialog(getHostActivity(), "正在加载,请稍候 ...", false);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                        showToast(e.getDisPlayMessage());
                    }

                    // On success it repeats the logout steps: clear preferences, finish the
                    // tracked activities, start the main activity and finish the host.
                    @Override
                    protected void onSuccess(BaseModel<UserCenterModel> model) {
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                        showToast("账号注销成功！");
                        SharedPreferencesUtil.deleteAll();
                        ActivityStack.getInstance().finishAllActivities();
                        startActivity(new Intent(getHostActivity(), TiTaiMainActivity.class));
                        getActivity().finish();
                    }
                });

    }
}
