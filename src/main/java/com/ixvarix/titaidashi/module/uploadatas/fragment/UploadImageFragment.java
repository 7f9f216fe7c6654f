/*
 * One page of the upload flow, built around a single proof item. onCreate reads the proof and the
 * page index from the arguments. initViews shows the proof's titles and example image. The select
 * button opens a one-image picker, and onActivityResult stores and previews the chosen path. The
 * next button first uploads that file, then submits the returned address together with the proof
 * id. When that submit succeeds it posts MessageEvent code 1 with the index. Each of the two
 * network steps shows its own loading dialog and dismisses it on error or success.
 */
package com.ixvarix.titaidashi.module.uploadatas.fragment;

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
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.GlideImageLoader;
import com.ixvarix.titaidashi.manager.PictureStyleProvider;
import com.ixvarix.titaidashi.manager.SelectorManager;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.UploadDataModel;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.net.uploadFilehelp.UpLoadFilesManager;
import com.ixvarix.titaidashi.util.UrlHelp;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ruffian.library.RTextView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UploadImageFragment extends BaseFragment {
    @BindView(R.id.btn_select)
    RTextView btnSelect;
    @BindView(R.id.btn_next)
    RTextView btnNext;
    @BindView(R.id.tv_image_title)
    TextView tvImageTitle;
    @BindView(R.id.tv_image_title_todo)
    TextView tvImageTitleTodo;
    @BindView(R.id.iv_example)
    ImageView ivExample;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    /**
     * The proof item is read from the "ProofsBean" argument. Its name fills both titles, its
     * example is shown as an image, and its id is sent with the submit.
     */
    private UploadDataModel.ProofsBean proofsBean;
    /**
     * The local path of the picked image. It stays null until a pick succeeds, and the next button
     * refuses to continue while it is empty.
     */
    private String imagePath;
    private NumberProgressBar progressBar;
    private int index;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_image;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // initViews uses proofsBean straight away, so the fragment must be created with a
        // "ProofsBean" serializable argument.
        proofsBean = (UploadDataModel.ProofsBean) bundle.getSerializable("ProofsBean");
        index = bundle.getInt("index");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The first title reads "<proof name>示例" (example). The second asks the user to enter
        // their proof by that name.
        tvImageTitle.setText(proofsBean.getProof_name() + "示例");
        tvImageTitleTodo.setText("请录入您的" + proofsBean.getProof_name());

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.white_imageplaceholder);
        requestOptions.error(R.mipmap.white_imageplaceholder);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        // The example address is expanded to a full URL first. A placeholder is shown while it
        // loads and also if loading fails.
        Glide.with(getHostActivity()).asBitmap().load(ApiConfig.getInstance().toFullUrl(proofsBean.getProof_example())).apply(requestOptions).into(ivExample);

    }


    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected void setToolbar() {

    }


    @OnClick({R.id.btn_select, R.id.btn_next, R.id.iv_mine})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_select) {
            getPictures();
        } else if (id == R.id.btn_next) {
            // With no image picked, the user gets a "please choose a photo" toast and no upload
            // starts.
            if (TextUtils.isEmpty(imagePath)) {
                showToast("请选择照片");
                return;
            }
            uploadSelectedImage();
        }
    }


    private void getPictures() {
        // The picker allows exactly one image from the gallery, shows a camera entry, and
        // compresses the pick. The result comes back through onActivityResult with CHOOSE_REQUEST.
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so any earlier imagePath and preview stay as they
        // were.
        if (resultCode == Activity.RESULT_OK) { // 结果回调

            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST: //照片
                    List<LocalMedia> selectedPhoto = PictureSelector.obtainSelectorList(data);
                    // Minimum and maximum selection are both 1, so the first entry is the only
                    // pick.
                    LocalMedia localMedia = selectedPhoto.get(0);
                    if (localMedia != null) {
                        // getAvailablePath gives the path to use for the pick, such as the
                        // compressed or sandbox copy. That same path is previewed below and later
                        // uploaded.
                        imagePath = localMedia.getAvailablePath();
                        RequestOptions requestOptions = new RequestOptions();
                        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                        requestOptions.fitCenter();
                        Glide.with(getHostActivity()).asBitmap().load(new File(imagePath)).apply(requestOptions).into(ivMine);
                    }

                    break;

            }

        }
    }

    /**
     * 上传已选择的图片
     */
    private void uploadSelectedImage() {
        // The upload API takes a list, so the single path is wrapped in a one-item list.
        List<String> uploadPaths = new ArrayList<>();
        uploadPaths.add(imagePath);
        // The target URL is the base URL followed by the configured upload path.
        UpLoadFilesManager uptim1 = new UpLoadFilesManager(getHostActivity(), UrlHelp.getBaseUrl() + ApiConfig.getInstance().getUploadPath());
        uptim1.uploadFiles(uploadPaths, new UpLoadFilesManager.UploadFilesListener() {

            @Override
            public void onStart() {
                DialogManager.getInstance().showLoadingDialog(getHostActivity(), "上传中,请稍候 ...", false);
            }


            @Override
            public void onError(String code) {
                DialogManager.getInstance().dismissShowing(getHostActivity());
                showToast(code);
            }

            @Override
            public void onSuccess(List<String> mInfo) {
                DialogManager.getInstance().dismissShowing(getHostActivity());
                // The upload's loading dialog is dismissed here, and uploadProof's onStart opens a
                // new one. Entry 0 is the address for the single file sent.
                uploadProof(mInfo.get(0));
            }

        });
    }

    /**
     * 提交凭证图片地址
     */
    private void uploadProof(String proof) {
        // The submit body pairs the proof's id with the uploaded image address under the keys "id"
        // and "proof".
        Map<String, String> map = new HashMap<>();
        map.put("id", proofsBean.getId());
        map.put("proof", proof);
        RetrofitRxUtil.getObservable(netApiService.uploadDatas(map), bindLifecycle()).subscribe(new RetrofitRxObserver<Object>() {

            @Override
            protected void onError(ApiException e) {
                showToast(e.getDisPlayMessage());
                DialogManager.getInstance().dismissShowing(getHostActivity());
            }

            @Override
            protected void onStart(Disposable d) {
                DialogManager.getInstance().showLoadingDialog(getHostActivity(), "上传中,请稍候 ...", false);
            }


            @Override
            protected void onSuccess(BaseModel baseModel) {
                showToast("提交成功");
                DialogManager.getInstance().dismissShowing(getHostActivity());
                // Posting the same code 1 event that UploadEndFragment posts lets the listener
                // treat a finished proof like a finished step at this index.
                MessageEvent event = new MessageEvent(1);
                event.setMessage(index);
                EventBus.getDefault().post(event);

            }
        });
    }


}
