/*
 * Shows a swipeable banner of share cards, one per card ID in the intent's "ids" list, and fills
 * each card from the network when it is first shown. onCreate builds placeholder beans that hold
 * only IDs, hands them to the banner, and loads the card at the "index" extra; onPageSelected
 * later loads any card whose name is still null. The button fetches a QR code and shows it in
 * JyShareDialog with the current page's bean. index, beans and firstLoad are shared by the page
 * listener, both request callbacks and the click handler.
 */
package com.ixvarix.titaidashi.module.personaltest;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.JyShareBean;
import com.ixvarix.titaidashi.model.QrCodeBean;
import com.ixvarix.titaidashi.module.personaltest.adapter.JyShareBannerAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.view.JyShareDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 集赢分享显示多个界面
 */
public class JyShareActivity extends BaseActivity {

    @BindView(R.id.banner)
    Banner banner;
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
     * beans holds one entry per ID at the same position, so one page number addresses both lists.
     */
    List<String> ids;
    /**
     * Current page, updated by the page listener and used to pick the bean shown in the QR dialog.
     */
    int index;
    List<JyShareBean> beans;
    JyShareBannerAdapter adapter;
    /**
     * While this is true, onPageSelected ignores page changes. It is cleared by the first request
     * that ends in an error or in non-null values; a success with null values leaves it true.
     */
    boolean firstLoad = true;
    //分享二维码的 dialog
    JyShareDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jy_share;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("体态基因报告");
        dialog = new JyShareDialog(this);
        adapter = new JyShareBannerAdapter(this);
        banner.addBannerLifecycleObserver(this)//添加生命周期观察者
                .setAdapter(adapter)
                .setIndicator(new RectangleIndicator(this))  //显示指示器
                .setStartPosition(index)
                .isAutoLoop(false);
        ids = getIntent().getStringArrayListExtra("ids");
        index = getIntent().getIntExtra("index", 0);
        // Without IDs, onCreate returns before the listener and data are attached, leaving the
        // banner empty and beans null, which onViewClicked checks for.
        if (ids == null || ids.size() <= 0) {
            return;
        }
        beans = new ArrayList<>();
        // Each placeholder carries only its ID, and a null name later marks it as not yet loaded.
        for (String id : ids) {
            JyShareBean jyShareBean = new JyShareBean();
            jyShareBean.setId(id);
            beans.add(jyShareBean);
        }
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (!firstLoad) {
                    //切换界面需要 去加载数据
                    index = position;
                    JyShareBean data = adapter.getData(position);
                    // A null name means this card was never filled, so cards that are already
                    // loaded are not requested again when the user swipes back to them.
                    if (data.getName() == null) {
                        //重新加载
                        loadShare(position, data.getId());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setDatas(beans);
        loadShare(index, ids.get(index));
    }

    //加载界面
    private void loadShare(int page, String card_id) {
        // Requests one card by user and card ID; on success the returned bean replaces the
        // placeholder at page and the adapter redraws it.
        Map<String, String> map = new HashMap<>();
        map.put("customers_id", UserSession.getInstance().getUserId());
        map.put("card_id", card_id);
        // bindLifecycle ties the request to this activity's lifecycle, and the loading dialog
        // shown in onStart is dismissed on both outcomes.
        RetrofitRxUtil.getObservable(netApiService.getJiYingShare(map), this.bindLifecycle())
                .subscribe(new RetrofitRxObserver<JyShareBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(JyShareActivity.this);
                        // An error also clears firstLoad, so later swipes can still request their
                        // own cards.
                        if (firstLoad) firstLoad = false;
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        DialogManager.getInstance().showLoadingDialog(JyShareActivity.this, "加载中,请稍候 ...", false);
                    }

                    @Override
                    protected void onSuccess(BaseModel<JyShareBean> baseModel) {
                        DialogManager.getInstance().dismissShowing(JyShareActivity.this);
                        if (baseModel.getValues() != null) {
                            beans.set(page, baseModel.getValues());
                            adapter.notifyDataSetChanged();
                            banner.setCurrentItem(page, false);
                            if (firstLoad) firstLoad = false;
                        }
                    }
                });
    }

    //请求二维码数据
    private void showQrCode() {
        // Asks for the share QR code with fixed type and course values and the user's ID; unlike
        // loadShare, it shows no loading dialog.
        Map<String, String> map = new HashMap<>();
        map.put("type", "6");
        map.put("course", "0");
        map.put("customer_id", UserSession.getInstance().getUserId());
        RetrofitRxUtil.getObservable(netApiService.getQrcodeDate(map), this.bindLifecycle())
                .subscribe(new RetrofitRxObserver<QrCodeBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                    }

                    @Override
                    protected void onStart(Disposable disposable) {

                    }

                    @Override
                    protected void onSuccess(BaseModel<QrCodeBean> baseModel) {
                        if (baseModel.getValues() != null) {
                            QrCodeBean bean = baseModel.getValues();
                            // The dialog is filled only when it is not already showing, so a tap
                            // while it is open has no effect; it gets the QR bean and the bean at
                            // index.
                            if (dialog != null && !dialog.isShowing()) {
                                dialog.show();
                                dialog.setDialogValue(bean, beans.get(index));
                            }
                        }

                    }
                });
    }

    @OnClick(R.id.button)
    public void onViewClicked() {
        // These guards keep beans.get(index) in showQrCode within range; for example, with three
        // IDs and index 3, the check 3 > 2 stops with a toast.
        if (ids == null || ids.size() == 0 || beans == null) {
            showToast("数据异常！");
            return;
        }
        if (beans.size() < 1) {
            showToast("数据异常！");
            return;
        }
        if (index > beans.size() - 1) {
            showToast("数据异常！");
            return;
        }
        showQrCode();
    }
}
