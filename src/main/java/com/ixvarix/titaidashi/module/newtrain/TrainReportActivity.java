/*
 * Loads the current user's assessment report from the server and shows it in three lists and four
 * info text lines, each list opening its own detail screen on tap. onCreate sets up each list with
 * a layout manager, an adapter and a click handler, then starts a load that shows a loading
 * dialog. onResume starts another load without the dialog, so the screen refreshes each time it
 * comes back into view. A successful response is stored in report, which showReport spreads over
 * the adapters and text views and which the card click handler passes to the share screen.
 */
package com.ixvarix.titaidashi.module.newtrain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.DiandiBean;
import com.ixvarix.titaidashi.model.PgbgBean;
import com.ixvarix.titaidashi.module.diandi.DiandiDetailActivity;
import com.ixvarix.titaidashi.module.h5.H5Activity;
import com.ixvarix.titaidashi.module.newtrain.adapter.PgCardAdapter;
import com.ixvarix.titaidashi.module.newtrain.adapter.PgJyCardAdapter;
import com.ixvarix.titaidashi.module.personaltest.adapter.DiandiJyAdapter;
import com.ixvarix.titaidashi.module.train.OneTrainActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.encrypt.EcryptUtil;
import com.ixvarix.titaidashi.view.MyHorizontalRecyclerView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class TrainReportActivity extends BaseActivity {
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
    @BindView(R.id.recyclerView_crad)
    MyHorizontalRecyclerView recyclerViewCrad;
    @BindView(R.id.recyclerView_jgfx)
    RecyclerView recyclerViewJgfx;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.recyclerView_diandi)
    RecyclerView recyclerViewDiandi;

    /**
     * Latest report from a successful load; it stays null until a response with non-null values
     * arrives, and a later failed or empty load keeps the previous one.
     */
    PgbgBean report;

    /**
     * Adapters are created once in onCreate and refilled by showReport after every successful
     * load.
     */
    PgJyCardAdapter styleAdapter;
    PgCardAdapter placeAdapter;
    DiandiJyAdapter diandiAdapter;

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("体态评估报告");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_report;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        styleAdapter = new PgJyCardAdapter();
        recyclerViewCrad.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewCrad.setAdapter(styleAdapter);
        styleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Card taps before the first successful load do nothing, because the share screen
                // receives the whole report along with the tapped index.
                if (report==null){return;}
                Intent intent=new Intent(TrainReportActivity.this,PgjyShareActivity.class);
                intent.putExtra("index",position);
                intent.putExtra("data",report);
                startActivity(intent);
            }
        });

        diandiAdapter = new DiandiJyAdapter();
        recyclerViewDiandi.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewDiandi.setAdapter(diandiAdapter);
        diandiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bean comes from the adapter's own data at the tapped position, so it is the
                // item currently drawn in the four-column grid.
                DiandiBean bean = (DiandiBean) adapter.getData().get(position);
                startActivity(new Intent(TrainReportActivity.this, DiandiDetailActivity.class)
                        .putExtra("diandi", bean));
            }
        });
        placeAdapter = new PgCardAdapter();
        recyclerViewJgfx.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewJgfx.setAdapter(placeAdapter);
        placeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the index is sent; unlike the card handler, no report data goes with this
                // intent.
                Intent intent=new Intent(TrainReportActivity.this, AnalysisReportActivity.class);
                intent.putExtra("index",position);
                startActivity(intent);
            }
        });

        // This load shows the blocking dialog. onResume runs right after onCreate, so a silent
        // second load is also started at first launch.
        loadReport(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Silent refresh when returning from the share, detail or analysis screens; no dialog is
        // shown for it.
        loadReport(false);
    }

    @OnClick({R.id.button,R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                startActivity(new Intent(this,OneTrainActivity.class));
                // finish removes this report screen from the back stack, so going back from the
                // training screen does not return here.
                finish();
                break;
            case R.id.tv_toolbar_right:
                Intent intent=new Intent(this, H5Activity.class);
                intent.putExtra("type", "评估报告");
                // The link is site URL plus evaluate path plus customer_id and code, where code is
                // the MD5 of the user id followed by the fixed text "titai". For example, user id
                // 42 gives code=md5("42titai").
                intent.putExtra("url", ApiConfig.getInstance().getSiteUrl()
                        + ApiConfig.getInstance().getEvaluatePath()
                        + "?customer_id=" + UserSession.getInstance().getUserId() + "&code=" +
                        EcryptUtil.md5(UserSession.getInstance().getUserId() + "titai"));
                startActivity(intent);
                break;
        }
    }

    /**
     * isLoading only decides whether onStart shows the dialog. Both the error path and the success
     * path dismiss whatever dialog is showing, and the request sends only customer_id.
     */
    private void loadReport(boolean isLoading) {
        Map<String, String> map = new HashMap();
        map.put("customer_id", UserSession.getInstance().getUserId());
        RetrofitRxUtil.getObservable(netApiService.getPgBg(map), bindLifecycle()).subscribe(new RetrofitRxObserver<PgbgBean>() {
            @Override
            protected void onError(ApiException e) {
                // The error text is shown as a toast, and any report already on screen stays as it
                // was.
                showToast(e.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(TrainReportActivity.this);
            }

            @Override
            protected void onStart(Disposable d) {
                if (isLoading) {
                    DialogManager.getInstance().showLoadingDialog(TrainReportActivity.this, "加载中,请稍候 ...", false);
                }
            }

            @Override
            protected void onSuccess(BaseModel<PgbgBean> values) {
                DialogManager.getInstance().dismissShowing(TrainReportActivity.this);
                // A response with null values leaves both report and the views as they were.
                if (values.getValues() != null) {
                    TrainReportActivity.this.report = values.getValues();
                    showReport();
                }
            }
        });
    }

    private void showReport() {
        if (report != null) {
            styleAdapter.setNewData(report.getStyle());
            diandiAdapter.setNewData(report.getDiandi());
            placeAdapter.setNewData(report.getPlace());
            // The info lines are set only when the score section is present; otherwise they keep
            // their earlier text.
            if (report.getTitaipf()!=null){
                tv_info_nickname.setText(report.getTitaipf().getNickname());
                tv_info_age.setText("体态年龄："+report.getTitaipf().getTitaiage());
                tv_info_pf.setText("体态评分："+report.getTitaipf().getTitaipf()+"分");
                tv_info_qlf.setText("潜力分："+report.getTitaipf().getQlf()+"分");
            }
            // The right toolbar text is shown only when is_jpg is 1. Nothing here hides it again,
            // so it stays visible even if a later load returns another value.
            if (report.getIs_jpg()==1){
                relativeToolbarRight.setVisibility(View.VISIBLE);
                tvToolbarRight.setVisibility(View.VISIBLE);
                tvToolbarRight.setText("查看旧版");
            }
        }
    }


    /**
     * These info text views are assigned by the generated binder, like the fields declared at the
     * top.
     */
    @BindView(R.id.tv_info_age)
    TextView tv_info_age;
    @BindView(R.id.tv_info_nickname)
    TextView tv_info_nickname;
    @BindView(R.id.tv_info_pf)
    TextView tv_info_pf;
    @BindView(R.id.tv_info_qlf)
    TextView tv_info_qlf;
}
