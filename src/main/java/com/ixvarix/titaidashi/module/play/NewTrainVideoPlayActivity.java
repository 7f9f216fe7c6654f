/*
 * Plays a list of training videos passed in through the intent, starting at a chosen index, and
 * keeps a horizontal thumbnail list, an HTML description pane and a download icon in step with the
 * current video. onCreate restores the switch state, builds the adapter and description, then
 * initVideoPlayer packs every video's local-or-remote URL, poster, start offset and title into one
 * JZDataSource so the player can move between items itself. The completion listener and EventBus
 * messages write back playIndex, which refreshDownloadState and the download click both read.
 * Downloads pass a storage permission request, then FileDownloader saves into app-specific
 * external storage, with one shared listener driving a progress dialog. On destroy the activity
 * posts the elapsed minutes over EventBus, pauses downloads and releases all players.
 */
package com.ixvarix.titaidashi.module.play;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.connectsdk.device.ConnectableDevice;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.dialog.SingleProgressDialog;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.NewTrainBean;
import com.ixvarix.titaidashi.module.play.adapter.NewTrainHorizontalVideoViewAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.AppUtil;
import com.ixvarix.titaidashi.util.date.DateUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.ixvarix.titaidashi.util.toast.ToastUtil;
import com.ixvarix.titaidashi.view.MyHorizontalRecyclerView;
import com.ixvarix.titaidashi.view.player.JZMediaIjk;
import com.ixvarix.titaidashi.view.player.MyJzvdStd;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fields such as netApiService, bindLifecycle, connectedDevice and the toolbar views are not
 * declared here and come from BaseMediaPlayerActivity or its ancestors.
 */
public class NewTrainVideoPlayActivity extends BaseMediaPlayerActivity {

    @BindView(R.id.videoplayer)
    MyJzvdStd videoplayer;
    @BindView(R.id.recycler_videos)
    MyHorizontalRecyclerView recyclerVideos;
    @BindView(R.id.tv_video_num)
    TextView tvVideoNum;
    @BindView(R.id.tv_video_point)
    TextView tvVideoPoint;
    @BindView(R.id.sw_flag)
    SwitchView swFlag;
    @BindView(R.id.video_info_down)
    ImageView videoInfoDown;
    @BindView(R.id.btn_play_fullscreen)
    Button btnPlayFullscreen;

    /**
     * Index into videoList of the current video: set from the intent, then overwritten by
     * auto-completion and by EventBus codes 25 and 4, and read by the description, the download
     * state and the download click.
     */
    private int playIndex;
    /**
     * Must be non-null and contain playIndex, because onCreate and initVideoPlayer call size and
     * get on it without checks.
     */
    private List<NewTrainBean.VideoBean> videoList;
    private NewTrainHorizontalVideoViewAdapter videoAdapter;

    /**
     * When true, onCreate reports the next training step to the server once through
     * submitNextTrain.
     */
    private boolean isNext;
    /**
     * These three ids are sent only by submitNextTrain; each is 0 when its extra is absent.
     */
    private int coursesId;
    private int stageId;
    private int dayNum;

