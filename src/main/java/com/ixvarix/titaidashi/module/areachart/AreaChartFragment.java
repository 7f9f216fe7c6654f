/*
 * Shows the photo records for one label as two 4-column grids, before and after, each ending with
 * a blank tile that opens the upload screen. loadAreaChart fetches the records, keeps the matching
 * proof info for uploads, clears both highlights and refills both grids. A tap on a record asks
 * the host AreaChartActivity to add it to the comparison, and the tile is highlighted through its
 * adapter's add position only when the host accepts. The host can clear a highlight with
 * resetSelection or reload with loadAreaChart.
 */
package com.ixvarix.titaidashi.module.areachart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.AreaChartEntity;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.module.areachart.adapter.MakeListAfterAdapter;
import com.ixvarix.titaidashi.module.areachart.adapter.MakeListBeforeAdapter;
import com.ixvarix.titaidashi.module.uploadcompareimage.UploadCompareImageActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 体态记录: 一种照片的调整前/调整后列表, 末项为上传新体态; 制作对比图时各选一张
 */
@SuppressLint("ValidFragment")
public class AreaChartFragment extends BaseFragment {

    /**
     * Sent as the request's type parameter and also matched against each proof name to choose
     * proofInfo.
     */
    private String photoLabel;
    private MakeListBeforeAdapter beforeAdapter;
    private MakeListAfterAdapter afterAdapter;
    /**
     * Stays null until a load finds a proof whose name equals photoLabel; a later load with no
     * match keeps the earlier value.
     */
    private AreaChartEntity.ProofinfoBean proofInfo;

    /**
     * The label comes in through a non-default constructor; the lint suppression on the class
     * allows this.
     */
    public AreaChartFragment(String photoLabel) {
        this.photoLabel = photoLabel;
    }

    @Override
    protected void initViews() {
        super.initViews();
        beforeAdapter = new MakeListBeforeAdapter();
        afterAdapter = new MakeListAfterAdapter();
        // Type 1 marks the before grid and type 2 the after grid; the same strings go to the host
        // and to setSelection.
        setupRecycler((RecyclerView) rootView.findViewById(R.id.recycler_before), beforeAdapter, "1");
        setupRecycler((RecyclerView) rootView.findViewById(R.id.recycler_after), afterAdapter, "2");
    }

    private void setupRecycler(RecyclerView recyclerView, BaseQuickAdapter adapter, final String type) {
        recyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position is the placeholder added by withUploadItem: with three
                // records, position 3 opens the upload screen and positions 0 to 2 are records.
                if (position == adapter.getData().size() - 1) {
                    uploadNew();
                    return;
                }
                AreaChartEntity.InfoBean item = (AreaChartEntity.InfoBean) adapter.getData().get(position);
                // The hosting activity must be an AreaChartActivity; any other host makes this
                // cast throw ClassCastException.
                AreaChartActivity host = (AreaChartActivity) getHostActivity();
                // Evaluated left to right: the host is asked to add the image only while the make
                // panel is shown and this type has no image yet, and the tile is highlighted only
                // if that add returns true.
                if (host.isMakePanelShown() && !host.isImageSelected(type) && host.addSelectedImage(item.getProof(), type, item.getCreated_at())) {
                    setSelection(type, position);
                }
            }
        });
    }

    private void setSelection(String type, int position) {
        // Any type other than 1 goes to the after grid.
        if (type.equals("1")) {
            beforeAdapter.setAddPosition(position);
        } else {
            afterAdapter.setAddPosition(position);
        }
    }

    /**
     * Position -1 removes the highlight from the grid for that type.
     */
    public void resetSelection(String type) {
        setSelection(type, -1);
    }

    private void uploadNew() {
        // Without matching proof info there is nothing to put in the upload screen's extras, so
        // the tap does nothing.
        if (proofInfo == null) {
            return;
        }
        Intent intent = new Intent(getHostActivity(), UploadCompareImageActivity.class);
        intent.putExtra("type", proofInfo.getProof_type());
        intent.putExtra("name", proofInfo.getProof_name());
        intent.putExtra("proof_example", proofInfo.getProof_example());
        startActivity(intent);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The first fetch shows the loading dialog; other callers can pass false to refresh
        // without it.
        loadAreaChart(true);
    }

    public void loadAreaChart(final boolean showLoading) {
        Map<String, String> map = new HashMap<>();
        map.put("customer_id", UserSession.getInstance().getUserId());
        map.put("type", photoLabel);
        // Bound to DESTROY_VIEW, so a response that arrives after the fragment's view is gone does
        // not reach these callbacks.
        RetrofitRxUtil.getObservable(netApiService.getAreaChart(map), bindLifecycle(FragmentEvent.DESTROY_VIEW)).subscribe(new RetrofitRxObserver<AreaChartEntity>() {
            @Override
            protected void onStart(Disposable disposable) {
                if (showLoading) {
                    DialogManager.getInstance().showLoadingDialog(getHostActivity(), "加载中,请稍候 ...", false);
                }
            }

            @Override
            protected void onError(ApiException e) {
                showToast(e.getDisPlayMessage());
                // On failure both grids keep their previous contents.
                DialogManager.getInstance().dismissShowing(getHostActivity());
            }

            @Override
            protected void onSuccess(BaseModel<AreaChartEntity> model) {
                DialogManager.getInstance().dismissShowing(getHostActivity());
                AreaChartEntity entity = model.getValues();
                if (entity.getProofinfo() != null) {
                    for (AreaChartEntity.ProofinfoBean bean : entity.getProofinfo()) {
                        // The loop does not stop at a match, so if two entries share the name, the
                        // last one wins.
                        if (photoLabel.equals(bean.getProof_name())) {
                            proofInfo = bean;
                        }
                    }
                }
                // 重新加载时宿主已清空所选图片
                resetSelection("1");
                resetSelection("2");
                // The highlights were cleared first, because old positions would point at
                // different records in the new lists.
                beforeAdapter.setNewData(withUploadItem(entity.getInfo()));
                afterAdapter.setNewData(withUploadItem(entity.getInfoto()));
            }
        });
    }

    private List<AreaChartEntity.InfoBean> withUploadItem(List<AreaChartEntity.InfoBean> list) {
        // Copies into a new list so the model's list is left unchanged, and treats null as empty:
        // 3 records give 4 items, and no records give just the upload tile.
        List<AreaChartEntity.InfoBean> data = list == null ? new ArrayList<AreaChartEntity.InfoBean>() : new ArrayList<>(list);
        // A blank entry used only as the upload tile; it is never read as a record, because a
        // click on the last position goes to uploadNew.
        data.add(new AreaChartEntity.InfoBean());
        return data;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area_chart;
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void setToolbar() {

    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }
}
