/*
 * Shows the current user's records of one type in a pull-to-refresh list and lets the user add a
 * value through RecordDialog. Tapping a row opens RecordDetailActivity for that item's option.
 * initViews creates both dialogs and calls setupRecyclerView, which creates listAdapter;
 * loadRecords uses rfParent and listAdapter, so it depends on initViews having run. Tapping a
 * row's record icon stores selectedPosition and fills the dialog. The dialog's confirm button
 * reads recordList at that position, and saveRecord reloads the list when the save succeeds.
 */
package com.ixvarix.titaidashi.module.record;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.OptionBean;
import com.ixvarix.titaidashi.model.RecordListEntity;
import com.ixvarix.titaidashi.module.record.adapter.RecordListAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.StringUtils;
import com.ixvarix.titaidashi.util.date.DateUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.view.RecordDetailDialog;
import com.ixvarix.titaidashi.view.RecordDialog;
import com.ixvarix.titaidashi.view.RulerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class RecordFragment extends BaseFragment implements RecordDialog.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rf_parent)
    SmartRefreshLayout rfParent;

    RecordListAdapter listAdapter;
    RecordDialog recordDialog;
    RecordDetailDialog detailDialog;

    List<RecordListEntity> recordList;

    /**
     * Sent as the type parameter of every list and save request, and also given to the adapter and
     * the dialog.
     */
    private String type = "1";//1 体态 2疼痛

    public RecordFragment(String type) {
        this.type = type;
    }

    /**
     * Index of the row whose record icon was last tapped; the confirm handler in setOnItemClick
     * reads recordList at this index.
     */
    private int selectedPosition = 0;

    /**
     * Ruler settings parsed from the tapped posture item. Only currentValue is reset before the
     * dialog opens, so min, max and default keep the previous item's values when the new item's
     * field is empty.
     */
    float currentValue;
    float maxValue;
    float minValue;
    float defaultValue;

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        loadRecords(true);
    }

    private void setupRecyclerView() {
        // Pulling down reloads the whole list from the server.
        rfParent.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadRecords(true);
            }
        });

        listAdapter = new RecordListAdapter(type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(listAdapter);

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedPosition = position;

                final RecordListEntity entity = (RecordListEntity) adapter.getData().get(position);
                if (null == entity) return;

                switch (view.getId()) {
                    case R.id.item_iv_record:
                        // The dialog is set up only when it is not already showing, so repeated
                        // taps do not reset values the user is editing.
                        if (null != recordDialog && !recordDialog.isShowing()) {
                            currentValue = 0;
                            recordDialog.show();
                            // The detail section stays hidden unless loadOption later finds
                            // content for this option.
                            recordDialog.getDialogDetailLl().setVisibility(View.GONE);
                            String time = DateUtil.stampToDate(System.currentTimeMillis() + "", "yyyy.MM.dd");
                            recordDialog.getDialogValueTime().setText(time);
                            recordDialog.getDialogValueName().setText(entity.getName());
                            if (type.equals("1")) {
                                if (StringUtils.isNotEmpty(entity.getNum()))
                                    currentValue = Float.parseFloat(entity.getNum());
                                if (StringUtils.isNotEmpty(entity.getMin()))
                                    minValue = Float.parseFloat(entity.getMin());
                                if (StringUtils.isNotEmpty(entity.getMax()))
                                    maxValue = Float.parseFloat(entity.getMax());
                                if (StringUtils.isNotEmpty(entity.getDefaultX()))
                                    defaultValue = Float.parseFloat(entity.getDefaultX());
                                // A stored value of zero, or no stored value, starts the ruler at
                                // the default. For example, num "0", default "165", min "100" and
                                // max "220" put the ruler at 165.0 with a 0.1 step, and the dialog
                                // shows "165.0".
                                if (currentValue == 0) {
                                    recordDialog.getDialogRulerView().setValue(defaultValue, minValue, maxValue, 0.1f);
                                    recordDialog.getDialogValue().setText(defaultValue + "");
                                } else {
                                    recordDialog.getDialogRulerView().setValue(currentValue, minValue, maxValue, 0.1f);
                                    recordDialog.getDialogValue().setText(currentValue + "");
                                }
                                recordDialog.getDialogValueUnit().setText(" " + entity.getUnit());
                                loadOption(entity.getBody_data_option() + "");
                            } else {
                                // Pain records use a fixed 0 to 9 scale with 0.1 steps starting at
                                // 0, labelled "no pain", and fetch no option text.
                                recordDialog.getDialogRulerView().setValue(0, 0, 9, 0.1f);
                                recordDialog.getDialogValueUnit().setText("无疼痛");
                                recordDialog.getDialogValue().setText("0");
                            }
                        }
                        break;
                }
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row tap passes the type and the item's option id as string extras to the
                // detail screen.
                RecordListEntity entity = (RecordListEntity) adapter.getData().get(position);
                if (null == entity) return;

                Intent intent = new Intent(getActivity(), RecordDetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("optionId", entity.getBody_data_option() + "");
                startActivity(intent);
            }
        });
    }

    private void loadRecords(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("customer_id", UserSession.getInstance().getUserId());
        map.put("type", type);
        // The request is tied to the fragment's DESTROY_VIEW event through bindLifecycle.
        RetrofitRxUtil.getObservable(netApiService.getRecord(map), this.<BaseModel<List<RecordListEntity>>>bindLifecycle(FragmentEvent.DESTROY_VIEW)).subscribe(new RetrofitRxObserver<List<RecordListEntity>>() {
            @Override
            public void cancle() {
                super.cancle();
                // A cancelled request ends the refresh animation as failed.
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
            protected void onSuccess(BaseModel<List<RecordListEntity>> model) {
                // The refresh is marked finished even when the model reports failure. In that case
                // the adapter keeps its old data and recordList is not replaced.
                rfParent.finishRefresh(true);
                if (model.isSuccess()) {
                    recordList = model.getValues();
                    listAdapter.setNewData(recordList);
                }
            }
        });
    }

    /**
     * Fetches the explanatory text for an option. Request errors are ignored, so the dialog's
     * detail section simply stays hidden.
     */
    private void loadOption(String bodyDataOption) {
        Map<String, String> map = new HashMap<>();
        map.put("body_data_option", bodyDataOption);
        RetrofitRxUtil.getObservable(netApiService.getOption(map), this.<BaseModel<OptionBean>>bindLifecycle()).subscribe(new RetrofitRxObserver<OptionBean>() {
            @Override
            protected void onStart(Disposable disposable) {
            }

            @Override
            protected void onError(ApiException e) {
            }

            @Override
            protected void onSuccess(BaseModel<OptionBean> model) {
                if (model.isSuccess()) {
                    try {
                        // The response may arrive after the user has closed the dialog, so the
                        // text is filled in only while the dialog is still showing.
                        if (recordDialog != null && recordDialog.isShowing()) {
                            if (StringUtils.isEmpty(model.getValues().getContent())) {
                                return;
                            }
                            recordDialog.getDialogDetailLl().setVisibility(View.VISIBLE);
                            recordDialog.getDialogDetailTitle().setText(model.getValues().getTitle());
                            recordDialog.getDialogDetailContent().setText(model.getValues().getVice_title());
                            // The content stored here is what the dialog_detail_ll branch of
                            // setOnItemClick later shows in detailDialog.
                            recordDialog.setDetailContent(model.getValues().getContent());
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Sends the value exactly as the dialog displays it. The loading dialog opens when the request
     * starts and closes on both outcomes, and success reloads the list.
     */
    private void saveRecord(String typeNum, String currentValue) {
        Map<String, String> map = new HashMap<>();
        map.put("body_data_option_id", typeNum);
        map.put("num", currentValue);
        map.put("customer_id", UserSession.getInstance().getUserId());
        map.put("type", type);
        RetrofitRxUtil.getObservable(netApiService.setRecord(map), this.<BaseModel>bindLifecycle()).subscribe(new RetrofitRxObserver() {
            @Override
            protected void onStart(Disposable disposable) {
                DialogManager.getInstance().showLoadingDialog(getHostActivity(), "添加记录中,请稍候 ...", false);
            }

            @Override
            protected void onError(ApiException e) {
                showToast(e.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(getHostActivity());
            }

            @Override
            protected void onSuccess(BaseModel model) {
                DialogManager.getInstance().dismissShowing(getHostActivity());
                loadRecords(false);
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        UserSession.getInstance().refresh();
        // Each dialog is created once per view and reused for every row. This fragment receives
        // RecordDialog's button clicks through setOnItemClick.
        recordDialog = new RecordDialog(getActivity());
        recordDialog.setOnItemClickListener(this);
        recordDialog.setType(type);
        detailDialog = new RecordDetailDialog(getActivity());
        setupRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    protected void setToolbar() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are created in initViews, so these checks skip the release when the views
        // were never set up.
        if (null != recordDialog) recordDialog.onDestroy();
        if (null != detailDialog) detailDialog.onDestroy();
    }

    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Event code 21 reloads the list, and other codes are ignored.
        switch (event.getCode()) {
            case 21:
                loadRecords(false);
                break;
        }
    }

    @Override
    public void setOnItemClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_left_txt:
                recordDialog.dismiss();
                break;
            case R.id.dialog_right_txt://确定
                // The option id comes from the row saved in selectedPosition, and the value is
                // whatever text the dialog's value view holds at confirm time.
                saveRecord(recordList.get(selectedPosition).getBody_data_option() + "", recordDialog.getDialogValue().getText().toString());
                recordDialog.dismiss();
                break;
            case R.id.dialog_detail_ll:
                //展示网络上的说明弹窗
                if (null != detailDialog && !detailDialog.isShowing()) {
                    try {
                        // With no content stored by loadOption, the detail dialog is not opened.
                        if (StringUtils.isEmpty(recordDialog.getDetailContent())) {
                            return;
                        }
                        detailDialog.show();
                        detailDialog.setDialogValueName(recordDialog.getDetailContent());
                    } catch (Exception e) {
                    }
                }
                break;
        }
    }
}
