/*
 * Collects the user's sex and birthday, with the date picked on an embedded wheel, and uploads
 * both before moving on to PrefectTestActivity. onCreate restores the last saved values from
 * shared preferences and defaults sex to 女; initDatePicker then starts the wheel at the saved
 * birthday or at today. The two choice rows set sex, and the wheel callback sets birthday. The
 * submit button checks both and calls submitInfo, and the values are written back to preferences
 * only after the server accepts them.
 */
package com.ixvarix.titaidashi.module.personaltest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.WheelTime;
import com.contrarywind.view.WheelView;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.ixvarix.titaidashi.view.ImageViewPlus;

import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import com.bigkoo.pickerview.listener.ISelectTimeCallback;

/**
 * 基本信息
 */
public class PerfectInfoActivity extends BaseActivity {

    @BindView(R.id.iv_nan)
    ImageViewPlus ivNan;
    @BindView(R.id.ll_nan)
    LinearLayout llNan;
    @BindView(R.id.iv_nv)
    ImageViewPlus ivNv;
    @BindView(R.id.ll_nv)
    LinearLayout llNv;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.linear_toolbar_back)
    LinearLayout linearToolbarBack;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.relative_toolbar_right)
    RelativeLayout relativeToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    /**
     * These hold the values that will be sent: sex is 男 or 女 once chosen, and birthday is
     * yyyy-MM-dd when set by the wheel.
     */
    private String sex = "";
    private String birthday = "";
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.timepicker)
    LinearLayout timepicker;
    /**
     * Wheel drawn into the timepicker container; after onCreate, its callback is the only place in
     * this class that updates birthday.
     */
    private WheelTime timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sex = SharedPreferencesUtil.getString("sex");
        birthday = SharedPreferencesUtil.getString("birthday");
        // An empty stored sex becomes 女, so the female icon starts selected; any other stored
        // value besides 男 and 女 leaves both icons as the layout set them.
        if (TextUtils.isEmpty(sex)) sex = "女";
        if ("男".equals(sex)) {
            ivNan.setImageResource(R.mipmap.icon_nan_select);
            ivNv.setImageResource(R.mipmap.icon_nv_unselect);
        } else if ("女".equals(sex)) {
            ivNan.setImageResource(R.mipmap.icon_nan_unselect);
            ivNv.setImageResource(R.mipmap.icon_nv_select);
        }

        initDatePicker();

    }

    //初始化日历控件
    private void initDatePicker() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // A stored birthday that cannot be parsed is only logged, and the calendar keeps today's
        // date.
        if (!TextUtils.isEmpty(birthday)) {
            try {
                //将时间格式进行转化
                Date date = df.parse(birthday);
                //把传过来的时间赋值给日历
                calendar.setTime(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //获取时间
        String time = df.format(calendar.getTime());
        tvDate.setText(time);
        // The flag array shows the year, month and day wheels and hides the hour, minute and
        // second wheels.
        timePicker = new WheelTime(timepicker, new boolean[]{true, true, true, false, false, false}, 17, 18);
        //设置对应的监听事件
        timePicker.setSelectChangeCallback(new ISelectTimeCallback() {
            @Override
            public void onTimeSelectChanged() {
                try {
                    // The wheel's time string is parsed with WheelTime.dateFormat and reformatted
                    // to yyyy-MM-dd, which drops any time part and matches the format used when
                    // the birthday is read back.
                    Date date = WheelTime.dateFormat.parse(timePicker.getTime());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String time = format.format(date);
                    tvDate.setText(time);
                    birthday = time;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        timePicker.setLunarMode(false);

        // Calendar.MONTH is zero-based, so a birthday in March passes 2 as it stands; hour, minute
        // and second are fixed at zero.
        timePicker.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
        timePicker.setItemsVisible(5);
        timePicker.setAlphaGradient(true);
        // Cyclic wheels loop, so scrolling past the last entry comes back to the first.
        timePicker.setCyclic(true);
        timePicker.setDividerColor(getResources().getColor(R.color.chart_line));
        timePicker.setDividerType(WheelView.DividerType.WRAP);
        timePicker.setLineSpacingMultiplier(3.0f);
        timePicker.setTextColorOut(getResources().getColor(R.color.text_333));
        timePicker.setTextColorCenter(getResources().getColor(R.color.color_main));
        timePicker.isCenterLabel(false);
        timePicker.setLabels("年", "月", "日", null, null, null);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_info;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("基本信息");
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    /**
     * Each row changes both icons and sex together so the display and the value sent stay in step;
     * the button validates and then submits.
     */
    @OnClick({R.id.ll_nan, R.id.ll_nv, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_nan:
                ivNan.setImageResource(R.mipmap.icon_nan_select);
                ivNv.setImageResource(R.mipmap.icon_nv_unselect);
                sex = "男";
                break;
            case R.id.ll_nv:
                ivNan.setImageResource(R.mipmap.icon_nan_unselect);
                ivNv.setImageResource(R.mipmap.icon_nv_select);
                sex = "女";
                break;
            case R.id.button:
                //校验数据
                if (TextUtils.isEmpty(sex)) {
                    showToast("请选择你的性别");
                    return;
                }
                if (TextUtils.isEmpty(birthday)) {
                    showToast("请选择你的生日");
                    return;
                }
                //上传数据
                submitInfo();
                break;
        }
    }

    //提交信息
    private void submitInfo() {
        // The birthday string, in yyyy-MM-dd, is sent under the key "age".
        Map<String, String> map = new HashMap<>();
        map.put("sex", sex);
        map.put("age", birthday);
        RetrofitRxUtil.getObservable(netApiService.uploadUserInfo(map), this.bindLifecycle())
                .subscribe(new RetrofitRxObserver<Object>() {
                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(PerfectInfoActivity.this);
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        DialogManager.getInstance().showLoadingDialog(PerfectInfoActivity.this, "提交中,请稍候 ...", false);
                    }

                    // Preferences are saved only after a successful upload, so a failed request
                    // keeps the earlier stored values for the next visit; PrefectTestActivity then
                    // replaces this screen.
                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        DialogManager.getInstance().dismissShowing(PerfectInfoActivity.this);
                        showToast("提交成功");
                        //保存数据
                        SharedPreferencesUtil.saveString("sex", sex);
                        SharedPreferencesUtil.saveString("birthday", birthday);
                        Intent intent = new Intent(PerfectInfoActivity.this, PrefectTestActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }
}
