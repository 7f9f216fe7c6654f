/*
 * Runs the step-by-step upload of evaluation material in a pager. The proof and questionnaire
 * statuses come from the intent. For pending or rejected proofs it fetches the user's upload data
 * and builds a start page, one image or video page per proof still to upload, an optional
 * questionnaire page and an end page. In every other case it builds only a questionnaire page and
 * an end page. Each fragment gets its pager position as its "index" argument. A code-1
 * MessageEvent carrying that index moves to the next page, or leaves after the last one.
 */
package com.ixvarix.titaidashi.module.uploadatas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.UploadDataModel;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.main.adapter.MainFragmentPagerAdapter;
import com.ixvarix.titaidashi.module.uploadatas.fragment.UploadEndFragment;
import com.ixvarix.titaidashi.module.uploadatas.fragment.UploadImageFragment;
import com.ixvarix.titaidashi.module.uploadatas.fragment.UploadQuestionFragment;
import com.ixvarix.titaidashi.module.uploadatas.fragment.UploadStartFragment;
import com.ixvarix.titaidashi.module.uploadatas.fragment.UploadVideoFragment;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.view.NoScrollViewPager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 上传资料页
 */
public class UploadDatasActivity extends BaseActivity {

    /**
     * Pages are changed only from onEvent, by index.
     */
    @BindView(R.id.vp_upload_datas)
    NoScrollViewPager vpUploadDatas;

    //片段
    private List<Fragment> fragments;

    //证据资料状态
    private String proofStatus;

    //问卷状态
    private String wenjuanStatus;

    private ImmersionBar immersionBar;

