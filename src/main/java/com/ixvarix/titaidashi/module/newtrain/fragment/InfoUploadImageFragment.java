/*
 * Lets the user pick one image for a training info item and uploads it in two steps. First the
 * file goes to the configured upload path. Then the returned server path is posted, together with
 * the customer and item fields, through uploadPgDatas. onCreate reads the item and its index from
 * the arguments. initViews shows the item's example image and, if the item already has info, its
 * earlier upload. Tapping the upload area or the image opens the picker, and onActivityResult
 * stores the chosen path. The host calls submit, which either uploads or, if this pick is already
 * uploaded, just posts an EventBus event with code 28 and the index. imagePath and uploaded are
 * the state shared by these steps.
 */
package com.ixvarix.titaidashi.module.newtrain.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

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
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.GlideImageLoader;
import com.ixvarix.titaidashi.manager.PictureStyleProvider;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.SelectorManager;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.TrainInfoBean;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.net.uploadFilehelp.UpLoadFilesManager;
import com.ixvarix.titaidashi.util.UrlHelp;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InfoUploadImageFragment extends BaseFragment {
    @BindView(R.id.iv_example)
    ImageView ivExample;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;

    /**
     * The item being uploaded for; onCreate sets it from the "data" argument.
     */
    private TrainInfoBean.DataBean dataBean;
    /**
     * Local file path of the picked image; it stays null until the picker returns a result.
     */
    private String imagePath;

    /**
     * Position of this item, sent as the message of every code-28 event so receivers can tell
     * which item it is.
     */
    int index;
    /**
     * Set after a successful data upload and reset on each new pick, so submit can skip
     * re-uploading an image that is already stored.
     */
    boolean uploaded = false;

    /**
     * Second upload step; imagePath here is the server path returned by the file upload, not the
     * local file. The numeric id and type are turned into strings by concatenation. A loading
     * dialog shows on start and is dismissed on error or success. On success the code-28 event is
     * posted and uploaded is set.
     */
    private void uploadImageData(String imagePath) {
        Map<String, String> params = new HashMap<>();
        params.put("customers_id", UserSession.getInstance().getCustomersId());
        params.put("zl_id", dataBean.getId() + "");
        params.put("name", dataBean.getName());
        params.put("type", dataBean.getType() + "");
        params.put("image", imagePath);
        RetrofitRxUtil.getObservable(netApiService.uploadPgDatas(params), bindLifecycle())
                .subscribe(new RetrofitRxObserver<Object>() {
                    @Override
                    protected void onError(ApiException e) {
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                        showToast(e.getDisPlayMessage());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        DialogManager.getInstance().showLoadingDialog(getHostActivity(), "上传中,请稍候 ...", false);
                    }

                    @Override
                    protected void onSuccess(BaseModel model) {
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                        showToast("提交成功");
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                        MessageEvent messageEvent = new MessageEvent(28);
                        messageEvent.setMessage(index);
                        EventBus.getDefault().post(messageEvent);
                        uploaded = true;
                    }
                });
    }

    /**
     * First upload step: sends the single local file as a one-element list to the base URL plus
     * the configured upload path.
     */
    private void uploadImage() {
        List<String> images = new ArrayList<>();
        images.add(imagePath);
        new UpLoadFilesManager(getHostActivity(), UrlHelp.getBaseUrl() + ApiConfig.getInstance().getUploadPath())
                .uploadFiles(images, new UpLoadFilesManager.UploadFilesListener() {
                    @Override
                    public void onError(String e) {
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                        showToast(e);
                    }

                    @Override
                    public void onStart() {
                        DialogManager.getInstance().showLoadingDialog(getHostActivity(), "上传中,请稍候 ...", false);
                    }

                    // Only one file was sent, so only list.get(0) is read. This dialog is
                    // dismissed before uploadImageData shows its own.
                    @Override
                    public void onSuccess(List<String> list) {
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                        uploadImageData(list.get(0));
                    }
                });
    }

    /**
     * One RequestOptions, with the same placeholder for loading and for errors, serves both
     * images.
     */
    @Override
    protected void initViews() {
        super.initViews();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.white_imageplaceholder);
        requestOptions.error(R.mipmap.white_imageplaceholder);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getHostActivity()).asBitmap().load(ApiConfig.getInstance().getImageUrl(dataBean.getImage())).apply(requestOptions)
                .into(ivExample);
        // When the item already has info, its stored image is shown and llUpload is hidden, but
        // ivUpload stays clickable so another image can be picked. uploaded stays false and
        // imagePath stays null here, so submit with no new pick shows a toast.
        if (dataBean.getInfo() != null) {
            Glide.with(getHostActivity()).asBitmap()
                    .load(ApiConfig.getInstance().getImageUrl(dataBean.getInfo().getImage())).apply(requestOptions)
                    .into(ivUpload);
            llUpload.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    /**
     * Falls back to a fixed title when dataBean is null, for example if this is called before
     * onCreate.
     */
    public String getTitle() {
        if (dataBean != null) {
            return dataBean.getName();
        }
        return "体态评估资料";
    }

    /**
     * The checks run in order: already uploaded posts the event again without any network call; no
     * picked path shows a toast; otherwise the two-step upload starts.
     */
    public void submit() {
        if (uploaded) {
            DialogManager.getInstance().dismissShowing(getHostActivity());
            MessageEvent messageEvent = new MessageEvent(28);
            messageEvent.setMessage(index);
            EventBus.getDefault().post(messageEvent);
            return;
        }
        if (TextUtils.isEmpty(imagePath)) {
            showToast("请选择图片！");
            return;
        }
        uploadImage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // The picker allows at most one image, so only the first entry is used.
                LocalMedia localMedia = PictureSelector.obtainSelectorList(data).get(0);
                if (localMedia != null) {
                    // getAvailablePath is both loaded for the preview and later passed to the file
                    // upload.
                    imagePath = localMedia.getAvailablePath();
                    RequestOptions options = new RequestOptions();
                    options.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options.fitCenter();
                    Glide.with(getHostActivity()).asBitmap().load(new File(imagePath)).apply(options)
                            .into(ivUpload);
                    llUpload.setVisibility(View.GONE);
                    // A new pick must be uploaded again, even if an earlier one succeeded.
                    uploaded = false;
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        dataBean = (TrainInfoBean.DataBean) bundle.getSerializable("data");
        // Bundle.getInt returns 0 when "index" is absent.
        index = bundle.getInt("index");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_info_image;
    }

    @Override
    protected void setToolbar() {

    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    /**
     * Both views open the same image-only picker for exactly one file, with the camera option and
     * three columns. Sandbox and compression engines come from SelectorManager, and the result
     * comes back to onActivityResult under CHOOSE_REQUEST.
     */
    @OnClick({R.id.ll_upload, R.id.iv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_upload:
            case R.id.iv_upload:
                PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setSelectorUIStyle(PictureStyleProvider.buildStyle())// 设置自定义相册UI样式
                        .setOutputCameraDir(SelectorManager.getInstance().getSandboxPath())// 设置相机拍摄时存放的目录名称
                        .setQuerySandboxDir(SelectorManager.getInstance().getSandboxPath())// 设置裁剪输出目录
                        .setSandboxFileEngine(SelectorManager.getInstance().createSandboxEngine())
                        .setCompressEngine(SelectorManager.getInstance().createCompressEngine())
                        .setImageEngine(GlideImageLoader.getInstance()) // 设置相册图片加载引擎
                        .setMaxSelectNum(1)// 设置最大选择数
                        .setMinSelectNum(1)// 设置最小选择数
                        .setImageSpanCount(3)// 设置每行显示个数
                        .isPreviewImage(true)// 是否显示拍照按钮
                        .isDisplayCamera(true)// 是否显示预览按钮
                        .isSelectZoomAnim(true)// 是否设置原图
                        .isPreviewVideo(false)// 是否裁剪
                        .isPreviewAudio(false)// 是否使用Action回退
                        .isFilterSizeDuration(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);// 设置结果回调码
                break;
        }
    }


}
