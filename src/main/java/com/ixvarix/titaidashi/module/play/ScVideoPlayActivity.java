/*
 * Plays a list of training-course videos, lets the user pick or auto-advance between clips, and
 * downloads the current clip for offline playback. The video list and starting index come from the
 * intent and drive every part of the screen. That includes the horizontal clip strip, the
 * rich-text notes, the player's data source and the download icon. The onCreate method sets up the
 * player through initPlayer. After that, the current index is changed by strip events received
 * over EventBus and by the player's auto-completion callback. Downloads go through a permission
 * check, the file downloader and a progress dialog, and a finished download refreshes the icon
 * state. Cast-device connection callbacks pass the connected device to the player or clear it.
 */
package com.ixvarix.titaidashi.module.play;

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
import com.ixvarix.titaidashi.model.SpecializedCourse;
import com.ixvarix.titaidashi.module.play.adapter.ScHorizontalVideoViewAdapter;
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
 * Project：titaidashi<br>
 * 描述：视频播放界面
 */

public class ScVideoPlayActivity extends BaseMediaPlayerActivity {


    @BindView(R.id.videoplayer)
    MyJzvdStd videoplayer;
    @BindView(R.id.recycler_videos)
    MyHorizontalRecyclerView recyclerVideos;
    @BindView(R.id.tv_video_num)
    TextView tvVideoNum;
    @BindView(R.id.tv_video_point)
    TextView tvVideoPoint;
    @BindView(R.id.sw_flag)
    SwitchView swFlag; //播完自动进入下一节
    @BindView(R.id.video_info_down)
    ImageView videoInfoDown;
    @BindView(R.id.btn_play_fullscreen)
    Button btnPlayFullscreen;
    /**
     * Every index-based lookup in this screen reads from this list, so it must be non-null and
     * non-empty once onCreate runs.
     */
    private List<SpecializedCourse.DataBean.VideoDataBean> videoList; //视频列表
    /**
     * Starts from the intent's index extra and is moved by EventBus events and by player
     * auto-completion. Download, notes and icon lookups all use it.
     */
    private int currentIndex;//当前位置
    private ScHorizontalVideoViewAdapter adapter;
    /**
     * Holds the auto-next choice read from or written to the "flag" preference. The completion
     * listener reads the preference itself rather than this field.
     */
    private boolean flagOpened;
    /**
     * When true, onCreate skips the request that opens the next day.
     */
    private boolean isTop; //置顶视频
    /**
     * These timestamps are set in onCreate and onDestroy, and their difference is reported as
     * viewing time.
     */
    private long startTime, endTime; //起始时间
    /**
     * All three are sent unchanged as parameters of the open-next-day request.
     */
    private String mId, stageId, dayId; //处理请求参数


    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_video_play;
    }

    @Override
    public boolean isImmersionBar() {
        return true;
    }


    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
        // The cast assumes the extra was stored as a serializable list of video beans.
        videoList = (List<SpecializedCourse.DataBean.VideoDataBean>) getIntent().getSerializableExtra("videolist");
        currentIndex = getIntent().getIntExtra("index", 0);
        isTop = getIntent().getBooleanExtra("isTop", false);
        mId = getIntent().getStringExtra("m_id");
        stageId = getIntent().getStringExtra("stage_id");
        dayId = getIntent().getStringExtra("day_id");
    }


    @Override
    protected boolean isReceiveEvent() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The entry time is paired with endTime in onDestroy.
        startTime = System.currentTimeMillis();
        flagOpened = SharedPreferencesUtil.getBoolean("flag"); //播完是否自动进入下一个动作
        swFlag.setOpened(flagOpened);

        recyclerVideos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        adapter = new ScHorizontalVideoViewAdapter(this, videoList);
        recyclerVideos.setAdapter(adapter);
        // Highlights the starting clip in the strip before the player starts on the same index.
        adapter.setSelectedPosition(currentIndex);
        tvVideoNum.setText("共 " + videoList.size() + " 个动作");
        // Renders the current clip's HTML notes into the text view. GIF images have auto-fix
        // turned off, which leaves their sizing unchanged. The same chain runs again in
        // onAutoCompletion when the clip changes.
        RichText
                .fromHtml(videoList.get(currentIndex).getPoint())
                .autoPlay(true)
                .singleLoad(false)
                .fix(new SimpleImageFixCallback() {
                    @Override
                    public void onInit(ImageHolder holder) {
                        if (holder.isGif()) {
                            holder.setAutoFix(false);
                        }
                    }
                })
                .into(tvVideoPoint);
        initPlayer();

        // Only non-pinned videos notify the server that the next day can be opened.
        if (!isTop) {
            requestOpenNextDay();
        }
    }


    @Override
    protected void onDestroy() {
        // Viewing time is posted only when the end time is after the start time and
        // DateUtil.getMin reports at least one minute. The event carries the elapsed value that
        // DateUtil.getSecond gives for the same span.
        endTime = System.currentTimeMillis();
        if (startTime != 0 && endTime != 0 && endTime > startTime) {
            if (Integer.parseInt(DateUtil.getMin(startTime, endTime)) > 0) {
                MessageEvent event = new MessageEvent(23);
                event.setMessage(DateUtil.getSecond(startTime, endTime));
                EventBus.getDefault().post(event);
            }
        }
        // Pauses any download tied to this listener so that it stops calling back into a destroyed
        // activity.
        FileDownloader.getImpl().pause(downloadListener);
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    /**
     * 监听EventBus事件并进行处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Code 4 switches playback to the index carried in the event. Code 25 marks the video at
        // that index as watched on the server. Both codes update currentIndex first.
        switch (event.getCode()) {
            case 4:
                currentIndex = (int) event.getMessage();
                videoplayer.playVideo(currentIndex);
                break;

            case 25:  //标记跟练
                currentIndex = (int) event.getMessage();
                markVideoWatched(currentIndex, videoList.get(currentIndex).getId());
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }


    @Override
    public void onBackPressed() {
        // Lets the player consume Back first, for example to leave fullscreen. The activity closes
        // only when the player does not handle it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.btn_play_fullscreen, R.id.sw_flag, R.id.video_info_down})
    public void onViewClicked(View view) {
        // A fast repeat tap on the same view is ignored.
        if (AppUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_play_fullscreen: //全屏播放
                // Delegates to the player's own fullscreen button, so the behaviour matches
                // tapping it inside the player.
                videoplayer.fullscreenButton.performClick();
                break;
            case R.id.sw_flag: //播完是否自动进入下一个动作
                // Reads the switch's new state, persists it, and restarts the current clip so the
                // player picks up the setting.
                flagOpened = swFlag.isOpened();
                SharedPreferencesUtil.saveBoolean("flag", flagOpened);
                videoplayer.playVideo(currentIndex);
                break;

            case R.id.video_info_down: //下载
                if (videoList != null) {
                    // The flag is set by updateDownloadIcon, so an already-present local file
                    // blocks a second download.
                    if (isDownloaded) {
                        showToast("视频已下载！");
                    } else {
                        if (!TextUtils.isEmpty(videoList.get(currentIndex).getVideo())) {
                            // Passes the full URL for fetching and the raw relative video path as
                            // the file name, so the saved file lands where updateDownloadIcon and
                            // initPlayer look for it.
                            checkPermissionAndDownload(ApiConfig.getInstance().toFullUrl(videoList.get(currentIndex).getVideo()),
                                    videoList.get(currentIndex).getVideo());
                        } else {
                            showToast("下载路径获取失败！");
                        }
                    }
                }
                break;
        }
    }

    //记录当前下载状态
    private boolean isDownloaded;

    /**
     * 更新下载图标状态
     */
    private void updateDownloadIcon() {
        // The method may run after the views are unbound or before the list is loaded, and this
        // guard returns early in both cases.
        if (videoInfoDown == null || videoList == null) return;

        if (!TextUtils.isEmpty(videoList.get(currentIndex).getVideo())) { //判断本地是否已下载文件，已经下载则不再执行下载
            // Builds the same path that downloadVideo writes to: the app-specific Downloads
            // folder, then the titaidashi folder, then the video path.
            String filePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator +
                    "/titaidashi" + File.separator + videoList.get(currentIndex).getVideo();
            if (new File(filePath).exists()) {  //文件存在
                isDownloaded = true;
                videoInfoDown.setImageResource(R.mipmap.icon_down_select);
            } else {
                isDownloaded = false;
                videoInfoDown.setImageResource(R.mipmap.icon_dowm_unselect);
            }
        } else {
            isDownloaded = false;
            videoInfoDown.setImageResource(R.mipmap.icon_dowm_unselect);
        }

    }

    /**
     * 下载视频
     */
    private void downloadVideo(String url, String fileName) {
        // Creates the folder on first use so the downloader has a directory to write into.
        File downloadDir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/titaidashi");
        if (!downloadDir.exists()) downloadDir.mkdirs();
        File file = new File(downloadDir, fileName);
        FileDownloader.getImpl()
                .create(url)
                .setPath(file.getPath())
                .setListener(downloadListener)
                .start();
    }


    /**
     * Drives the download dialog. The pending callback swaps the loading dialog for a progress
     * dialog and captures its bar. Progress callbacks then scale the bar in bytes. Completion or
     * error closes the dialog, and only completion refreshes the icon.
     */
    private FileDownloadListener downloadListener = new FileDownloadListener() {

        // This field stays null until the progress dialog hands over its bar, and progress updates
        // are skipped until then.
        NumberProgressBar progressBar;

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            DialogManager.getInstance().dismissShowing(ScVideoPlayActivity.this);
            DialogManager.getInstance().showImageProgressDialog(ScVideoPlayActivity.this, false,
                    new SingleProgressDialog.ProgressCallback() {
                        @Override
                        public void onProgress(NumberProgressBar progress) {
                            progressBar = progress;
                        }
                    });
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (progressBar != null) {
                // Max and progress are both raw byte counts, so 5 MB of 20 MB shows as 25%.
                progressBar.setMax(totalBytes);
                progressBar.setProgress(soFarBytes);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            showToast("下载成功");
            DialogManager.getInstance().dismissShowing(ScVideoPlayActivity.this);
            updateDownloadIcon();
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            showToast("下载失败，请重试");
            DialogManager.getInstance().dismissShowing(ScVideoPlayActivity.this);
        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }
    };


    private void requestOpenNextDay() {
        Map<String, String> map = new HashMap<>();
        map.put("customer_id", UserSession.getInstance().getUserId());
        map.put("day_num", dayId);
        map.put("stage_id", stageId);
        map.put("m_id", mId);
        // The request is tied to the activity lifecycle through bindLifecycle. On success it posts
        // event code 22, and on failure it shows the server's display message.
        RetrofitRxUtil.getObservable(netApiService.openNextDay(map), bindLifecycle())
                .subscribe(new RetrofitRxObserver<BaseModel>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                    }

                    @Override
                    protected void onSuccess(BaseModel model) {
                        EventBus.getDefault().post(new MessageEvent(22));
                    }
                });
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

    @Override
    protected boolean isOrientation() {
        return true;
    }


    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // Turns off the player's saved-progress resume and makes fullscreen use sensor landscape.
        // Both are static settings, so they affect every player instance.
        Jzvd.SAVE_PROGRESS = false;
        Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        videoplayer.setMediaInterface(JZMediaIjk.class);

        // Both maps use keys made of the same prefix plus the clip index, so index 3 is stored
        // under the prefix followed by "3". The first map prefers an existing local file and falls
        // back to the online URL. The second map always holds online URLs.
        Map<String, String> map = new LinkedHashMap<>(); //本地地址
        Map<String, String> map1 = new LinkedHashMap<>(); //在线地址
        for (int i = 0; i < videoList.size(); i++) {
            map1.put("标清" + i, ApiConfig.getInstance().toFullUrl(videoList.get(i).getVideo()));
            String filePath = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator +
                    "/titaidashi" + File.separator + videoList.get(i).getVideo();
            File file = new File(filePath);
            if (file.exists()) {  //文件存在
                map.put("标清" + i, file.getPath());
            } else { //文件不存在
                map.put("标清" + i, ApiConfig.getInstance().toFullUrl(videoList.get(i).getVideo()));
            }
        }

        // Packs per-clip data for the player into fixed slots. Slot 1 holds the local-or-online
        // map and slot 5 the online map. Slots 2, 3 and 4 are parallel lists of poster URLs,
        // millisecond offsets and clip names, all in list order.
        Object[] objUrl = new Object[]{2, map, new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>(), map1};

        for (int j = 0; j < videoList.size(); j++) {
            ((ArrayList) objUrl[2]).add(ApiConfig.getInstance().
                    toFullUrl(videoList.get(j).getImage()));
            ((ArrayList) objUrl[3]).add(DateUtil.
                    getMillSeconds(videoList.get(j).getPiantou_min(),
                            videoList.get(j).getPiantou_sec()));
            ((ArrayList) objUrl[4]).add(videoList.get(j).getName());
        }

        // The initial URL is the local-or-online entry for the starting index.
        JZDataSource dataSource = new JZDataSource(map.get("标清" + currentIndex));
        dataSource.objects = objUrl;
        dataSource.currentUrlIndex = 0;
        dataSource.headerMap.put("key", "value");
        dataSource.looping = false;

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        Glide.with(this)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(videoList.get(currentIndex).getImage()))
                .apply(options)
                .into(videoplayer.posterImageView);


        // The completion listener has to be registered before setUp and playVideo, so that the
        // first clip's end is reported.
        videoplayer.setOnComletionListener(completionListener);
        videoplayer.setUp(dataSource, Jzvd.SCREEN_NORMAL);
        videoplayer.playVideo(currentIndex); //播放当前动作
        videoplayer.setonProjectionListener(new MyJzvdStd.onProjectionListener() {
            @Override
            public void projection() {
                disconnectDevice(); //结束投屏
            }
        });
        // Called after setup so that the icon matches the starting clip.
        updateDownloadIcon();
    }


    private MyJzvdStd.onComletionListener completionListener = new MyJzvdStd.onComletionListener() {
        @Override
        public boolean isJump() {
            // Reads the preference on every call, so toggling the switch takes effect without
            // rebuilding the listener.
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
        public void onAutoCompletion(int position) {
            //播放下一条
            currentIndex = position;
            adapter.setSelectedPosition(currentIndex);
            recyclerVideos.smoothScrollToPosition(currentIndex);
            RichText
                    .fromHtml(videoList.get(currentIndex).getPoint())
                    .autoPlay(true)
                    .singleLoad(false)
                    .fix(new SimpleImageFixCallback() {
                        @Override
                        public void onInit(ImageHolder holder) {
                            if (holder.isGif()) {
                                holder.setAutoFix(false);
                            }
                        }
                    })
                    .into(tvVideoPoint);
            updateDownloadIcon();
        }
    };


    private void markVideoWatched(int position, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("customer_id", UserSession.getInstance().getUserId());
        map.put("videoid", id);
        RetrofitRxUtil.getObservable(netApiService.setVideoLook(map), bindLifecycle())
                .subscribe(new RetrofitRxObserver<Object>() {

                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        // On success, the local bean is flagged with is_gk set to 1 and only that
                        // strip item is redrawn. An exception here is swallowed and leaves the
                        // list as it was.
                        try {
                            if (videoList != null) {
                                (videoList.get(position)).setIs_gk(1);
                                adapter.notifyItemChanged(position);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }


    private void checkPermissionAndDownload(String url, String fileName) {
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // Playback pauses and a non-cancelable loading dialog shows before the
                        // download starts. The pending callback of the download listener later
                        // replaces that dialog.
                        Jzvd.goOnPlayOnPause();
                        DialogManager.getInstance().showLoadingDialog(ScVideoPlayActivity.this,
                                "下载中，请稍候...", false);
                        downloadVideo(url, fileName);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Any denial only shows a toast, and no download is started.
                        showToast("下载失败，请打开储存权限！");
                    }
                });
    }


    @Override
    public void handleConnectFailed(ConnectableDevice connectableDevice) {
        super.handleConnectFailed(connectableDevice);
        ToastUtil.showInfoToast("投屏连接失败！");
        if (videoplayer != null) {
            // Clearing the device returns the player to local playback after a failed or dropped
            // cast connection.
            videoplayer.setTv(null);
        }
    }

    @Override
    public void handleDisconnected(ConnectableDevice connectableDevice) {
        super.handleDisconnected(connectableDevice);
        ToastUtil.showInfoToast("投屏已断开连接！");
        if (videoplayer != null) {
            videoplayer.setTv(null);
        }
    }

    @Override
    public void handleRegistered(ConnectableDevice connectableDevice) {
        super.handleRegistered(connectableDevice);
        if (videoplayer != null) {
            // Passes the base class's connectedDevice field, not the callback argument, to the
            // player.
            videoplayer.setTv(connectedDevice);
        }
    }


}