    @Override
    protected boolean isReceiveEvent() {
        return true;
    }


    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_datas;
    }

    @Override
    public boolean isImmersionBar() {
        return false;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        tv_toolbar_title.setText("评估资料上传");
        linear_toolbar_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
        // proofStatus is dereferenced in onCreate, so the "proof_status" extra must be present.
        // "wenjuan_status" is read only on the server-loading path.
        proofStatus = getIntent().getStringExtra("proof_status");

        wenjuanStatus = getIntent().getStringExtra("wenjuan_status");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .flymeOSStatusBarFontColor(R.color.black)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .navigationBarColor(R.color.white)
                .init();
        // The list is created before either branch because both append to it, and onBackPressed
        // walks it even while the request is still running.
        fragments = new ArrayList<>();

        // Only these two statuses need the proof details from the server; in any other status the
        // proofs are not shown and the flow starts at the questionnaire.
        if (proofStatus.equals("待上传") || proofStatus.equals("审核驳回")){
            //接口获取状态
            loadUploadDatas();
        }else{
            //问卷片段
            Fragment wenjuanFragment = new UploadQuestionFragment();
            Bundle bundle3 = new Bundle();
            // The index is the list size taken before add, so here the indices are 0 and 1 and
            // match the pager positions.
            bundle3.putInt("index", fragments.size());
            wenjuanFragment.setArguments(bundle3);
            fragments.add(wenjuanFragment);

            //完成片段
            Fragment f2 = new UploadEndFragment();
            Bundle bundle4 = new Bundle();
            bundle4.putInt("index", fragments.size());
            f2.setArguments(bundle4);
            fragments.add(f2);

            setupViewPager();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadUploadDatas() {

        Map<String,String> map = new HashMap<>();
        // The request is keyed by the current user's id alone.
        map.put("id", UserSession.getInstance().getUserId());
        Observable observable = netApiService.getUploadDatas(map);

        RetrofitRxUtil.getObservable(observable,bindLifecycle()).
                subscribe(new RetrofitRxObserver<UploadDataModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        // On failure no pages are built and the pager keeps no adapter.
                        showToast(e.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(UploadDatasActivity.this);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        DialogManager.getInstance().showLoadingDialog(UploadDatasActivity.this, "加载中，请稍候 ...",false);
                    }

                    @Override
                    protected void onSuccess(BaseModel<UploadDataModel> baseModel) {
                        DialogManager.getInstance().dismissShowing(UploadDatasActivity.this);
                        // Page building starts only after the loading dialog has been dismissed.
                        buildFragments(baseModel.getValues());

                    }
                });
    }

    private void buildFragments(UploadDataModel values) {
        // If there are no proofs, nothing is added and setupViewPager is never called, so the
        // pager stays empty.
        if (values.getProofs() != null && values.getProofs().size() > 0){
            //上传开始片段
            Fragment f1 = new UploadStartFragment();
            Bundle bundle = new Bundle();
            // The start page is always first; the list is still empty at this point because it was
            // freshly created in onCreate.
            bundle.putInt("index", 0);
            // The rejection reason is passed only when the overall status is the rejected one.
            if (values.getStatus().equals("审核驳回")){
                bundle.putString("reason", values.getReason());
            }
            f1.setArguments(bundle);
            fragments.add(f1);
            // For example, with proofs [image pending, video approved, video rejected] and the
            // questionnaire unfinished, the pages are 0 start, 1 image, 2 video, 3 questionnaire
            // and 4 end.
            for (int i = 0; i < values.getProofs().size(); i++) {
                // Proofs in any other status get no page; the type string picks the image page,
                // and any other type falls through to the video page.
                if (values.getProofs().get(i).getStatus().equals("待上传") || values.getProofs().get(i).getStatus().equals("审核驳回")){
                    if(values.getProofs().get(i).getProof_type().equals("图片")){
                        //图片上传片段
                        Fragment f3 = new UploadImageFragment();
                        Bundle bundle2 = new Bundle();
                        // The whole proof object travels to the page as a Serializable argument,
                        // so its class must implement Serializable or the cast fails.
                        bundle2.putSerializable("ProofsBean", (Serializable) values.getProofs().get(i));
                        bundle2.putInt("index", fragments.size());
                        f3.setArguments(bundle2);
                        fragments.add(f3);
                    }else{
                        //视频上传片段
                        Fragment f3 = new UploadVideoFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("ProofsBean", (Serializable) values.getProofs().get(i));
                        bundle2.putInt("index", fragments.size());
                        f3.setArguments(bundle2);
                        fragments.add(f3);
                    }
                }
            }

            // equals is called on wenjuanStatus, so the intent extra must be present on this path.
            if (wenjuanStatus.equals("未完成")){
                //问卷片段
                Fragment f4 = new UploadQuestionFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putInt("index", fragments.size());
                f4.setArguments(bundle3);
                fragments.add(f4);
            }

            //完成片段
            Fragment f5 = new UploadEndFragment();
            Bundle bundle5 = new Bundle();
            // The end page is added last, so its index is fragments.size() - 1, which is exactly
            // what onEvent checks to finish.
            bundle5.putInt("index", fragments.size());
            f5.setArguments(bundle5);
            fragments.add(f5);



            setupViewPager();
        }
    }

    private void setupViewPager() {
        // The adapter is created only after the list is complete, because it receives the list
        // itself.
        MainFragmentPagerAdapter adapter = new MainFragmentPagerAdapter(getSupportFragmentManager(),fragments);
        vpUploadDatas.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Code 1 carries the finishing page's index as its message; the cast requires an Integer.
        if (event.getCode() == 1){
            // the last page was finished: notify, close and return to the main screen
            if ((int)event.getMessage() == fragments.size() - 1){
                // Code 24 is posted before this activity finishes and the main screen is started.
                EventBus.getDefault().post(new MessageEvent(24));
                finish();
                startActivity(new Intent(this,TiTaiMainActivity.class));
            }else{
                // Goes to the next index without smooth scrolling.
                vpUploadDatas.setCurrentItem((int) event.getMessage()+1,false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Every fragment is asked, not just the visible one; the first that returns true consumes
        // the press. Each one is cast to BaseFragment.
        for (Fragment fragment : fragments) {
            if (((BaseFragment)fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
