/*
 * Lets the user watch an example clip for one proof item, pick a single video from the gallery,
 * then compress it, upload the file and submit the returned file id against that proof. onCreate
 * reads the proof bean and list index from the arguments, initViews labels the screen from the
 * bean and hooks upload progress, and lazyLoad starts the example video. Pressing next runs
 * compressAndUpload, whose compression callbacks drive a two-bar progress dialog. On success the
 * compressed file is uploaded, and on failure the original file is uploaded instead. Either upload
 * passes its first returned id to uploadProof, which sends the server request and, on success,
 * posts an EventBus message carrying the index.
 */
package com.ixvarix.titaidashi.module.uploadatas.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.dialog.DualProgressDialog;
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
import com.ixvarix.titaidashi.view.player.JZMediaIjk;
import com.ixvarix.videocompress.VideoCompress;
import com.ruffian.library.RTextView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.progressmanager.body.ProgressInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:<上传视频><br/>
 */
public class UploadVideoFragment extends BaseFragment {


    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;
    @BindView(R.id.btn_select)
    RTextView btnSelect;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.my_videoplayer)
    JzvdStd myVideoplayer;
    @BindView(R.id.btn_next)
    RTextView btnNext;
    @BindView(R.id.tv_image_title)
    TextView tvImageTitle;
    @BindView(R.id.tv_image_title_todo)
    TextView tvImageTitleTodo;

    /**
     * Set in onCreate from the "ProofsBean" argument. initViews, playExampleVideo and uploadProof
     * all read it, so onCreate must run before any of them.
     */
    private  UploadDataModel.ProofsBean proofsBean;
    /**
     * Index taken from the "index" argument and sent back as the message of the success event in
     * uploadProof.
     */
    private int position;
    /**
     * Path of the chosen video, set in onActivityResult. While it is null or empty, the next
     * button only shows a toast.
     */
    private String videoPath;
    /**
     * Output target for the current compression run, rebuilt on every call. It is deleted after
     * either upload of it finishes, or as soon as compression fails.
     */
    private String compressedPath;
    private DualProgressDialog progressDialog;
    /**
     * Both bars are handed over by the dialog callback in compressAndUpload and stay null until
     * compression first starts.
     */
    private NumberProgressBar compressProgressBar;
    private NumberProgressBar uploadProgressBar;
    /**
     * Public downloads folder where compressed output is written.
     */
    private String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(); // 下载目录

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_video;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Both titles are built from the proof's name, so the bean must already be set by
        // onCreate.
        tvImageTitle.setText(proofsBean.getProof_name()+"示例");
        tvImageTitleTodo.setText("请录入您的"+proofsBean.getProof_name()+"动态视频");
        // 监听上传进度
        ProgressManager.getInstance().addRequestListener(UrlHelp.getBaseUrl()+ApiConfig.getInstance().getUploadPath(), new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                // The listener is registered before any dialog exists, so updates arriving while
                // the bar is still unset are skipped.
                if (uploadProgressBar != null) {
                    uploadProgressBar.setProgress(progressInfo.getPercent());
                }
            }

            // Upload failures are reported through the UploadFilesListener callbacks in
            // compressAndUpload instead.
            @Override
            public void onError(long id, Exception e) {

            }
        });
    }

    /**
     * Builds an output path named "VID_" plus a timestamp to the second, then starts low-quality
     * compression of videoPath. All further work, including both upload paths, runs in the
     * listener callbacks.
     */
    private void compressAndUpload() {
        compressedPath = downloadDir + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
        VideoCompress.CompressListener compressionListener = new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                // A new dialog is built for each run. Its callback passes in the two bars: the
                // first tracks compression and the second tracks upload.
                progressDialog = new DualProgressDialog(
                        getHostActivity(), R.style.useful_dialog)
                        .setTitleAndMessage("视频上传","上传中，请稍候")
                        .setNames("处理中：", "上传中：")
                        .setCallback(new DualProgressDialog.DualProgressCallback(){
                            @Override
                            public void onProgress(NumberProgressBar progressBar1, NumberProgressBar progressBar2) {
                                compressProgressBar = progressBar1;
                                uploadProgressBar = progressBar2;
                            }
                        });
                progressDialog.setCancelable(false);
                progressDialog.show();
                // Progress is reset after show, so a reused layout starts both bars from zero.
                progressDialog.resetProgress();
            }
            @Override
            public void onSuccess() {
                // Forces the compression bar to full, since the last reported percent may stop
                // short of 100.
                compressProgressBar.setProgress(100);
                List<String> list = new ArrayList<>();
                list.add(compressedPath);
                // Uploads to the same URL that initViews registered with ProgressManager, so this
                // upload's progress reaches the second bar.
                UpLoadFilesManager upLoadFilesManager = new UpLoadFilesManager(getHostActivity(),UrlHelp.getBaseUrl()+ApiConfig.getInstance().getUploadPath());
                upLoadFilesManager.uploadFiles(list, new UpLoadFilesManager.UploadFilesListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<String> imageIds) {
                        // The temporary compressed file is removed once the upload ends. Only the
                        // first returned id is submitted.
                        new File(compressedPath).delete();
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        uploadProof(imageIds.get(0));
                    }

                    @Override
                    public void onError(String msg) {
                        new File(compressedPath).delete();
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onFail() {
                // Falls back to uploading the user's original file. The partial compressed output
                // is deleted, while the file at videoPath is left in place.
                showToast("压缩失败，正在上传原视频");
                new File(compressedPath).delete();
                List<String> list = new ArrayList<>();
                list.add(videoPath);
                UpLoadFilesManager upLoadFilesManager = new UpLoadFilesManager(getHostActivity(),UrlHelp.getBaseUrl()+ApiConfig.getInstance().getUploadPath());
                upLoadFilesManager.uploadFiles(list, new UpLoadFilesManager.UploadFilesListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(List<String> imageIds) {
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                        uploadProof(imageIds.get(0));
                    }

                    @Override
                    public void onError(String msg) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        showToast(msg);
                    }
                });
            }

            @Override
            public void onProgress(float percent) {
                // The percent is truncated, so 42.7 shows as 42.
                compressProgressBar.setProgress((int) percent);
            }
        };
        VideoCompress.compressVideoLow(videoPath, compressedPath, compressionListener);
    }

    private void playExampleVideo() {
        // 不保持进度
        Jzvd.SAVE_PROGRESS = false;
        Jzvd.SAVE_PROGRESS = false;
        // Both players use the JZMediaIjk media interface, but only the example player starts
        // automatically. Clicking its start button begins playback just as a tap would.
        videoplayer.setMediaInterface(JZMediaIjk.class);
        myVideoplayer.setMediaInterface(JZMediaIjk.class);
        // The example path from the bean is turned into a full URL before playback.
        videoplayer.setUp(ApiConfig.getInstance().toFullUrl(proofsBean.getProof_example()), "");
        videoplayer.startButton.performClick();

    }

    /**
     * 懒加载
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The example video starts here rather than in initViews.
        playExampleVideo();
    }


    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected void setToolbar() {
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Gives the player the first chance to handle back, such as leaving fullscreen. The press
        // is consumed when the player handled it.
        if(Jzvd.backPress()){
            return  true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picks are handled. A cancelled pick keeps any earlier videoPath.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    // The selector allows at most one item, so only the first entry matters.
                    LocalMedia localMedia = selectList.get(0);
                    if (localMedia != null) {
                        videoPath = localMedia.getAvailablePath();
                        // The placeholder image is hidden but keeps its space, and the chosen
                        // video plays in the user's player in its place.
                        ivMine.setVisibility(View.INVISIBLE);
                        myVideoplayer.setUp(videoPath, "");
                        myVideoplayer.startButton.performClick();
                    }
                    break;

            }
        }
    }

    /**
     * Submits the proof id and the uploaded file id through a request bound to the fragment
     * lifecycle. A loading dialog shows from onStart and is dismissed on both success and error.
     * On success it posts an event built with 1 that carries position as its message.
     */
    private void uploadProof(String proof) {
        Map<String,String> map=new HashMap<>();
        map.put("id",proofsBean.getId());
        map.put("proof",proof);
        RetrofitRxUtil.getObservable(netApiService.uploadDatas(map),bindLifecycle() )
                .subscribe(new RetrofitRxObserver<Object>() {
                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        DialogManager.getInstance().showLoadingDialog(getHostActivity(), "上传中,请稍候 ...",false);
                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        showToast("提交成功");
                        DialogManager.getInstance().dismissShowing(getHostActivity());
                        MessageEvent<Integer> mEvent= new MessageEvent(1);
                        mEvent.setMessage(position);
                        EventBus.getDefault().post(mEvent);
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments must hold a Serializable under "ProofsBean" and an int under "index".
        // getInt returns 0 when the key is missing.
        proofsBean = (UploadDataModel.ProofsBean) bundle.getSerializable("ProofsBean");
        position = bundle.getInt("index");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases every player once the view is gone, so playback does not outlive the layout.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback while the fragment is not in the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @OnClick({R.id.btn_select, R.id.btn_next, R.id.iv_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the gallery for one video, with size and duration filtering turned on.
            // Recording is capped at 120 seconds and the listing filter at 121. The result returns
            // to onActivityResult under CHOOSE_REQUEST.
            case R.id.btn_select:
                // 从相册选择一个视频
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofVideo())
                        .setSelectorUIStyle(PictureStyleProvider.buildStyle())
                        .setImageEngine(GlideImageLoader.getInstance())
                        .setMaxSelectNum(1)
                        .setOutputCameraDir(SelectorManager.getInstance().getSandboxPath())
                        .setQuerySandboxDir(SelectorManager.getInstance().getSandboxPath())
                        .setSandboxFileEngine(SelectorManager.getInstance().createSandboxEngine())
                        .isFilterSizeDuration(true)
                        .setRecordVideoMaxSecond(120)
                        .setFilterVideoMaxSecond(121)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.btn_next:
                // Compression needs a source file, so next does nothing beyond a toast until a
                // video has been picked.
                if (TextUtils.isEmpty(videoPath)) {
                    showToast("请选择视频");
                    return;
                }
                compressAndUpload();
                break;
        }
    }
}
