/*
 * Edits the user's nickname and avatar. Starting values come from the intent extras name and image
 * plus the stored isNewUser flag. Tapping the header opens the picture picker, the pick is
 * uploaded at once by UpLoadFilesManager, and the returned URL is kept for the later save. The
 * save button checks that an avatar exists and the nickname is not blank, then submitUserInfo
 * posts both to the server, posts an EventBus event and closes the screen. For a new user, every
 * exit clears the flag, finishes all activities in ActivityStack and starts TiTaiMainActivity.
 */
package com.ixvarix.titaidashi.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.ActivityStack;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.GlideImageLoader;
import com.ixvarix.titaidashi.manager.PictureStyleProvider;
import com.ixvarix.titaidashi.manager.SelectorManager;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.net.uploadFilehelp.UpLoadFilesManager;
import com.ixvarix.titaidashi.util.UrlHelp;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.glide.GlideCircleTransform;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改用户信息饿
 */
public class ChangeUserInfoActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.change_name_et)
    EditText changeNameEt;
    @BindView(R.id.change_name_bt)
    Button changeNameBt;

    /**
     * Values passed in by the caller; a non-empty initialImage already satisfies the avatar check
     * in onClick.
     */
    private String initialName;
    private String initialImage;
    /**
     * Server path from the last successful upload; it stays null until an upload succeeds, and
     * only then is an image value sent.
     */
    private String uploadedImageUrl;
    private String localImagePath;
    /**
     * Read once in getIntentExtras; while true, every way of leaving the screen clears the stored
     * flag and relaunches the main activity.
     */
    boolean newUser;//是否是新用户

    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
        initialName = getIntent().getStringExtra("name");
        initialImage = getIntent().getStringExtra("image");
        newUser = SharedPreferencesUtil.getBoolean("isNewUser");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(initialName)) {
            changeNameEt.setText(initialName);
            // Puts the cursor after the prefilled name, e.g. at index 3 for a three-letter name.
            changeNameEt.setSelection(changeNameEt.getText().toString().length());
        }
        if (!TextUtils.isEmpty(initialImage)) {
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            // Whatever ivHead shows now stays visible while loading, and GlideCircleTransform
            // crops the loaded avatar to a circle.
            options.placeholder(ivHead.getDrawable());
            options.transform(new GlideCircleTransform(this));
            Glide.with(this).asBitmap().load(ApiConfig.getInstance().toFullUrl(initialImage)).apply(options).into(ivHead);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST is the same code given to the last call of the picker chain in onClick; other
        // request codes and cancelled picks are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // Only the first selected entry is used.
            LocalMedia localMedia = selectList.get(0);
            // A null entry leaves localImagePath at its earlier value, if there was one.
            if (localMedia != null) {
                localImagePath = localMedia.getAvailablePath();
            }
            // An empty path gives an error toast and no upload.
            if (!TextUtils.isEmpty(localImagePath)) {
                uploadAvatar();
            } else {
                showToast("\u9009\u53d6\u56fe\u7247\u5931\u8d25\uff01");
            }
        }
    }

    /**
     * Uploads the one picked file to the base URL plus ApiConfig's upload path; the listener shows
     * the loading dialog on start and dismisses it on either outcome.
     */
    private void uploadAvatar() {
        List<String> path = new ArrayList<>();
        path.add(localImagePath);
        UpLoadFilesManager upLoadFilesManager = new UpLoadFilesManager(this, UrlHelp.getBaseUrl() + ApiConfig.getInstance().getUploadPath());
        upLoadFilesManager.uploadFiles(path, new UpLoadFilesManager.UploadFilesListener() {
            @Override
            public void onError(String error) {
                DialogManager.getInstance().dismissShowing(ChangeUserInfoActivity.this);
                showToast(error);
            }

            @Override
            public void onStart() {
                DialogManager.getInstance().showLoadingDialog(ChangeUserInfoActivity.this, "\u4e0a\u4f20\u4e2d,\u8bf7\u7a0d\u5019 ...", false);

            }

            @Override
            public void onSuccess(List<String> urlList) {
                DialogManager.getInstance().dismissShowing(ChangeUserInfoActivity.this);
                // The first returned URL becomes the value that submitUserInfo later sends, and
                // the avatar is reloaded from that server copy with R.mipmap.head as placeholder.
                uploadedImageUrl = urlList.get(0);
                //上传成功后显示图片 uploadedImageUrl
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                options.centerCrop();
                options.placeholder(R.mipmap.head);
                options.transform(new GlideCircleTransform(ChangeUserInfoActivity.this));
                Glide.with(ChangeUserInfoActivity.this).asBitmap().load(ApiConfig.getInstance().toFullUrl(uploadedImageUrl)).apply(options).into(ivHead);
                showToast("\u4e0a\u4f20\u6210\u529f\uff01");
            }
        });

    }


    /**
     * 上传用户信息
     */
    private void submitUserInfo() {
        String nickname = changeNameEt.getText().toString();
        Map<String, String> params = new HashMap<>();
        // image is sent only after an upload on this screen succeeded; otherwise the request
        // carries only nickname.
        if (!TextUtils.isEmpty(uploadedImageUrl)) {
            params.put("image", uploadedImageUrl);
        }
        params.put("nickname", nickname);
        Observable observable = netApiService.uploadUserInfo(params);
        RetrofitRxUtil.getObservable(observable, bindLifecycle()).subscribe(new RetrofitRxObserver<Object>() {
            @Override
            protected void onError(ApiException e) {
                ChangeUserInfoActivity.this.showToast(e.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(ChangeUserInfoActivity.this);
            }

            @Override
            protected void onStart(Disposable d) {
                DialogManager.getInstance().showLoadingDialog(ChangeUserInfoActivity.this, "\u4fee\u6539\u4e2d,\u8bf7\u7a0d\u5019 ...", false);


            }

            @Override
            protected void onSuccess(BaseModel baseModel) {
                DialogManager.getInstance().dismissShowing(ChangeUserInfoActivity.this);
                ChangeUserInfoActivity.this.showToast("\u4fee\u6539\u6210\u529f");
                // The event carrying 8 goes out after the server has accepted the change and
                // before any navigation.
                EventBus.getDefault().post(new MessageEvent<>(8));

                // For a new user the flag is cleared first, then all stacked activities are
                // finished and the main screen is started; the finish call below still runs
                // afterwards.
                if (newUser) {
                    SharedPreferencesUtil.saveBoolean("isNewUser", false);
                    ActivityStack.getInstance().finishAllActivities();
                    ChangeUserInfoActivity.this.startActivity(new Intent(ChangeUserInfoActivity.this, TiTaiMainActivity.class));
                }

                ChangeUserInfoActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.ll_header, R.id.change_name_bt, R.id.linear_toolbar_back})
    public void onClick(View view) {
        //隐藏键盘
        hintSoftKeyboard();
        switch (view.getId()) {
            case R.id.linear_toolbar_back:
                // Same new-user exit as in onKeyDown and after a successful save.
                if (newUser) {
                    SharedPreferencesUtil.saveBoolean("isNewUser", false);
                    ActivityStack.getInstance().finishAllActivities();
                    startActivity(new Intent(this, TiTaiMainActivity.class));
                }
                finish();
                break;
            case R.id.ll_header:
                // Opens the picture picker with the app's style, sandbox paths, sandbox and
                // compress engines and GlideImageLoader; the final CHOOSE_REQUEST must match the check in
                // onActivityResult.
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectorUIStyle(PictureStyleProvider.buildStyle())
                        .setOutputCameraDir(SelectorManager.getInstance().getSandboxPath())
                        .setQuerySandboxDir(SelectorManager.getInstance().getSandboxPath())
                        .setSandboxFileEngine(SelectorManager.getInstance().createSandboxEngine())
                        .setCompressEngine(SelectorManager.getInstance().createCompressEngine())
                        .setImageEngine(GlideImageLoader.getInstance())
                        .setMaxSelectNum(1)
                        .setMinSelectNum(1)
                        .setImageSpanCount(3)
                        .isPreviewImage(true)
                        .isDisplayCamera(true)
                        .isSelectZoomAnim(true)
                        .isPreviewVideo(false)
                        .isPreviewAudio(false)
                        .isFilterSizeDuration(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.change_name_bt:
                // Saving needs an avatar, either the one passed in or one uploaded here; e.g. a
                // user with no image extra who has not picked a picture gets a toast and nothing
                // is sent.
                if (TextUtils.isEmpty(initialImage) && TextUtils.isEmpty(uploadedImageUrl)) {
                    showToast("\u5934\u50cf\u8fd8\u6ca1\u6709\u4e0a\u4f20!");
                    return;
                }
                // A nickname of only spaces counts as empty.
                if (TextUtils.isEmpty(changeNameEt.getText().toString().trim())) {
                    showToast("\u6635\u79f0\u4e0d\u80fd\u4e3a\u7a7a!");
                    return;
                }
                submitUserInfo();
                break;
            default:
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_userinfo;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("\u4e2a\u4eba\u4fe1\u606f");
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key gets the same handling as the toolbar back area, and returning true
        // consumes it so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (newUser) {
                SharedPreferencesUtil.saveBoolean("isNewUser", false);
                ActivityStack.getInstance().finishAllActivities();
                startActivity(new Intent(this, TiTaiMainActivity.class));
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
