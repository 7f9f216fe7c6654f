/*
 * Shows a four-column grid of DiandiBean entries fetched from the server and reloads it whenever
 * the screen resumes. Entries with status 2 are set aside in archivedList, and when any exist a
 * placeholder bean flagged as "more" is added as the last grid cell. Tapping that cell opens
 * DiandiAddDialog with the set-aside entries, while tapping any other cell opens
 * DiandiDetailActivity for the tapped bean. Both lists are rebuilt on every successful load, and
 * the click handler reads them at tap time.
 */
package com.ixvarix.titaidashi.module.diandi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.DiandiBean;
import com.ixvarix.titaidashi.module.diandi.adapter.DiandiAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.view.DiandiAddDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiandiActivity extends BaseActivity {
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.linear_toolbar_back)
    LinearLayout linearToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.relative_toolbar_right)
    RelativeLayout relativeToolbarRight;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    DiandiAdapter adapter;

    private List<DiandiBean> displayList = new ArrayList<>();
    private List<DiandiBean> archivedList = new ArrayList<>();

    /**
     * Sends an empty parameter map, and the request is tied to the activity lifecycle through
     * bindLifecycle. isShowLoadingDialog only decides whether a loading dialog appears when the
     * request starts; every end path (cancel, error, success) dismisses any showing dialog.
     */
    private void loadDiandiList(boolean isShowLoadingDialog) {
        HashMap<String, String> map = new HashMap<>();
        RetrofitRxUtil.getObservable(netApiService.gtDiandi(map), bindLifecycle()).subscribe(new RetrofitRxObserver<List<DiandiBean>>() {
            @Override
            public void cancle() {
                super.cancle();
                DialogManager.getInstance().dismissShowing(DiandiActivity.this);
            }

            @Override
            protected void onError(ApiException e) {
                DialogManager.getInstance().dismissShowing(DiandiActivity.this);
                showToast(e.getDisPlayMessage());
            }

            @Override
            protected void onStart(Disposable disposable) {
                // The message reads "Loading, please wait".
                if (isShowLoadingDialog)
                    DialogManager.getInstance().showLoadingDialog(DiandiActivity.this, "加载中,请稍候 ...", false);
            }

            @Override
            protected void onSuccess(BaseModel<List<DiandiBean>> t) {
                DialogManager.getInstance().dismissShowing(DiandiActivity.this);
                // A null list leaves the grid as it was, while an empty list clears it.
                if (t.getValues() != null)
                    showDiandiList(t.getValues());
            }
        });
    }

    /**
     * displayList is the same list object handed to the adapter and is cleared in place here
     * before being refilled. Example: statuses [1, 2, 0, 2] give displayList [1, 0, more] and
     * archivedList [2, 2]; with no status-2 entry, no "more" cell is added.
     */
    private void showDiandiList(List<DiandiBean> values) {
        displayList.clear();
        archivedList.clear();
        if (values != null && values.size() > 0) {
            for (DiandiBean diandiBean : values) {
                if (diandiBean.getStatus() == 2) {
                    archivedList.add(diandiBean);
                } else {
                    displayList.add(diandiBean);
                }
            }
        }
        // The placeholder is always appended last, and the click handler relies on that position
        // to tell it apart.
        if (archivedList.size() > 0) {
            DiandiBean moreDiandi = new DiandiBean();
            moreDiandi.setMore(true);
            displayList.add(moreDiandi);
        }
        adapter.setNewData(displayList);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new DiandiAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
        DiandiAddDialog addDialog = new DiandiAddDialog(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The last position means the "more" cell only while archivedList is non-empty;
                // otherwise the last cell is an ordinary entry. A tap while the dialog is already
                // showing does nothing, and the dialog is shown before it receives the list.
                if (archivedList.size() > 0 && position == quickAdapter.getData().size() - 1) {
                    if (addDialog != null && !addDialog.isShowing()) {
                        addDialog.show();
                        addDialog.setDialogValue(archivedList);
                    }
                } else {
                    DiandiBean item = (DiandiBean) quickAdapter.getData().get(position);
                    // The bean travels as the "diandi" extra, which putExtra accepts only for
                    // Serializable or Parcelable types.
                    startActivity(new Intent(DiandiActivity.this, DiandiDetailActivity.class).putExtra("diandi", item));
                }
            }
        });

        // The first load shows the loading dialog. onResume follows onCreate on the first start,
        // so a second, silent load runs right after it.
        loadDiandiList(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the grid on every return to the screen, without a loading dialog.
        loadDiandiList(false);
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("点滴");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diandi;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }
}
