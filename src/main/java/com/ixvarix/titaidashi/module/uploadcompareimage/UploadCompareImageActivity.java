/*
 * Hosts one UploadCompareImageFragment in a non-scrolling pager and handles the photo that
 * fragment hands over. The intent's name and proof_example are copied into the fragment's
 * arguments. When the fragment posts a MessageEvent with code 1 carrying an UploadImageModel, the
 * local file is first uploaded through UpLoadFilesManager. The URL that comes back is then sent
 * with the user id, type and name to the compare-image API. On success the activity posts an event
 * with code 8, closes the loading dialog and finishes.
 */
package com.ixvarix.titaidashi.module.uploadcompareimage;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.UploadImageModel;
import com.ixvarix.titaidashi.module.main.adapter.MainFragmentPagerAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.net.uploadFilehelp.UpLoadFilesManager;
import com.ixvarix.titaidashi.util.UrlHelp;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.view.NoScrollViewPager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传对比图入口
 */
public class UploadCompareImageActivity extends BaseActivity {
    @BindView(R.id.vp_upload_datas)
    NoScrollViewPager vpUploadDatas;

    /**
     * Pager pages, filled by initFragments with exactly one fragment before the adapter is set.
     */
    private List<Fragment> fragments;
    /**
     * Read from the intent in onCreate; type is only sent in submitCompareImage, name goes both to
     * the fragment and to the request, and proofExample is only forwarded to the fragment.
     */
    private String type;
    private String name;
    private String proofExample;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_dui_bi_tu;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("上传对比图");
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isReceiveEvent() {
        // The fragment posts its upload request over EventBus instead of calling this activity, so
        // the onEvent subscriber below depends on this activity taking part in events.
        return true;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    /**
     * The bundle keys "name" and "proof_example" must match the keys the fragment reads in its
     * onCreate, or the fragment gets nulls.
     */
    private void initFragments() {
        fragments = new ArrayList<>();

        Fragment fragment = new UploadCompareImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("proof_example", proofExample);

        fragment.setArguments(bundle);

        fragments.add(fragment);

        // Runs after the list is filled, because the adapter is built from the list as it stands.
        setupViewPager();
    }

    private void setupViewPager() {
        vpUploadDatas.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(), fragments));
    }

    /**
     * Second step of the upload: called only from uploadImage's success callback, so proof holds
     * the server URL of the uploaded file, not the local path.
     */
    private void submitCompareImage(String url) {
        Map<String, String> map = new HashMap<>();
        map.put("proof", url);
        map.put("customer_id", UserSession.getInstance().getUserId());
        map.put("type", type);
        map.put("name", name);
        // The loading dialog opened in onStart is dismissed in both onSuccess and onError, so it
        // never stays up after the request ends.
        RetrofitRxUtil.getObservable(netApiService.uploadCompareImages(map), bindLifecycle()).subscribe(new RetrofitRxObserver<Object>() {
            @Override
            protected void onStart(Disposable disposable) {
                DialogManager.getInstance().showLoadingDialog(UploadCompareImageActivity.this, "上传中,请稍候 ...", false);
            }

            @Override
            protected void onSuccess(BaseModel model) {
                showToast("提交成功");
                // Code 8 tells other subscribers the submission went through; the dialog is
                // dismissed before finish so it is not left attached to a closing activity.
                EventBus.getDefault().post(new MessageEvent<>(8));
                DialogManager.getInstance().dismissShowing(UploadCompareImageActivity.this);

                finish();
            }

            @Override
            protected void onError(ApiException e) {
                showToast(e.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(UploadCompareImageActivity.this);
            }
        });
    }

    /**
     * First step: uploads only the model's local path as a one-element list; the model's name is
     * not used here.
     */
    private void uploadImage(UploadImageModel model) {
        List<String> urlList = new ArrayList<>();
        urlList.add(model.getPath());

        new UpLoadFilesManager(this, UrlHelp.getBaseUrl() + ApiConfig.getInstance().getUploadPath())
                .uploadFiles(urlList, new UpLoadFilesManager.UploadFilesListener() {
                    @Override
                    public void onStart() {
                        DialogManager.getInstance().showLoadingDialog(UploadCompareImageActivity.this, "上传中,请稍候 ...", false);
                    }

                    @Override
                    public void onSuccess(List<String> data) {
                        // This dialog is closed before submitCompareImage opens its own, so the
                        // two loading dialogs never stack. One path was sent, so the first
                        // returned entry is its URL.
                        DialogManager.getInstance().dismissShowing(UploadCompareImageActivity.this);
                        submitCompareImage(data.get(0));
                    }

                    @Override
                    public void onError(String message) {
                        DialogManager.getInstance().dismissShowing(UploadCompareImageActivity.this);
                        showToast(message);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Refreshes the session before submitCompareImage later reads the user id from it.
        UserSession.getInstance().refresh();

        // Extras must be read before initFragments, which copies name and proofExample into the
        // fragment's bundle.
        type = getIntent().getStringExtra("type");
        name = getIntent().getStringExtra("name");
        proofExample = getIntent().getStringExtra("proof_example");

        initFragments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only code 1 is acted on and other codes are ignored; the cast relies on the fragment
        // always posting an UploadImageModel with this code.
        if (event.getCode() == 1) {
            // 上传选择的图片
            UploadImageModel model = (UploadImageModel) event.getMessage();
            uploadImage(model);
        }
    }
}
