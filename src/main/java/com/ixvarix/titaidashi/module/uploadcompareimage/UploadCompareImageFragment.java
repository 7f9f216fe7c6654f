/*
 * Shows an example picture for the item given by name and lets the user choose one photo, which it
 * hands to the host activity for upload. name and proof_example come from the arguments in
 * onCreate and are used by initViews for the titles and the example image. Pressing btn_select
 * opens the gallery; onActivityResult stores the chosen file path in imagePath and previews it in
 * ivMine. Pressing btn_next posts a code-1 MessageEvent carrying an UploadImageModel, which the
 * activity's subscriber uploads. The fragment only posts events and receives none.
 */
package com.ixvarix.titaidashi.module.uploadcompareimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.GlideImageLoader;
import com.ixvarix.titaidashi.manager.PictureStyleProvider;
import com.ixvarix.titaidashi.manager.SelectorManager;
import com.ixvarix.titaidashi.model.UploadImageModel;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ruffian.library.RTextView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传对比图详细页面
 */

public class UploadCompareImageFragment extends BaseFragment {
    @BindView(R.id.tv_image_title)
    TextView tvImageTitle;
    @BindView(R.id.iv_example)
    ImageView ivExample;
    @BindView(R.id.tv_image_title_todo)
    TextView tvImageTitleTodo;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.btn_select)
    RTextView btnSelect;
    @BindView(R.id.btn_next)
    RTextView btnNext;

    private String name;
    private String proofExample;

    /**
     * Null until a photo is picked; a later pick overwrites it, and btn_next refuses to post while
     * it is empty.
     */
    private String imagePath;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_compare_image;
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
        // The fragment only posts events and has no subscriber, so it does not take part in
        // receiving them.
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // String concatenation turns a null name into the text "null", for example "null示例".
        tvImageTitle.setText(name + "示例");
        tvImageTitleTodo.setText("请录入您的" + name);
        btnNext.setText("上传对比图");

        RequestOptions mainImageRequestOptions = new RequestOptions();
        mainImageRequestOptions.placeholder(R.mipmap.white_imageplaceholder);
        // The same placeholder shows while the example loads and when loading fails.
        mainImageRequestOptions.error(R.mipmap.white_imageplaceholder);
        mainImageRequestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getHostActivity()).asBitmap().load(ApiConfig.getInstance().toFullUrl(proofExample))
                .apply(mainImageRequestOptions)
                .into(ivExample);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled pick or another request code leaves imagePath and
        // the preview unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            LocalMedia localMedia = PictureSelector.obtainSelectorList(data).get(0);
            if (localMedia != null) {
                // This same path is previewed here as a File and later sent in the
                // UploadImageModel.
                imagePath = localMedia.getAvailablePath();
                RequestOptions mainImageRequestOptions = new RequestOptions();
                mainImageRequestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                mainImageRequestOptions.fitCenter();
                Glide.with(getHostActivity()).asBitmap().load(new File(imagePath))
                        .apply(mainImageRequestOptions)
                        .into(ivMine);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        proofExample = bundle.getString("proof_example");
        name = bundle.getString("name");
    }

    @OnClick({R.id.btn_select, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Max and min selection of one match the single entry read in onActivityResult.
            case R.id.btn_select:
                // 进入相册，选择结果以请求码 CHOOSE_REQUEST 回到 onActivityResult
                PictureSelector.create(this)
                        .openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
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
            case R.id.btn_next:
                // TextUtils.isEmpty covers both null and "", so nothing is posted before a photo
                // is chosen.
                if (TextUtils.isEmpty(imagePath)) {
                    showToast("请选择照片");
                    return;
                }

                // The name is also set on the model, though the activity's upload uses only the
                // path; the code 1 below must match the code the activity's onEvent checks.
                UploadImageModel model = new UploadImageModel();
                model.setPath(imagePath);
                model.setName(name);
                // 上传图片
                MessageEvent event = new MessageEvent<>(1);
                event.setMessage(model);
                EventBus.getDefault().post(event);
                break;
        }
    }
}
