/*
 * Shows an example video beside the user's own clip for one training-info item, and submits the
 * chosen clip. Picking a clip in the gallery selector loads it into the upload player and clears
 * the uploaded flag. submit() compresses the clip and uploads the result, or uploads the original
 * if compression fails, while a dialog shows two progress bars. It then sends the returned file
 * URL with the item's ids in a second request. On success it posts a MessageEvent with code 28 and
 * this fragment's index, and any later submit() only reposts that event.
 */
package com.ixvarix.titaidashi.module.newtrain.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.dialog.DualProgressDialog;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.GlideImageLoader;
import com.ixvarix.titaidashi.manager.PictureStyleProvider;
import com.ixvarix.titaidashi.manager.SelectorManager;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.TrainInfoBean;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.net.uploadFilehelp.UpLoadFilesManager;
import com.ixvarix.titaidashi.util.UrlHelp;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.view.player.JZMediaIjk;
import com.ixvarix.videocompress.VideoCompress;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.ProgressListener;
import me.jessyan.progressmanager.body.ProgressInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Expects arguments holding a serializable TrainInfoBean.DataBean under "data" and an int under
 * "index", both read in onCreate before the views are built.
 */
public class InfoUploadVideoFragment extends BaseFragment {
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.video_example)
    JzvdStd videoExample;
    @BindView(R.id.video_upload)
    JzvdStd videoUpload;
    private TrainInfoBean.DataBean dataBean;
    /**
     * Sent as the message of the code-28 event after a successful or repeated submit.
     */
    int index;
    /**
     * Set only after the record request succeeds, and cleared whenever a new clip is picked; while
     * true, submit() skips compression and upload.
     */
    boolean uploaded=false;
    /**
     * Path of the clip chosen in the selector during this session; while it is null or empty,
     * submit() only shows a toast, even if the item already has a video.
     */
    private String videoPath;
    /**
     * Recomputed at the start of each compressAndUploadVideo call and read back in the compression
     * success callback.
     */
    private String compressedVideoPath;
    private DualProgressDialog progressDialog;
    /**
     * The first bar shows compression progress and the second shows upload progress; both stay
     * null until the dialog callback hands them over.
     */
    private NumberProgressBar uploadProgressBar;
    private NumberProgressBar uploadProgressBarSecond;
    /**
     * Compressed copies go to the public Downloads directory, resolved once when the fragment is
     * constructed.
     */
    private String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    @Override
    protected boolean hasToolbar() {
        return false;
    }
    @Override
    public boolean onBackPressed() {
        // Gives the video player the first chance to handle back; when Jzvd.backPress() returns
        // true, this returns true without delegating to the base class.
        if(Jzvd.backPress()){
            return true;
        }
        return super.onBackPressed();
    }
    @Override
    protected boolean isReceiveEvent() {
        return false;
    }

    @Override
    protected void setToolbar() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // dataBean is used without null checks by initVideoPlayers and uploadVideoRecord, so the
        // "data" argument is required.
        dataBean = (TrainInfoBean.DataBean) bundle.getSerializable("data");
        index = bundle.getInt("index");
    }

    @Override
    protected void initViews() {
        super.initViews();
        //监听上传进度
        me.jessyan.progressmanager.ProgressManager.getInstance().addRequestListener(UrlHelp.getBaseUrl()+ApiConfig.getInstance().getUploadPath(),new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                if(uploadProgressBarSecond!=null){
                    uploadProgressBarSecond.setProgress(progressInfo.getPercent());
                }
            }

            @Override
            public void onError(long id, Exception e) {

            }
        });
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // The players are set up on lazy load rather than in initViews, so the example starts
        // playing only when this page is first loaded.
        initVideoPlayers();
    }

    private void initVideoPlayers() {
       // SAVE_PROGRESS is a static on Jzvd, so clearing it affects every player, not just this
       // one.
       Jzvd.SAVE_PROGRESS=false;
       videoExample.setMediaInterface(JZMediaIjk.class);
       videoExample.setUp(ApiConfig.getInstance().toFullUrl(dataBean.getImage()), "");
       // Clicking the start button in code begins playback of the example at once.
       videoExample.startButton.performClick();

       Jzvd.SAVE_PROGRESS=false;
       videoUpload.setMediaInterface(JZMediaIjk.class);
       // If the item already has an uploaded video, the upload player shows that URL as given (the
       // example goes through toFullUrl) and the pick prompt is hidden; otherwise the layout's
       // initial state stays.
       if(dataBean.getInfo()==null||TextUtils.isEmpty(dataBean.getInfo().getImage())){
       }else{
           videoUpload.setVisibility(View.VISIBLE);
           videoUpload.setUp(dataBean.getInfo().getImage(), "");
           llUpload.setVisibility(View.GONE);
       }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whatever video is playing when the fragment leaves the foreground.
        Jzvd.goOnPlayOnPause();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Jzvd.releaseAllVideos();
    }

    public String getTitleName() {
        // Falls back to a fixed title when no item data is present.
        if (dataBean != null)
            return dataBean.getName();
        else
            return "体态评估资料";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_info_video;
    }

    @OnClick({R.id.ll_upload, R.id.video_upload})
    public void onViewClicked(View view) {
        // Both the empty prompt and the upload player open the selector, so tapping an existing
        // video replaces it.
        switch (view.getId()) {
            case R.id.ll_upload:
            case R.id.video_upload:

                // Opens a single-choice video gallery. Recording is capped at 120 seconds and the
                // duration filter at 121, so a clip recorded at the full limit still passes the
                // filter. The result returns through onActivityResult with CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(com.luck.picture.lib.config.SelectMimeType.ofVideo())
                        .setSelectorUIStyle(PictureStyleProvider.buildStyle())
                        .setImageEngine(GlideImageLoader.getInstance())
                        .setMaxSelectNum(1)
                        .setOutputCameraDir(SelectorManager.getInstance().getSandboxPath())
                        .setQuerySandboxDir(SelectorManager.getInstance().getSandboxPath())
                        .setSandboxFileEngine(SelectorManager.getInstance().createSandboxEngine())
                        .isFilterSizeDuration(true)
                        .setRecordVideoMaxSecond(60*2)
                        .setFilterVideoMaxSecond(120+1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);


                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 图片、视频、音频选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first selected item is used; setMaxSelectNum(1) allows at most one.
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                LocalMedia media = selectList.get(0);
                if (media != null) {
                    videoUpload.setVisibility(View.VISIBLE);
                    // This stored path is the file that submit() later compresses, or uploads
                    // as-is if compression fails.
                    videoPath = media.getAvailablePath();
                    videoUpload.setUp(videoPath, "");
                    videoUpload.startButton.performClick();
                    llUpload.setVisibility(View.GONE);
                    // A newly picked clip must be uploaded again, so an earlier success no longer
                    // short-circuits submit().
                    uploaded=false;
                }
            }
        }
    }
    /**
     * Second step of a submit. It sends the user id, the item's id, name and type, and the
     * uploaded file URL (passed in as absolutePath) as form fields, under a loading dialog. On
     * success it posts the code-28 event and marks the clip as uploaded.
     */
    private void uploadVideoRecord(String absolutePath) {
        Map<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put("customers_id", UserSession.getInstance().getUserId());
        // Numeric ids and type are concatenated with an empty string so they go as text.
        stringHashMap.put("zl_id", dataBean.getId() + "");
        stringHashMap.put("name", dataBean.getName());
        stringHashMap.put("type", dataBean.getType() + "");
        stringHashMap.put("image", absolutePath);
        RetrofitRxUtil.getObservable(netApiService.uploadPgDatas(stringHashMap), bindLifecycle()).subscribe(new RetrofitRxObserver<Object>() {
            @Override
            protected void onError(ApiException ex) {
                DialogManager.getInstance().dismissShowing(getHostActivity());
                showToast(ex.getDisPlayMessage());
            }

            @Override
            protected void onStart(Disposable d) {
                DialogManager.getInstance().showLoadingDialog(getHostActivity(),  "上传中,请稍候 ...", false);
            }

            @Override
            protected void onSuccess(BaseModel model) {
                DialogManager.getInstance().dismissShowing(getHostActivity());
                showToast("提交成功");
                DialogManager.getInstance().dismissShowing(getHostActivity());
                MessageEvent messageEvent = new MessageEvent(28);
                messageEvent.setMessage(index);
                EventBus.getDefault().post(messageEvent);
                uploaded=true;
            }

        });
    }
    public void submit() {
        // After a successful upload this only repeats the completion event, without sending the
        // video again.
        if(uploaded){
            DialogManager.getInstance().dismissShowing(getHostActivity());
            MessageEvent messageEvent = new MessageEvent(28);
            messageEvent.setMessage(index);
            EventBus.getDefault().post(messageEvent);
            return;
        }
        if(TextUtils.isEmpty(videoPath)){
            showToast("请选择视频！");
            return;
        }
        compressAndUploadVideo();
    }
    private void compressAndUploadVideo() {

        // The name is VID_ followed by the current time in yyyyMMdd_HHmmss form plus .mp4, placed
        // in the Downloads directory.
        compressedVideoPath = downloadDir + File.separator +"VID_"+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
        // onStart builds and shows the dialog, onProgress feeds the first bar, and onSuccess or
        // onFail start the file upload.
        VideoCompress.compressVideoLow(videoPath, compressedVideoPath, new VideoCompress.CompressListener() {

            @Override
            public void onStart() {
                // The dialog callback is the only place the two bars are obtained, so
                // uploadProgressBar must be set before onProgress or onSuccess use it.
                progressDialog = new DualProgressDialog(getHostActivity(), R.style.useful_dialog)
                        .setTitleAndMessage("视频上传", "上传中，请稍候")
                        .setNames("处理中：", "上传中：")
                        .setCallback(new DualProgressDialog.DualProgressCallback() {
                            @Override
                            public void onProgress(NumberProgressBar firstBar, NumberProgressBar secondBar) {
                                uploadProgressBar = firstBar;
                                uploadProgressBarSecond = secondBar;
                            }
                        });
                progressDialog.setCancelable(false);
                progressDialog.show();
                progressDialog.resetProgress();
            }

            @Override
            public void onProgress(float per) {
                // The float is truncated to int, for example 42.7 sets the bar to 42.
                uploadProgressBar.setProgress((int) per);
            }

            @Override
            public void onSuccess() {
                // Forces the first bar to full before the upload starts.
                uploadProgressBar.setProgress(100);
                List<String> strings = new ArrayList<>();
                strings.add(compressedVideoPath);
                new UpLoadFilesManager(getHostActivity(), UrlHelp.getBaseUrl()+ApiConfig.getInstance().getUploadPath())
                        .uploadFiles(strings, new UpLoadFilesManager.UploadFilesListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onError(String message0) {
                                // The dialog is created in compression onStart, so it exists here;
                                // it is dismissed only while it is still showing.
                                if(progressDialog.isShowing())
                                    progressDialog.dismiss();
                                showToast(message0);
                            }

                            @Override
                            public void onSuccess(List<String> fileUrls) {
                                if(progressDialog.isShowing())
                                    progressDialog.dismiss();
                                // Only the first returned URL is used, since a single file was
                                // sent.
                                uploadVideoRecord(fileUrls.get(0));
                            }
                        });
            }

            @Override
            public void onFail() {
                // A compression failure is not final: the original file at videoPath is uploaded
                // instead, with the same error and success handling.
                showToast("压缩失败，正在上传原视频");
                List<String> strings = new ArrayList<>();
                strings.add(videoPath);
                new UpLoadFilesManager(getHostActivity(), UrlHelp.getBaseUrl()+ApiConfig.getInstance().getUploadPath())
                        .uploadFiles(strings, new UpLoadFilesManager.UploadFilesListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onError(String message0) {
                                if(progressDialog.isShowing())
                                    progressDialog.dismiss();
                                showToast(message0);
                            }

                            @Override
                            public void onSuccess(List<String> fileUrls) {
                                if(progressDialog.isShowing())
                                    progressDialog.dismiss();
                                uploadVideoRecord(fileUrls.get(0));
                            }
                        });
            }
        });

    }
}