    /**
     * Mirrors the shared "flag" preference shown by swFlag; isJump in the completion listener
     * reads the preference directly, not this field.
     */
    private boolean switchFlagOn;
    @Override
    protected void getIntentExtras() {
        // Missing int extras default to 0, so without "index" playback starts at the first video,
        // and isNext defaults to false.
        super.getIntentExtras();
        videoList = (List<NewTrainBean.VideoBean>) getIntent().getSerializableExtra("videolist");
        playIndex = getIntent().getIntExtra("index", 0);
        coursesId = getIntent().getIntExtra("courses_id", 0);
        stageId = getIntent().getIntExtra("stage_id", 0);
        dayNum = getIntent().getIntExtra("day_num", 0);
        isNext = getIntent().getBooleanExtra("isNext", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the playback that onPause suspended through the static Jzvd helper.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        // The session is timed from onCreate to here; the minutes string must parse as an integer,
        // and an event with code 29 is posted only when that value is above zero.
        endTime = System.currentTimeMillis();
        if (startTime != 0 && endTime != 0 && endTime > startTime) {
            String min = DateUtil.getMin(startTime, endTime);
            if (Integer.parseInt(min) > 0) {
                MessageEvent<String> event = new MessageEvent<>(29);
                event.setMessage(DateUtil.getMin(startTime, endTime));
                EventBus.getDefault().post(event);
            }
        }
        // Pauses any task attached to the shared listener so that its callbacks stop driving
        // dialogs for this activity.
        FileDownloader.getImpl().pause(downloadListener);
        super.onDestroy();
        // Static call that releases every Jzvd player, not just this screen's.
        Jzvd.releaseAllVideos();
    }

    /**
     * Zero until onCreate runs; onDestroy skips the report when either time is zero or the span is
     * not positive.
     */
    private long startTime;
    private long endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        // The same "flag" preference is read again on each completion by isJump, so both places
        // stay in step.
        switchFlagOn = SharedPreferencesUtil.getBoolean("flag");
        swFlag.setOpened(switchFlagOn);
        recyclerVideos.setLayoutManager(new LinearLayoutManager(NewTrainVideoPlayActivity.this, LinearLayoutManager.HORIZONTAL, false));
        videoAdapter = new NewTrainHorizontalVideoViewAdapter(this, videoList);
        recyclerVideos.setAdapter(videoAdapter);
        // Highlights the starting item; onAutoCompletion moves the highlight later.
        videoAdapter.setSelectedPosition(playIndex);
        tvVideoNum.setText("共 " + videoList.size() + " 个动作");
        // Renders the current video's HTML point text; GIF images have auto-fix turned off, so
        // only non-GIF images are resized by the library.
        RichText.fromHtml(videoList.get(playIndex).getPoint()).autoPlay(true).singleLoad(false).fix(new SimpleImageFixCallback() {
            @Override
            public void onInit(ImageHolder holder) {
                if (holder.isGif()) {
                    holder.setAutoFix(false);
                }
            }
        }).into(tvVideoPoint);
        initVideoPlayer();
        // Runs after the player is set up, so a failed submit only shows a toast and does not stop
        // playback.
        if (isNext) {
            submitNextTrain();
        }
    }

    /**
     * Builds one data source covering every video so the player can switch items by index, and
     * sets up the poster, the completion and casting listeners and the download icon.
     */
    private void initVideoPlayer() {
        // These are static Jzvd settings, so they apply to every player in the process, not only
        // this one.
        Jzvd.SAVE_PROGRESS = false;
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        videoplayer.setMediaInterface(JZMediaIjk.class);
        LinkedHashMap<String, String> objHdList = new LinkedHashMap<>();
        LinkedHashMap<String, String> objSdList = new LinkedHashMap<>();
        // Both maps are keyed "标清" plus the index; objHdList prefers a file already in the
        // download folder, while objSdList always holds the remote URL.
        for (int i = 0; i < videoList.size(); i++) {
            objSdList.put("标清" + i, ApiConfig.getInstance().toFullUrl(videoList.get(i).getVideo()));
            // This path layout (downloads directory, "titaidashi", then the video value) must
            // match refreshDownloadState and startDownload, or a downloaded file would not be
            // found.
            String pathName = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "/titaidashi" + File.separator + videoList.get(i).getVideo();
            File filePath = new File(pathName);
            if (filePath.exists()) {
                objHdList.put("标清" + i, filePath.getPath());
            } else {
                objHdList.put("标清" + i, ApiConfig.getInstance().toFullUrl(videoList.get(i).getVideo()));
            }
        }
        // Positional payload for the player: slot 0 holds 2, 1 the preferred URL map, 2 the poster
        // URLs, 3 the start offsets, 4 the titles and 5 the remote URL map; any reader of
        // jzDataSource.objects depends on this order.
        Object[] objects = new Object[6];
        objects[0] = 2;
        objects[1] = objHdList;
        ArrayList objectImageList = new ArrayList();
        ArrayList objectPointList = new ArrayList();
        ArrayList objectTitleList = new ArrayList();
        for (int i = 0; i < videoList.size(); i++) {
            objectImageList.add(ApiConfig.getInstance().toFullUrl(videoList.get(i).getImage()));
            // Each start offset is built from the video's piantou minute and second fields, in the
            // same order as the URL keys.
            objectPointList.add(DateUtil.getMillSeconds(videoList.get(i).getPiantou_min(), videoList.get(i).getPiantou_sec()));
            objectTitleList.add(videoList.get(i).getName());
        }
        objects[2] = objectImageList;
        objects[3] = objectPointList;
        objects[4] = objectTitleList;
        objects[5] = objSdList;
        // The first URL comes from objHdList, so a downloaded copy of the starting video plays
        // from local storage.
        JZDataSource jzDataSource = new JZDataSource(objHdList.get("标清" + playIndex));
        jzDataSource.looping = false;
        jzDataSource.currentUrlIndex = 0;
        jzDataSource.headerMap.put("key", "value");
        jzDataSource.objects = objects;
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        // Poster of the starting video, cached on disk in both original and transformed form and
        // center-cropped into the player.
        Glide.with(this).asBitmap().load(ApiConfig.getInstance().toFullUrl(videoList.get(playIndex).getImage()))
                .apply(options).into(videoplayer.posterImageView);

        // Set before setUp so the player already has the listener when playback starts.
        videoplayer.setOnComletionListener(completionListener);
        videoplayer.setUp(jzDataSource, Jzvd.SCREEN_NORMAL);
        // Starts the item at playIndex from the payload rather than relying only on the single URL
        // given to the data source.
        videoplayer.playVideo(playIndex);
        // When the player raises its casting callback, the activity drops the current casting
        // device.
        videoplayer.setonProjectionListener(new MyJzvdStd.onProjectionListener() {
            @Override
            public void projection() {
                disconnectDevice();
            }
        });
        // 检查是否已下载
        refreshDownloadState();
    }

