/*
 * Fetches the current user's report from the network and shows one AnalysisReportFragment page for
 * each entry of report.getX_place(), with previous and next buttons to step between pages.
 * onCreate starts loadReport. On a successful, non-empty response it stores the report and calls
 * setupViewPager, which builds the pages and jumps to the index passed in the intent. currentIndex
 * is state shared by setupViewPager and the two buttons. It stays in step with the pager only
 * because the page changes shown here all go through setCurrentItem.
 */
package com.ixvarix.titaidashi.module.newtrain;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.AnalysisReportBean;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.module.main.adapter.MainFragmentPagerAdapter;
import com.ixvarix.titaidashi.module.newtrain.fragment.AnalysisReportFragment;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.view.NoScrollViewPager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 *Class Funion :   静态结构分析
 */
public class AnalysisReportActivity extends BaseActivity {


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
    @BindView(R.id.vp_datas)
    NoScrollViewPager vpDatas;


    /**
     * Null until a response arrives with non-null values; setupViewPager returns early while it is
     * null.
     */
    AnalysisReportBean report;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.button1)
    Button button1;
    /**
     * One fragment per place entry, rebuilt from scratch on every setupViewPager call.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The page shown in vpDatas; it starts from the "index" extra and moves by one on each button
     * press.
     */
    int currentIndex = 0;

    private void loadReport() {

        Map<String, String> map = new HashMap<>();
        // The only request parameter is the signed-in user's id, sent as customers_id.
        map.put("customers_id", UserSession.getInstance().getUserId());

        // The loading dialog opens in onStart and is dismissed in both onError and onSuccess, so
        // it does not stay on screen after either outcome.
        RetrofitRxUtil.getObservable(netApiService.getPgBgJtfx(map), bindLifecycle()).subscribe(new RetrofitRxObserver<AnalysisReportBean>() {
            @Override
            protected void onError(ApiException e) {

                AnalysisReportActivity.this.showToast(e.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(AnalysisReportActivity.this);

            }

            @Override
            protected void onStart(Disposable d) {

                DialogManager.getInstance().showLoadingDialog(AnalysisReportActivity.this, "加载中,请稍候 ...", false);

            }

            @Override
            protected void onSuccess(BaseModel<AnalysisReportBean> baseModel) {
                DialogManager.getInstance().dismissShowing(AnalysisReportActivity.this);
                // When getValues() is null, no adapter is set and the pager stays empty, with no
                // toast shown.
                if (baseModel.getValues() != null) {
                    AnalysisReportActivity.this.report = baseModel.getValues();

                    setupViewPager();


                }

            }
        });


    }

    public void setupViewPager() {

        if (report == null) {
            return;
        }
        // The index is read again on each call, so a rebuild goes back to the launch position
        // rather than the page the user was on.
        currentIndex = getIntent().getIntExtra("index", 0);
        // Cleared before adding, so a repeat call does not double the pages.
        fragments.clear();

        if (report != null && report.getX_place() != null) {
            for (AnalysisReportBean.PlaceBean placeBean : report.getX_place()) {

                Fragment fragment = new AnalysisReportFragment();
                Bundle bundle = new Bundle();

                // Each page gets the whole report plus its own place entry, both passed as
                // Serializable arguments.
                bundle.putSerializable("data", report);
                bundle.putSerializable("placeBean", placeBean);

                fragment.setArguments(bundle);


                fragments.add(fragment);

            }


        }


        // A limit equal to the page count keeps every page alive; for example, with 4 places the
        // limit is 4, so no page is destroyed while stepping through them.
        vpDatas.setOffscreenPageLimit(fragments.size());
        vpDatas.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // Passing false switches to the page at once, with no scroll animation.
        vpDatas.setCurrentItem(currentIndex, false);
    }


    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis_report;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadReport();
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("静态结构分析");
    }


    @OnClick({R.id.button, R.id.button1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:

                // Lower bound: at index 0 a toast is shown and the index stays at 0.
                if (currentIndex == 0) {
                    showToast("没有上一项！");
                    return;
                }

                --currentIndex;
                vpDatas.setCurrentItem(currentIndex, false);


                break;
            case R.id.button1:

                // Upper bound: with 3 pages, pressing next at index 2 shows the toast and leaves
                // the index unchanged.
                if (currentIndex >= fragments.size() - 1) {

                    showToast("没有下一项！");
                    return;
                }


                // Pre-increment, so currentIndex and the pager's page change together.
                vpDatas.setCurrentItem(++currentIndex, false);
                break;
        }
    }
}
