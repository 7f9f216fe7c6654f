/*
 * Shows a posture assessment report's cards in a non-looping banner. On a button tap it fetches a
 * QR code from the server and opens a share dialog with that code and the card currently shown.
 * The report and starting index come from intent extras. The banner's page listener keeps position
 * in step with the visible card, and the click handler checks that position still indexes the card
 * list before making the network call.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.PgbgBean;
import com.ixvarix.titaidashi.model.QrCodeBean;
import com.ixvarix.titaidashi.module.newtrain.adapter.ShareBannerAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.view.PgJyShareDialog;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PgjyShareActivity extends BaseActivity {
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
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.button)
    Button button;

    /**
     * Index of the visible card; it starts from the "index" extra (0 if absent) and is updated on
     * each page selection.
     */
    int position;
    PgbgBean report;
    /**
     * Cards taken from report.getStyle(); stays null when no report extra was passed.
     */
    List<PgbgBean.GentestCardBean> gentestCards;
    ShareBannerAdapter adapter;
    PgJyShareDialog shareDialog;

    @Override
    protected boolean isReceiveEvent() {
        return false;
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
    protected int getLayoutId() {
        return R.layout.activity_pgjy_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("体态评估报告");
        // A missing extra yields null, and then the card list is never filled.
        report= (PgbgBean) getIntent().getSerializableExtra("data");
        position=getIntent().getIntExtra("index",0);
        shareDialog=new PgJyShareDialog(this);
        adapter=new ShareBannerAdapter(this);
        banner.addBannerLifecycleObserver(this)
                .setAdapter(adapter)
                .setIndicator(new RectangleIndicator(this))
                .setStartPosition(position)
                .isAutoLoop(false);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Writes the outer field; the qualified name is needed because the parameter
                // shadows it.
                PgjyShareActivity.this.position=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (report!=null){
            gentestCards = report.getStyle();
            banner.setDatas(gentestCards);
        }
    }

    @OnClick({R.id.button})
    public void onViewClicked() {
        // Three guards show the same toast: no list, an empty list, or a position past the end.
        // Example: with 3 cards, position 3 fails because 3 > 3 - 1 = 2.
        if(gentestCards==null){
            showToast("数据异常！");
            return;
        }
        if(gentestCards.size()<1){
            showToast("数据异常！");
            return;
        }

        if(position>gentestCards.size()-1){
            showToast("数据异常！");
            return;
        }
        requestQrCode();
    }

    /**
     * Sends type "6", course "0" and the current user's id. Only a successful response with values
     * leads to the share dialog.
     */
    private void requestQrCode() {
        Map<String, String> maps=new HashMap<>();
        maps.put("type","6");
        maps.put("course","0");
        maps.put("customer_id", UserSession.getInstance().getUserId());
        RetrofitRxUtil.getObservable(netApiService.getQrcodeDate(maps), bindLifecycle())
                .subscribe(new RetrofitRxObserver<QrCodeBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                    }

                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(BaseModel<QrCodeBean> data) {
                        // A response without values does nothing and shows no message.
                        if (data.getValues()!=null){
                            QrCodeBean qrCodeBean=data.getValues();
                            // Skips the update if the dialog is already open, so a repeated tap
                            // while it shows does not reset it.
                            if (shareDialog!=null&&!shareDialog.isShowing()){
                                shareDialog.show();
                                // position is read when the response arrives, not at the tap, so a
                                // swipe during the request shares the newly shown card. The dialog
                                // is shown before its values are set.
                                shareDialog.setDialogValue(qrCodeBean,gentestCards.get(position));
                            }
                        }
                    }
                });
    }
}