    /**
     * isPay and isTry always return false here; isJump re-reads the preference on each call, so a
     * switch toggle applies from the next completion onward.
     */
    private MyJzvdStd.onComletionListener completionListener = new MyJzvdStd.onComletionListener() {
        @Override
        public boolean isPay() {
            return false;
        }

        @Override
        public boolean isTry() {
            return false;
        }

        @Override
        public boolean isJump() {
            return SharedPreferencesUtil.getBoolean("flag");
        }

        @Override
        public void onAutoCompletion(int curIndex) {
            // The player reports which item it moved to; the list, description and download icon
            // are then synced to that index.
            playIndex = curIndex;
            videoAdapter.setSelectedPosition(curIndex);
            recyclerVideos.smoothScrollToPosition(curIndex);

            // 设置视频详情
            RichText.fromHtml(videoList.get(curIndex).getPoint()).autoPlay(true).singleLoad(false).fix(new SimpleImageFixCallback() {
                @Override
                public void onInit(ImageHolder holder) {
                    if (holder.isGif()) {
                        holder.setAutoFix(false);
                    }
                }
            }).into(tvVideoPoint);
            // 检查下载状态
            refreshDownloadState();
        }
    };

    /**
     * Result of the last refreshDownloadState; the download click uses it to refuse a second
     * download of the same video.
     */
    private boolean currentVideoDownloaded;

    /**
     * Views may already be unbound or the list absent, so the method returns early and leaves the
     * icon unchanged.
     */
    private void refreshDownloadState() {
        if (videoInfoDown == null || videoList == null) {
            return;
        }

        // 检查是否已下载
        if (!TextUtils.isEmpty(videoList.get(playIndex).getVideo())) {
            String pathName = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "/titaidashi" + File.separator + videoList.get(playIndex).getVideo();
            File filePath = new File(pathName);
            if (filePath.exists()) {
                currentVideoDownloaded = true;
                videoInfoDown.setImageResource(R.mipmap.icon_down_select);
                return;
            }
        }
        currentVideoDownloaded = false;
        videoInfoDown.setImageResource(R.mipmap.icon_dowm_unselect);
    }

    /**
     * One instance serves every download and is also the handle onDestroy pauses by.
     */
    private FileDownloadListener downloadListener = new FileDownloadListener() {

        // Filled in asynchronously by the progress dialog's callback; progress updates are dropped
        // until it arrives.
        NumberProgressBar progressBar;

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Dismisses the loading dialog shown in checkPermissionAndDownload before replacing it
            // with the progress dialog.
            DialogManager.getInstance().dismissShowing(NewTrainVideoPlayActivity.this);
            DialogManager.getInstance().showImageProgressDialog(NewTrainVideoPlayActivity.this, false, new SingleProgressDialog.ProgressCallback() {
                @Override
                public void onProgress(NumberProgressBar numberProgressBar) {
                    progressBar = numberProgressBar;
                }
            });
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (progressBar != null) {
                // Max is reset on every update because totalBytes is only known once the transfer
                // reports it.
                progressBar.setMax(totalBytes);
                progressBar.setProgress(soFarBytes);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            showToast("下载成功");
            DialogManager.getInstance().dismissShowing(NewTrainVideoPlayActivity.this);
            // Recheck the file so the icon turns selected and currentVideoDownloaded becomes true.
            refreshDownloadState();
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            showToast("下载失败，请重试");
            DialogManager.getInstance().dismissShowing(NewTrainVideoPlayActivity.this);
        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }
    };


    /**
     * Creates the "titaidashi" folder in the app's downloads directory if needed, then saves the
     * URL's content under fileName, the same name refreshDownloadState looks for.
     */
    private void startDownload(String url, String fileName) {
        File pathFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/titaidashi");
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        File filePath = new File(pathFile, fileName);
        FileDownloader.getImpl().create(url)
                .setPath(filePath.getPath())
                .setListener(downloadListener).start();
    }

