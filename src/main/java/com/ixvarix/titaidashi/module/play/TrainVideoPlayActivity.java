/*
 * Plays a list of training videos in one player and keeps the UI around it in step: a horizontal
 * strip for picking a video, a rich-text panel with the selected video's points, a skip switch, a
 * download icon and a fullscreen button. onCreate fills the strip and text, then setupPlayer packs
 * every item's source, cover, piantou timing and name into one data source and starts at
 * currentIndex. currentIndex is the shared position read by the strip, the player, the download
 * code and the event handler; the player's onAutoCompletion, events 4 and 25 and the constructor
 * extras all set it. Downloads go to a titaidashi folder under the app's external Downloads
 * directory, and setupPlayer plays a file found there instead of the remote URL. When the activity
 * is destroyed, the minutes spent on this screen are posted on EventBus under playType.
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

import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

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
import com.ixvarix.titaidashi.model.SaveVideoPlayBean;
import com.ixvarix.titaidashi.model.TrainContentModel;
import com.ixvarix.titaidashi.module.play.adapter.TrainHorizontalVideoViewAdapter;
import com.ixvarix.titaidashi.util.AppUtil;
import com.ixvarix.titaidashi.util.GsonUtil;
import com.ixvarix.titaidashi.util.StringUtils;
import com.ixvarix.titaidashi.util.date.DateUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.ixvarix.titaidashi.util.toast.ToastUtil;
import com.ixvarix.titaidashi.view.MyHorizontalRecyclerView;
import com.ixvarix.titaidashi.view.player.JZMediaIjk;
import com.ixvarix.titaidashi.view.player.MyJzvdStd;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainVideoPlayActivity extends BaseMediaPlayerActivity {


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
    @BindView(R.id.btn_play_fullscreen)
    Button btnPlayFullscreen;
    @BindView(R.id.video_info_down)
    ImageView videoInfoDown;
    /**
     * Items from the "videolist" extra; onCreate and setupPlayer index it without a null check, so
     * the activity needs that extra, and currentIndex must stay inside its size.
     */
    private List<TrainContentModel.TrainBean.TrainsBean> videoList;
    private TrainHorizontalVideoViewAdapter videoAdapter;
    /**
     * currentIndex starts from the "index" extra (default 0); playType comes from "type" and
     * becomes the code of the watched-time event.
     */
    private int currentIndex, playType;
    /**
     * Mirrors the "flag" preference and the switch state.
     */
    private boolean skipEnabled;
    /**
     * startTime is set in onCreate and endTime in onDestroy; together they give the minutes
     * reported on exit.
     */
    private long startTime, endTime;
    /**
     * Set only by updateDownloadState; the download click reads it to avoid fetching a file that
     * is already on disk.
     */
    private boolean currentVideoDownloaded; // 当前选中视频是否已经下载
    private String trainId; // 训练计划id
    /**
     * From the "day" extra; saved with trainId in each watched-video record.
     */
    private int day;

    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
        // Unchecked cast, so the extra must be a serializable list of TrainsBean.
        videoList = (List<TrainContentModel.TrainBean.TrainsBean>) getIntent().getSerializableExtra("videolist");
        currentIndex = getIntent().getIntExtra("index", 0);
        playType = getIntent().getIntExtra("type", 0);
        day = getIntent().getIntExtra("day", 0);
        trainId = getIntent().getStringExtra("trainid");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_video_play;
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("训练计划");
    }

    /**
     * Callback the player queries; isJump reads the "flag" preference on every call, so a switch
     * change applies without rebuilding the listener, while isTry and isPay always answer false
     * here.
     */
    private MyJzvdStd.onComletionListener completionListener = new MyJzvdStd.onComletionListener() {
        @Override
        public boolean isJump() {
            return SharedPreferencesUtil.getBoolean("flag");
        }

        @Override
        public boolean isTry() {
            return false;
        }

        @Override
        public boolean isPay() {
            return false;
        }

        @Override
        public void onAutoCompletion(int index) {
            // currentIndex is set first because updateDownloadState, called at the end, reads it
            // to pick the file to check.
            currentIndex = index;
            videoAdapter.setSelectedPosition(index);
            recyclerVideos.smoothScrollToPosition(index);
            RichText.fromHtml(videoList.get(index).getPoint())// 设置文本
                    .autoPlay(true)
                    .singleLoad(false)
                    .fix(new SimpleImageFixCallback() {
                        @Override
                        public void onInit(ImageHolder i) {
                            // GIF images get auto-fix turned off, and other images keep RichText's
                            // default fixing.
                            if (i.isGif()) {
                                i.setAutoFix(false);
                            }
                        }
                    })
                    .into(tvVideoPoint);
            updateDownloadState();
        }
    };

    /**
     * One listener for every download task: pending swaps the loading dialog for a progress
     * dialog, progress moves its bar, and completed or error closes it; onDestroy pauses tasks by
     * this same listener.
     */
    private FileDownloadListener downloadListener = new FileDownloadListener() {
        // Filled by the dialog's callback; it stays null until then, and progress skips updates
        // while it is null.
        NumberProgressBar progressBar;

        @Override
        protected void pending(BaseDownloadTask task, int soFar, int total) {
            // Closes the loading dialog opened in onGranted, so only the progress dialog remains.
            DialogManager.getInstance().dismissShowing(TrainVideoPlayActivity.this);
            DialogManager.getInstance().showImageProgressDialog(TrainVideoPlayActivity.this, false, new SingleProgressDialog.ProgressCallback() {
                @Override
                public void onProgress(NumberProgressBar dialog_progress) {
                    progressBar = dialog_progress;
                }
            });
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFar, int total) {
            if (progressBar != null) {
                // The max is reset on each callback from the task's total, so the bar shows soFar
                // against total; for example, 5 of 20 MB fills a quarter.
                progressBar.setMax(total);
                progressBar.setProgress(soFar);
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            showToast("下载成功");
            DialogManager.getInstance().dismissShowing(TrainVideoPlayActivity.this);
            // Re-checking the disk flips the icon and currentVideoDownloaded to the downloaded
            // state; the local copy is picked for playback only when setupPlayer runs, which
            // happens from onCreate.
            updateDownloadState();
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFar, int total) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // On failure the icon and currentVideoDownloaded stay as they were.
            showToast("下载失败，请重试");
            DialogManager.getInstance().dismissShowing(TrainVideoPlayActivity.this);
        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }
    };

    /**
     * 更新下载状态
     */
    private void updateDownloadState() {
        // Returns before the views are bound or when there is no list.
        if (null == videoInfoDown || videoList == null) return;
        // An item with no video name counts as not downloaded.
        if (TextUtils.isEmpty(videoList.get(currentIndex).getVideo())) {
            currentVideoDownloaded = false;
            videoInfoDown.setImageResource(R.mipmap.icon_dowm_unselect);
            return;
        }

        // 检查视频是否已经下载
        String videoName = videoList.get(currentIndex).getVideo();
        // Must build the same path as startDownload and setupPlayer; for a name "a.mp4" it points
        // to titaidashi/a.mp4 under the Downloads files directory, since File collapses the
        // doubled separator.
        String localPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "/titaidashi" + File.separator + videoName;
        File file = new File(localPath);
        if (file.exists()) {
            currentVideoDownloaded = true;
            videoInfoDown.setImageResource(R.mipmap.icon_down_select);
        } else {
            currentVideoDownloaded = false;
            videoInfoDown.setImageResource(R.mipmap.icon_dowm_unselect);
        }
    }

    /**
     * Creates the titaidashi folder when it is missing, then starts a FileDownloader task that
     * writes to saveDir/name and reports to downloadListener.
     */
    private void startDownload(String url, String name) {
        File saveDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/titaidashi");
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        File videoFile = new File(saveDir, name);
        FileDownloader.getImpl().create(url).setPath(videoFile.getPath()).setListener(downloadListener).start();
    }

    /**
     * Asks XXPermissions for WRITE_EXTERNAL_STORAGE; only on grant is playback paused, the loading
     * dialog shown and the download started, and a denial only shows a toast.
     */
    private void requestStoragePermissionAndDownload(String url, String name) {
        XXPermissions.with(TrainVideoPlayActivity.this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        Jzvd.goOnPlayOnPause();
                        DialogManager.getInstance().showLoadingDialog(TrainVideoPlayActivity.this, "下载中，请稍候...", false);
                        startDownload(url, name);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showToast("下载失败，请打开储存权限！");
                    }
                });
    }

    private void setupPlayer() {
        // 不保存播放进度
        Jzvd.SAVE_PROGRESS = false;
        // Fullscreen uses sensor landscape, so either landscape side works.
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

        videoplayer.setMediaInterface(JZMediaIjk.class);
        // The first map holds what to play, keyed "标清" plus index: a local path when the file
        // exists, else the full remote URL. The second map always holds remote URLs. With three
        // videos where only the second is downloaded, the first map holds remote, local path,
        // remote in list order, which LinkedHashMap keeps.
        LinkedHashMap objectObjectLinkedHashMap = new LinkedHashMap();
        LinkedHashMap objectObjectLinkedHashMap1 = new LinkedHashMap();
        for (int i = 0; i < videoList.size(); i++) {
            objectObjectLinkedHashMap1.put("标清" + i, ApiConfig.getInstance().toFullUrl(videoList.get(i).getVideo()));
            String localPath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "/titaidashi" + File.separator + videoList.get(i).getVideo();
            File localVideo = new File(localPath);
            if (localVideo.exists()) {
                objectObjectLinkedHashMap.put("标清" + i, localVideo.getPath());
            } else {
                objectObjectLinkedHashMap.put("标清" + i, ApiConfig.getInstance().toFullUrl(videoList.get(i).getVideo()));
            }
        }
        // Slot 0 holds 2, slot 1 the play map, slots 2 to 4 per-item cover URLs,
        // DateUtil.getMillSeconds of getPiantou_min and getPiantou_sec, and names, and slot 5 the
        // remote map; every list follows videoList order.
        Object[] objects = new Object[6];
        objects[0] = 2;
        objects[1] = objectObjectLinkedHashMap;
        objects[2] = new ArrayList<>();
        objects[3] = new ArrayList<>();
        objects[4] = new ArrayList<>();
        objects[5] = objectObjectLinkedHashMap1;
        for (int i = 0; i < videoList.size(); i++) {
            ((ArrayList) objects[2]).add(ApiConfig.getInstance().toFullUrl(videoList.get(i).getImage()));
            ((ArrayList) objects[3]).add(DateUtil.getMillSeconds(videoList.get(i).getPiantou_min(), videoList.get(i).getPiantou_sec()));
            ((ArrayList) objects[4]).add(videoList.get(i).getName());
        }
        // The starting URL is the current item's entry in the play map, so a downloaded start
        // video plays from disk.
        JZDataSource vds = new JZDataSource((String) objectObjectLinkedHashMap.get("标清" + currentIndex));
        vds.looping = false;
        vds.currentUrlIndex = 0;
        vds.headerMap.put("key", "value");
        vds.objects = objects;
        RequestOptions cover = new RequestOptions();
        cover.diskCacheStrategy(DiskCacheStrategy.ALL);
        cover.centerCrop();
        // The current item's cover is loaded into the poster, center-cropped and cached on disk.
        Glide.with(this)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(videoList.get(currentIndex).getImage()))
                .apply(cover)
                .into(videoplayer.posterImageView);
        // The completion and projection listeners are set on the player; the projection callback
        // disconnects the cast device through the base class.
        videoplayer.setOnComletionListener(completionListener);
        videoplayer.setUp(vds, 0);
        videoplayer.playVideo(currentIndex);
        videoplayer.setonProjectionListener(new MyJzvdStd.onProjectionListener() {
            @Override
            public void projection() {
                disconnectDevice();
            }
        });
        // Sets the download icon for the starting video.
        updateDownloadState();
    }

    @Override
    public void handleRegistered(ConnectableDevice device) {
        super.handleRegistered(device);
        if (videoplayer != null) {
            videoplayer.setTv(connectedDevice);
        }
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
    public void handleConnectFailed(ConnectableDevice device) {
        super.handleConnectFailed(device);
        ToastUtil.showInfoToast("投屏连接失败！");
        if (videoplayer != null) {
            videoplayer.setTv(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself, and then the
        // activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses and resumes with the activity.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        endTime = System.currentTimeMillis();
        // Minutes are posted only when both times are set, end is after start and DateUtil.getMin
        // parses to more than 0; the event's code is playType and its message the minute string.
        if (startTime != 0 && endTime != 0 && endTime > startTime && Integer.parseInt(DateUtil.getMin(startTime, endTime)) > 0) {
            MessageEvent event = new MessageEvent(playType);
            event.setMessage(DateUtil.getMin(startTime, endTime));
            EventBus.getDefault().post(event);
        }
        // Pauses tasks using downloadListener so their callbacks stop touching this activity's
        // dialogs.
        FileDownloader.getImpl().pause(downloadListener);
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Code 4 switches to the index in the message and plays it. Code 25,
     * when the item's Is_gk is 0, appends a SaveVideoPlayBean with trainId, day and video name to
     * the JSON list stored under the user id, then sets Is_gk to 1 so a repeat event for that item
     * adds no second record.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getCode()) {
            case 4:
                // The message must be an Integer, or the cast throws.
                currentIndex = (int) event.getMessage();
                videoplayer.playVideo(currentIndex);
                break;
            case 25:
                currentIndex = (int) event.getMessage();
                // Any exception here, such as a bad index or JSON that fails to parse, is
                // swallowed and the event has no effect.
                try {
                    if (videoList != null && videoList.get(currentIndex).getIs_gk() == 0) {
                        String jsonStr = SharedPreferencesUtil.getString(UserSession.getInstance().getUserId());
                        List<SaveVideoPlayBean> list;
                        if (!StringUtils.isEmpty(jsonStr)) {
                            list = GsonUtil.gsonToList(jsonStr, SaveVideoPlayBean.class);
                        } else {
                            list = new ArrayList<>();
                        }
                        SaveVideoPlayBean playBean = new SaveVideoPlayBean();
                        playBean.setTrainId(trainId);
                        playBean.setDay(day);
                        playBean.setName(videoList.get(currentIndex).getVideo());
                        list.add(playBean);
                        SharedPreferencesUtil.saveString(UserSession.getInstance().getUserId(), GsonUtil.toJsonString(list));
                        videoList.get(currentIndex).setIs_gk(1);
                        videoAdapter.notifyItemChanged(currentIndex);
                    }
                } catch (Exception e) {
                }

                break;
        }
    }

    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startTime = System.currentTimeMillis();
        skipEnabled = SharedPreferencesUtil.getBoolean("flag");
        swFlag.setOpened(skipEnabled);
        recyclerVideos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoAdapter = new TrainHorizontalVideoViewAdapter(this, videoList);
        recyclerVideos.setAdapter(videoAdapter);
        videoAdapter.setSelectedPosition(currentIndex);
        tvVideoNum.setText("共 " + videoList.size() + " 个动作");
        RichText.fromHtml(videoList.get(currentIndex).getPoint())// 设置文本
                .autoPlay(true)
                .singleLoad(false)
                .fix(new SimpleImageFixCallback() {
                    @Override
                    public void onInit(ImageHolder i) {
                        if (i.isGif()) {
                            i.setAutoFix(false);
                        }
                    }
                })
                .into(tvVideoPoint);
        setupPlayer();
    }

    @Override
    public boolean isImmersionBar() {
        return true;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isOrientation() {
        return true;
    }

    /**
     * Fast repeated clicks are ignored. The switch saves its state to "flag" and restarts the
     * current video so the skip setting takes effect. The download icon shows a toast if the file
     * exists, or else asks for permission and downloads the full URL under the bare video name.
     * The fullscreen button clicks the player's own fullscreen button.
     */
    @OnClick({R.id.sw_flag, R.id.video_info_down, R.id.btn_play_fullscreen})
    public void onViewClicked(View view) {
        if (AppUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.sw_flag:
                skipEnabled = swFlag.isOpened();
                SharedPreferencesUtil.saveBoolean("flag", skipEnabled);
                videoplayer.playVideo(currentIndex);
                break;
            case R.id.video_info_down:
                if (videoList != null) {
                    if (currentVideoDownloaded) {
                        showToast("视频已下载！");
                    } else {
                        // 任何下载需要判断权限
                        if (!TextUtils.isEmpty(videoList.get(currentIndex).getVideo())) {
                            requestStoragePermissionAndDownload(ApiConfig.getInstance().toFullUrl(videoList.get(currentIndex).getVideo()), videoList.get(currentIndex).getVideo());
                        } else {
                            showToast("下载路径获取失败！");
                        }
                    }
                }
                break;
            case R.id.btn_play_fullscreen:
                videoplayer.fullscreenButton.performClick();
                break;
            default:
                break;
        }
    }
}
