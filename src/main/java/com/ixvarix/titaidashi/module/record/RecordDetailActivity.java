/*
 * Shows one body-data option's history as a line chart with its latest value and lets the user add
 * a new reading through a ruler dialog. The intent's "type" and "optionId" drive every request:
 * type "1" is a measured value with a unit, and any other type is a 0-to-9 pain score. onCreate
 * loads the record detail, with a loading dialog, and the option's explanation text in parallel.
 * showDetail fills shared fields (name, unit, currentNum, min/max/default and the chart bounds)
 * that onClick later uses to prefill the dialog. Confirming the dialog calls saveRecord, which on
 * success posts an EventBus event and reloads the detail quietly.
 */
package com.ixvarix.titaidashi.module.record;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.OptionBean;
import com.ixvarix.titaidashi.model.RecordDetailEntity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.StringUtils;
import com.ixvarix.titaidashi.util.date.DateUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.view.MPChartUtils;
import com.ixvarix.titaidashi.view.RecordDetailDialog;
import com.ixvarix.titaidashi.view.RecordDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RecordDetailActivity extends BaseActivity implements RecordDialog.OnItemClickListener {

    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.detail_chart_name)
    TextView detailChartName;
    @BindView(R.id.detail_chart_unit)
    TextView detailChartUnit;
    @BindView(R.id.detail_chart_unit_name)
    TextView detailChartUnitName;
    @BindView(R.id.detail_num)
    TextView detailNum;
    @BindView(R.id.detail_num_time)
    TextView detailNumTime;
    @BindView(R.id.detail_num_unit)
    TextView detailNumUnit;
    @BindView(R.id.detail_num_rl)
    RelativeLayout detailNumRl;
    @BindView(R.id.detail_but)
    TextView detailBut;

    private String type;
    private String optionId;
    /**
     * Entry dialog; its button clicks come back through setOnItemClick because this activity
     * registers as its listener in onCreate.
     */
    RecordDialog rangeDialog;
    RecordDetailDialog detailDialog;
    /**
     * Chart labels and points, cleared and rebuilt in showDetail on every load so reloads don't
     * add duplicates.
     */
    List<String> dateLabels;
    List<Entry> entries;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record_detail;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    String unit;
    String name;
    /**
     * Set only when the option request succeeds with non-empty content; while null, both dialogs
     * hide or skip the explanation block.
     */
    OptionBean option;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserSession.getInstance().refresh();
        // type is compared with equals in showDetail and onClick, so the intent must carry a
        // non-null "type" extra.
        type = getIntent().getStringExtra("type");
        optionId = getIntent().getStringExtra("optionId");
        dateLabels = new ArrayList<>();
        entries = new ArrayList<>();
        rangeDialog = new RecordDialog(this);
        rangeDialog.setOnItemClickListener(this);
        rangeDialog.setType(type);
        detailDialog = new RecordDetailDialog(this);

        MPChartUtils.configChart(chart);
        chart.invalidate();

        // The detail load shows a loading dialog, and the option request runs at the same time
        // without one.
        loadRecordDetail(true);
        loadOptions();
    }

    private void loadOptions() {
        Map<String, String> params = new HashMap<>();
        params.put("body_data_option", optionId);
        RetrofitRxUtil.getObservable(netApiService.getOption(params), bindLifecycle()).subscribe(new RetrofitRxObserver<OptionBean>() {
            @Override
            protected void onError(ApiException e) {

            }

            @Override
            protected void onStart(Disposable disposable) {

            }

            @Override
            protected void onSuccess(BaseModel<OptionBean> responseEntity) {
                // Failed or empty responses leave option null, and onError is empty, so the
                // explanation stays hidden when the request fails.
                if (responseEntity.isSuccess() && !StringUtils.isEmpty(responseEntity.getValues().getContent())) {
                    option = responseEntity.getValues();
                }
            }
        });
    }

    private void loadRecordDetail(final boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("body_data_option", optionId);
        params.put("customer_id", UserSession.getInstance().getCustomerId());
        params.put("type", type);
        RetrofitRxUtil.getObservable(netApiService.getRecordDetail(params), bindLifecycle())
                .subscribe(new RetrofitRxObserver<RecordDetailEntity>() {
                    @Override
                    protected void onStart(Disposable disposable) {
                        // false is passed on the reload after a save, because saveRecord has
                        // already shown and dismissed its own loading dialog.
                        if (showLoading) {
                            DialogManager.getInstance().showLoadingDialog(RecordDetailActivity.this, "加载中,请稍候 ...", false);
                        }
                    }

                    @Override
                    protected void onSuccess(BaseModel<RecordDetailEntity> responseEntity) {
                        // Dismisses before the success check, so the loading dialog also closes on
                        // a response the server marks as unsuccessful.
                        DialogManager.getInstance().dismissShowing(RecordDetailActivity.this);
                        if (responseEntity.isSuccess()) {
                            showDetail(responseEntity.getValues());
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(RecordDetailActivity.this);
                    }
                });
    }

    private void saveRecord(String id, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("body_data_option_id", id);
        params.put("num", value);
        params.put("customer_id", UserSession.getInstance().getCustomerId());
        params.put("type", type);
        RetrofitRxUtil.getObservable(netApiService.setRecord(params), bindLifecycle())
                .subscribe(new RetrofitRxObserver<Object>() {
                    @Override
                    protected void onStart(Disposable disposable) {
                        DialogManager.getInstance().showLoadingDialog(RecordDetailActivity.this, "添加记录中,请稍候 ...", false);
                    }

                    @Override
                    protected void onSuccess(BaseModel responseEntity) {
                        DialogManager.getInstance().dismissShowing(RecordDetailActivity.this);
                        if (responseEntity.isSuccess()) {
                            // Broadcasts an event with code 21 on the default bus so subscribers
                            // elsewhere learn a record was added; the local chart is refreshed by
                            // the reload below.
                            EventBus.getDefault().post(new MessageEvent<>(21));
                            RecordDetailActivity.this.showToast("添加成功！");
                            loadRecordDetail(false);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(RecordDetailActivity.this);
                    }
                });
    }

    /**
     * These keep their last value across reloads, since showDetail overwrites each one only when
     * the server string is non-empty; currentNum 0 means no current reading, and onClick then
     * starts the ruler at defaultX.
     */
    float currentNum = 0.f;
    float minValue = 0.f, maxValue = 0.f, defaultX = 0.f, yMax = 0.f, yMin = 0.f;

    private void showDetail(RecordDetailEntity values) {
        dateLabels.clear();
        entries.clear();
        if (values.getBody_data_options() != null) {
            name = values.getBody_data_options().getName();
            detailChartName.setText(values.getBody_data_options().getName());
            // Only type "1" shows the unit and stores it for the dialog; pain scores have no unit,
            // so both unit labels are blanked.
            if (type.equals("1")) {
                detailChartUnit.setText(values.getBody_data_options().getUnit());
                unit = values.getBody_data_options().getUnit();
            } else {
                detailChartUnitName.setText("");
                detailChartUnit.setText("");
            }
        }

        if (values.getInfo() != null) {
            if (StringUtils.isNotEmpty(values.getInfo().getNum())) {
                // Float.parseFloat throws NumberFormatException on non-numeric text, so these
                // fields must hold numbers whenever they are non-empty.
                currentNum = Float.parseFloat(values.getInfo().getNum());
                // A zero or negative reading leaves detailNum with whatever text it already had.
                if (currentNum > 0) {
                    detailNum.setText(values.getInfo().getNum() + "");
                }
            }
            if (StringUtils.isNotEmpty(values.getInfo().getMax())) {
                maxValue = Float.parseFloat(values.getInfo().getMax());
            }
            if (StringUtils.isNotEmpty(values.getInfo().getMin())) {
                minValue = Float.parseFloat(values.getInfo().getMin());
            }
            if (StringUtils.isNotEmpty(values.getInfo().getYmax())) {
                yMax = Float.parseFloat(values.getInfo().getYmax());
            }
            if (StringUtils.isNotEmpty(values.getInfo().getYmin())) {
                yMin = Float.parseFloat(values.getInfo().getYmin());
            }
            if (StringUtils.isNotEmpty(values.getInfo().getDefaultX())) {
                defaultX = Float.parseFloat(values.getInfo().getDefaultX());
            }
            if (type.equals("1")) {
                detailNumUnit.setText(values.getInfo().getUnit());
            } else if (StringUtils.isNotEmpty(values.getInfo().getNum())) {
                // Maps the pain score to one of four labels: exactly 0, up to 3, up to 6, and
                // above 6. For example, 4.5 gets the third label and 7 gets the fourth.
                float num = Float.parseFloat(values.getInfo().getNum() + "");
                if (num == 0) {
                    detailNumUnit.setText("无疼痛");
                } else if (num <= 3) {
                    detailNumUnit.setText("轻度疼痛");
                } else if (num <= 6) {
                    detailNumUnit.setText("中度疼痛");
                } else {
                    detailNumUnit.setText("重度疼痛");
                }
            }
            if (StringUtils.isNotEmpty(values.getInfo().getYmd())) {
                detailNumTime.setText(values.getInfo().getYmd() + "更新");
            }
        }
        if (values.getData() != null && values.getData().size() > 0) {
            // Reverses the response's own list in place, then numbers the points 0..n-1 in that
            // order, so label i and entry x i always describe the same record.
            Collections.reverse(values.getData());
            for (int i = 0; i < values.getData().size(); i++) {
                RecordDetailEntity.DataBean bean = values.getData().get(i);
                dateLabels.add(bean.getYmd());
                entries.add(new Entry(i, bean.getNum()));
            }
            if (type.equals("1")) {
                MPChartUtils.configChartXY(chart, dateLabels, yMax, yMin, 5, false);
            } else {
                // Pain charts use fixed bounds 9 and 0, matching the 0 to 9 range of the pain
                // ruler in onClick.
                MPChartUtils.configChartXY(chart, dateLabels, 9, 0, 5, false);
            }
            LineDataSet dataSet = MPChartUtils.getLineData(entries, "", chart.getResources().getColor(R.color.colorAccent), chart.getResources().getColor(R.color.colorAccent), true);
            LineData data = new LineData(dataSet);
            chart.setData(data);
            chart.notifyDataSetChanged();
            chart.setVisibleXRangeMaximum(4);
            // Scrolls to the right end; with 6 entries and 4 visible units, points 2 to 5 show
            // first. With no data this whole block is skipped and the chart is left as it was.
            chart.moveViewToX(data.getEntryCount());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rangeDialog != null) {
            rangeDialog.onDestroy();
        }
        if (detailDialog != null) {
            detailDialog.onDestroy();
        }
    }

    @Override
    public void setOnItemClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_left_txt:
                rangeDialog.dismiss();
                break;
            case R.id.dialog_right_txt:
                // Saves the dialog's displayed text as "num" for this option, then dismisses while
                // the request runs; the loading dialog and toast report the result.
                saveRecord(optionId, rangeDialog.getDialogValue().getText().toString());
                rangeDialog.dismiss();
                break;
            case R.id.dialog_detail_ll:
                if (detailDialog != null && !detailDialog.isShowing()) {
                    // The explanation dialog opens only when it is not already showing and option
                    // content has loaded.
                    if (option != null && !StringUtils.isEmpty(option.getContent())) {
                        detailDialog.show();
                        detailDialog.setDialogValueName(option.getContent());
                    }
                }
                break;
        }
    }

    @OnClick({R.id.detail_but})
    public void onClick(View view) {
        // name is set only once showDetail has received option details, so the button does nothing
        // until the first detail load succeeds.
        if (StringUtils.isEmpty(name)) {
            return;
        }
        if (rangeDialog != null && !rangeDialog.isShowing()) {
            rangeDialog.show();
            // Stamps the dialog with today's date from the current time in milliseconds, formatted
            // as year.month.day.
            String time = DateUtil.stampToDate(System.currentTimeMillis() + "", "yyyy.MM.dd");
            rangeDialog.getDialogValueTime().setText(time);
            rangeDialog.getDialogValueName().setText(name);
            if (type.equals("1")) {
                if (option != null && !StringUtils.isEmpty(option.getContent())) {
                    rangeDialog.getDialogDetailLl().setVisibility(View.VISIBLE);
                    rangeDialog.getDialogDetailTitle().setText(option.getTitle());
                    rangeDialog.getDialogDetailContent().setText(option.getVice_title());
                }
                // With no current reading the ruler starts at the server default; for example,
                // defaultX 60 shows "60.0". Otherwise it starts at currentNum, and both use the
                // server min/max with a 0.1 step.
                if (currentNum == 0.f) {
                    rangeDialog.getDialogRulerView().setValue(defaultX, minValue, maxValue, 0.1f);
                    rangeDialog.getDialogValue().setText(defaultX + "");
                } else {
                    rangeDialog.getDialogRulerView().setValue(currentNum, minValue, maxValue, 0.1f);
                    rangeDialog.getDialogValue().setText(currentNum + "");
                }
                rangeDialog.getDialogValueUnit().setText(" " + unit);
            } else {
                // Pain entries always start at 0 on a 0 to 9 ruler with a 0.1 step, labelled with
                // the zero-pain text that showDetail uses for a score of 0.
                rangeDialog.getDialogRulerView().setValue(0, 0, 9, 0.1f);
                rangeDialog.getDialogValueUnit().setText("无疼痛");
                rangeDialog.getDialogValue().setText("0");
            }
        }
    }


    @Override
    protected void setToolbar() {
        super.setToolbar();
        ImmersionBar.with(this).statusBarColor(R.color.colorAccent).statusBarDarkFont(false, 0.2f)
                .navigationBarColor(R.color.white).navigationBarDarkIcon(true)
                .flymeOSStatusBarFontColor(R.color.white).fitsSystemWindows(true)
                .keyboardEnable(true).init();
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setTextColor(getResources().getColor(R.color.white));
        iv_toolbar_back.setImageResource(R.mipmap.back_write);
        tv_toolbar_title.setText("围度记录");
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }
}