    @Override
    public void handleDisconnected(ConnectableDevice device) {
        super.handleDisconnected(device);
        ToastUtil.showInfoToast("投屏已断开连接！");
        if (videoplayer != null) {
            videoplayer.setTv(null);
        }
    }

    @Override
    public void handleRegistered(ConnectableDevice device) {
        super.handleRegistered(device);
        if (videoplayer != null) {
            videoplayer.setTv(connectedDevice);
        }
    }

    @Override
    public void handleConnectFailed(ConnectableDevice device) {
        super.handleConnectFailed(device);
        ToastUtil.showInfoToast("投屏连接失败！");
        if (videoplayer != null) {
            videoplayer.setTv(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd handles the press itself when it can, for example by leaving fullscreen, and only
        // otherwise does the activity close.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_video_play;
    }


    @Override
    public boolean isImmersionBar() {
        return true;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("训练计划");
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    /**
     * 区分EventBus的使用
     */
    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    @Override
    protected boolean isOrientation() {
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        int eventCode = event.getCode();
        switch (eventCode) {
            case 25:
                playIndex = (int) event.getMessage();
                break;
            case 4:
                playIndex = (int) event.getMessage();
                videoplayer.playVideo(playIndex);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_play_fullscreen, R.id.sw_flag, R.id.video_info_down})
    public void onViewClicked(View view) {
        // Repeated taps inside AppUtil's window are ignored for all three views.
        if (AppUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_play_fullscreen:
                // Reuses the player's own fullscreen button so its fullscreen handling runs
                // unchanged.
                videoplayer.fullscreenButton.performClick();
                break;
            case R.id.sw_flag:
                // Reads the switch after it has toggled, persists it for isJump, then replays the
                // current item.
                switchFlagOn = swFlag.isOpened();
                SharedPreferencesUtil.saveBoolean("flag", switchFlagOn);
                videoplayer.playVideo(playIndex);
                break;
            case R.id.video_info_down:
                if (videoList != null) {
                    if (currentVideoDownloaded) {
                        showToast("视频已下载！");
                    } else {
                        // A non-empty video value serves both as the path appended to the server
                        // URL and as the local file name.
                        if (!TextUtils.isEmpty(videoList.get(playIndex).getVideo())) {
                            checkPermissionAndDownload(ApiConfig.getInstance().toFullUrl(videoList.get(playIndex).getVideo()),
                                    videoList.get(playIndex).getVideo());
                        } else {
                            showToast("下载路径获取失败！");
                        }
                    }
                }
                break;
        }
    }


    /**
     * Only on grant does it pause playback, show a non-cancelable loading dialog that the
     * listener's pending step later replaces, and start the download; on denial only a toast is
     * shown.
     */
    private void checkPermissionAndDownload(String url, String fileName) {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        Jzvd.goOnPlayOnPause();
                        DialogManager.getInstance().showLoadingDialog(NewTrainVideoPlayActivity.this, "下载中，请稍候...", false);
                        startDownload(url, fileName);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showToast("下载失败，请打开储存权限！");
                    }
                });
    }


    /**
     * Sends the user id with the day, course and stage ids; on success posts an event with code
     * 30, and on error shows the server's display message.
     */
    private void submitNextTrain() {
        Map<String, String> map = new HashMap<>();
        map.put("customer_id", UserSession.getInstance().getUserId());
        map.put("day", dayNum + "");
        map.put("courses_id", coursesId + "");
        map.put("stage_id", stageId + "");
        // bindLifecycle ties the request to this activity's lifecycle.
        RetrofitRxUtil.getObservable(netApiService.setNewTrainNext(map), bindLifecycle())
                .subscribe(new RetrofitRxObserver<BaseModel>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onSuccess(BaseModel data) {
                        EventBus.getDefault().post(new MessageEvent<>(30));
                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                    }
                });
    }

    /**
     * Sends the video id for the user; on success marks that entry's is_gk as 1 and redraws its
     * row, silently ignoring any exception such as an out-of-range position.
     */
    private void markVideoWatched(int position, String videoId) {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", UserSession.getInstance().getUserId());
        params.put("videoid", videoId);
        RetrofitRxUtil.getObservable(netApiService.setVideoLook(params), bindLifecycle())
                .subscribe(new RetrofitRxObserver<Object>() {
                    @Override
                    protected void onStart(Disposable disposable) {

                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        try {
                            if (videoList != null) {
                                videoList.get(position).setIs_gk(1);
                                videoAdapter.notifyItemChanged(position);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                    }
                });
    }

}
