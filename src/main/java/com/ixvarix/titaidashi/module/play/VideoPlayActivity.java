/*
 * Runs the screen for one training video: it requests the video's info by the id from the intent,
 * then builds three tab pages (details, catalog, comments) and fills the header counters. It also
 * decides, from membership and the is_pay and my_gm flags, whether the bottom button sells the
 * video or plays it. Collecting, downloading the selected episode and the comment and download
 * counters update views in place, and only after the matching server call succeeds. videoBean and
 * videoDetails stay null until the info request succeeds, so click paths check them first.
 * selectedIndex, set from outside through setSelectedIndex, picks which entry of videoDetails the
 * download paths act on. Casting callbacks attach the connected device to the player or clear it.
 */
package com.ixvarix.titaidashi.module.play;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import cn.jzvd.Jzvd;

import com.connectsdk.device.ConnectableDevice;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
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
import com.ixvarix.titaidashi.model.VideoBean;
import com.ixvarix.titaidashi.model.VideoDetailBean;
import com.ixvarix.titaidashi.model.VideoInfoBean;
import com.ixvarix.titaidashi.module.play.freevideo.CommentFragment;
import com.ixvarix.titaidashi.module.play.freevideo.VideoDetailFragment;
import com.ixvarix.titaidashi.module.play.freevideo.VideoInfoFragment;
import com.ixvarix.titaidashi.module.share.ShareVideoActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.StringUtils;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.ixvarix.titaidashi.util.toast.ToastUtil;
import com.ixvarix.titaidashi.view.player.MyJzvdStd;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;
import com.ixvarix.titaidashi.view.tablayout.widget.MsgView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频播放Activity
 */
public class VideoPlayActivity extends BaseMediaPlayerActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.linear_toolbar_back)
    LinearLayout linearToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.relative_toolbar_right)
    RelativeLayout relativeToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.videoplayer)
    MyJzvdStd videoplayer;
    @BindView(R.id.sw_flag)
    SwitchView swFlag;
    @BindView(R.id.video_info_play)
    TextView videoInfoPlay;
    @BindView(R.id.video_info_collect)
    TextView videoInfoCollect;
    @BindView(R.id.video_info_down)
    TextView videoInfoDown;
    @BindView(R.id.video_info_title)
    TextView videoInfoTitle;
    @BindView(R.id.video_info_content)
    TextView videoInfoContent;
    @BindView(R.id.video_stl)
    SlidingTabLayout videoStl;
    @BindView(R.id.video_vp)
    public ViewPager videoVp;
    @BindView(R.id.btn_play)
    TextView btn_play;
    @BindView(R.id.btn_play_price)
    TextView btn_play_price;
    @BindView(R.id.comment_edit)
    public EditText commentEdit;
    @BindView(R.id.comment_image)
    public ImageView commentImage;

    @BindView(R.id.comment_but)
    public Button commentBut;
    @BindView(R.id.btn_play_fullscreen)
    LinearLayout btnPlayFullscreen;
    @BindView(R.id.edit_ll)
    LinearLayout edit_ll;
    @BindView(R.id.appbar_layout)
    public AppBarLayout appbar_layout;
    /**
     * Read from the "video_id" extra. It is sent with the info and collect requests and passed to
     * the share screen, the purchase screen and the comment page.
     */
    private String videoId;
    private String simpleClassName = getClass().getSimpleName();
    /**
     * getPageTitle indexes this array by page position, so its length and order must match the
     * three fragments that bindVideoInfo adds.
     */
    private final String[] tabTitles = {"详情", "目录", "评论"};
    /**
     * Filled only in bindVideoInfo, and the adapter reads it directly. Its order is the tab order
     * (0 details, 1 catalog, 2 comments), and onPageSelected and the tab-2 comment badge both rely
     * on that order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private VideoPagerAdapter pagerAdapter;

    /**
     * Starts from is_follow and flips only after setCollect succeeds. It decides whether a
     * successful toggle subtracts or adds one.
     */
    private boolean collected;
    /**
     * Set only by updateDownloadState, which checks the file on disk for the selected entry. While
     * it is true, tapping download just shows a toast.
     */
    private boolean downloaded;

    /**
     * True only for a non-member viewing a paid video that was not yet bought. It routes the
     * bottom button to BuyVideoActivity instead of fullscreen playback.
     */
    public boolean needBuy = false;

    /**
     * Index into videoDetails used by download, download-state and download-count code. It is 0
     * until setSelectedIndex is called and must stay below the list size, or List.get throws.
     */
    private int selectedIndex = 0;
    private VideoBean videoBean;
    private List<VideoDetailBean> videoDetails;
    /**
     * Kept as a string so incrementCommentCount can parse it, add one and show it on the comments
     * tab badge. It is seeded from comment_num.
     */
    private String commentCount = "0";


    /**
     * Mirrors the switch and is persisted under the shared-preferences key "flag".
     */
    private boolean switchOn;

    @BindView(R.id.video_header_view)
    View video_header_view;

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isReceiveEvent() {
        return false;
    }


    /**
     * super runs first so the base toolbar exists. The header view is then padded for the status
     * bar by ImmersionBar. The right-hand share icon is handled in onViewClicked.
     */
    @Override
    protected void setToolbar() {
        super.setToolbar();
        ImmersionBar.setTitleBar(this,video_header_view);
        linear_toolbar_back.setVisibility(View.VISIBLE);
        tv_toolbar_title.setText("视频");
        relative_toolbar_right.setVisibility(View.VISIBLE);
        ivToolbarRight.setVisibility(View.VISIBLE);
        tv_toolbar_right.setVisibility(View.VISIBLE);
        ivToolbarRight.setImageResource(R.mipmap.icon_share);
    }

    @Override
    protected boolean isOrientation() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
        // This is the only extra read here. If it is missing, videoId stays null and every request
        // map carries a null video_id.
        videoId = getIntent().getStringExtra("video_id");
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, for example by leaving
        // fullscreen. In that case the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The info request starts right after setup. Nothing below the toolbar is filled until
        // bindVideoInfo runs on success.
        loadVideoInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the player's pause and resume in step with the activity lifecycle. onResume does
        // the reverse.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        // Posts message 18 carrying this video id before the players are released, so subscribers
        // can tell which video page closed.
        MessageEvent<String> messageEvent = new MessageEvent<>(18);
        messageEvent.setMessage(videoId);
        EventBus.getDefault().post(messageEvent);
        FileDownloader.getImpl().pause(downloadListener);
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * One click handler for share, collect, download, the bottom play/buy control and the switch,
     * dispatched by view id.
     */
    @OnClick({R.id.relative_toolbar_right, R.id.video_info_collect, R.id.video_info_down,R.id.btn_play_fullscreen, R.id.sw_flag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relative_toolbar_right:
                //分享
                if (videoBean != null) {
                    Intent intent = new Intent(VideoPlayActivity.this, ShareVideoActivity.class);
                    intent.putExtra("isVideo", true);
                    intent.putExtra("res_id", videoId);
                    intent.putExtra("price", videoBean.getMoney());
                    intent.putExtra("originalPrice", videoBean.getOrimoney());
                    intent.putExtra("title", videoBean.getSecond());
                    intent.putExtra("desc", videoBean.getDesc());
                    intent.putExtra("image", videoBean.getCover());
                    startActivity(intent);
                }
                break;
            case R.id.btn_play_fullscreen:
                // The same control does two jobs. When needBuy is set it opens BuyVideoActivity
                // with the same extras as sharing; otherwise it clicks the player's own fullscreen
                // button.
                if(needBuy){
                    if(videoBean!=null){
                        Intent intent = new Intent(VideoPlayActivity.this, BuyVideoActivity.class);
                        intent.putExtra("isVideo",true);
                        intent.putExtra("res_id",videoId);
                        intent.putExtra("price",videoBean.getMoney());
                        intent.putExtra("originalPrice",videoBean.getOrimoney());
                        intent.putExtra("title",videoBean.getSecond());
                        intent.putExtra("desc",videoBean.getDesc());
                        intent.putExtra("image",videoBean.getCover());

                        startActivity(intent);
                    }

                }else{
                   videoplayer.fullscreenButton.performClick();
                }
                break;
            case R.id.video_info_collect:
                //收藏
                toggleCollect();
                break;
            case R.id.video_info_down:
                //下载
                if (videoDetails != null) {
                    if (downloaded) {
                        showToast("视频已下载！");
                    } else {
                        if (!TextUtils.isEmpty(videoDetails.get(selectedIndex).getVideo())) {
                            checkStoragePermissionAndDownload(ApiConfig.getInstance().toFullUrl(videoDetails.get(selectedIndex).getVideo()), videoDetails.get(selectedIndex).getVideo());
                        } else {
                            showToast("下载路径获取失败！");
                        }
                    }
                }
                break;
            case R.id.sw_flag:
                // Reads the switch state, saves it (bindVideoInfo restores it on the next load)
                // and then restarts playback of the selected entry so the new setting takes
                // effect.
                switchOn = swFlag.isOpened();
                SharedPreferencesUtil.saveBoolean("flag", switchOn);
                videoplayer.playVideo(selectedIndex);
                break;
        }
    }


    /**
     * //加载视频信息
     */
    private void loadVideoInfo() {
        // Sends the video id plus the session's uid and customer type. A non-cancelable loading
        // dialog shows from onStart until either callback dismisses it.
        Map<String, String> map = new HashMap<>();
        map.put("video_id", videoId);
        map.put("uid", UserSession.getInstance().getUserId());
        map.put("customer_type", UserSession.getInstance().getType());
        // bindLifecycle ties the subscription to this activity's lifecycle. On error there is
        // nothing to show, so the screen toasts the message and finishes.
        RetrofitRxUtil.getObservable(netApiService.getVideoInfo(map), bindLifecycle())
                .subscribe(new RetrofitRxObserver<VideoInfoBean>() {
                    @Override
                    protected void onError(ApiException apiException) {
                        showToast(apiException.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(VideoPlayActivity.this);
                        finish();
                    }

                    @Override
                    protected void onSuccess(BaseModel<VideoInfoBean> baseModel) {
                        DialogManager.getInstance().dismissShowing(VideoPlayActivity.this);
                        if (baseModel.getValues() != null) {
                            bindVideoInfo(baseModel.getValues());
                        }
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        DialogManager.getInstance().showLoadingDialog(VideoPlayActivity.this, "加载中，请稍候...", false);
                    }
                });
    }


    /**
     * Must run only once per screen, because it appends to fragments and registers another page
     * listener each time. videoBean must be non-null, and is_pay, my_gm and is_follow must be
     * present, since equals is called on them.
     */
    private void bindVideoInfo(VideoInfoBean values) {
        videoDetails = values.getData();
        videoBean = values.getInfo();
        // Browse and collection counts arrive as strings and are shown as-is. toggleCollect later
        // parses collection_num to adjust it.
        videoInfoPlay.setText(videoBean.getBrowse());
        videoInfoCollect.setText(videoBean.getCollection_num());

        fragments.add(VideoDetailFragment.newInstance().setVideoInfo(values));

        // The catalog page receives the player itself, so choosing an entry there can drive
        // playback directly.
        fragments.add(VideoInfoFragment.newInstance().bind(values, videoplayer));

        fragments.add(CommentFragment.newInstance("0", videoId));

        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        videoVp.setAdapter(pagerAdapter);
        videoStl.setViewPager(videoVp);

        // Only onPageSelected does work here. Pages 0 and 1 show the bottom play/buy control and
        // hide the comment input; the comments page swaps the two. For example, swiping to index 2
        // hides btnPlayFullscreen and shows edit_ll.
        videoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position==0){
                    btnPlayFullscreen.setVisibility(View.VISIBLE);
                    edit_ll.setVisibility(View.GONE);
                }else if (position==1){
                    btnPlayFullscreen.setVisibility(View.VISIBLE);
                    edit_ll.setVisibility(View.GONE);
                }else {
                    btnPlayFullscreen.setVisibility(View.GONE);
                    edit_ll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //预加载全部3个页面
        videoVp.setOffscreenPageLimit(3);
        // Starts on details. The not-for-sale branch below moves to the catalog page.
        videoVp.setCurrentItem(0);
        videoInfoTitle.setText(videoBean.getSecond());
        if (!TextUtils.isEmpty(videoBean.getDesc())) {
            videoInfoContent.setText(videoBean.getDesc());
        }
        // Members never need to buy. For others, is_pay "0" means free. Otherwise my_gm "0" means
        // not bought yet. Example: a non-member with is_pay "1" and my_gm "0" gets needBuy true,
        // and the download entry is hidden.
        if(UserSession.getInstance().isMember()){
            //会员可以观看所有
            needBuy = false;
            videoInfoDown.setVisibility(View.VISIBLE);
        }else{
            if(videoBean.getIs_pay().equals("0")){
                needBuy = false;
                videoInfoDown.setVisibility(View.VISIBLE);
            }else{
                if(videoBean.getMy_gm().equals("0")){//还没购买
                    needBuy = true;
                    videoInfoDown.setVisibility(View.GONE);
                }else{//已经购买过了
                    needBuy = false;
                    videoInfoDown.setVisibility(View.VISIBLE);
                }

            }
        }

        if(btnPlayFullscreen!=null){
            // For purchase, the button shows the subscribe label plus the price, and a
            // struck-through original price if orimoney is non-empty. Otherwise it offers "开始训练"
            // and jumps to the catalog tab.
            if(needBuy){
                btn_play.setText("立即订阅  ¥ "+videoBean.getMoney());

                if(StringUtils.isNotEmpty(videoBean.getOrimoney())){
                    btn_play_price.setVisibility(View.VISIBLE);
                    // setFlags replaces the paint's existing flags with just the strike-through
                    // flag.
                    btn_play_price.getPaint().setFlags(btn_play_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                    btn_play_price.setText("¥ "+videoBean.getOrimoney());
                }

            }else {
                btn_play_price.setVisibility(View.GONE);
                btn_play.setText("开始训练");
                //调到目录界面
                videoVp.setCurrentItem(1);
            }
        }



        // Styles the comments tab badge as a plain bottom-aligned count: transparent background,
        // 12sp, one line, ellipsized. incrementCommentCount repeats the same styling when it
        // redraws the number.
        videoStl.setMsgMargin(2, 60, -5);
        MsgView rtv_msg_2 = videoStl.getMsgView(2);
        rtv_msg_2.setBackgroundColor(getResources().getColor(R.color.transparent));
        rtv_msg_2.setGravity(Gravity.BOTTOM);
        rtv_msg_2.setTextColor(getResources().getColor(R.color.color_69));
        rtv_msg_2.setTextSize(12);
        rtv_msg_2.setSingleLine();
        rtv_msg_2.setEllipsize(TextUtils.TruncateAt.END);
        rtv_msg_2.setVisibility(View.VISIBLE);
        rtv_msg_2.setText(videoBean.getComment_num());

        // The local count that incrementCommentCount adds to. It is not read back from the server
        // after this.
        commentCount = videoBean.getComment_num();
        // is_follow "0" means not collected. The icon and the collected flag are set together so
        // later toggles start from the right state.
        if (videoBean.getIs_follow().equals("0")) {
            collected = false;
            videoInfoCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_collect_unselect), null, null);
        } else {
            collected = true;
            videoInfoCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_collect_select), null, null);
        }
        // Restores the last saved switch position so it matches what was chosen on the previous
        // visit.
        switchOn = SharedPreferencesUtil.getBoolean("flag");
        swFlag.setOpened(switchOn);

    }



    /**
     * 收藏，取消收藏
     */
    private void toggleCollect() {
        // The same request is sent for both adding and removing. The local direction comes only
        // from collected. On success, collected, the icon and collection_num move together.
        // Example: collected false with count "12" becomes collected true with count "13".
        Map<String, String> map = new HashMap<>();
        map.put("video_id", videoId);
        map.put("uid", UserSession.getInstance().getUserId());
        map.put("customer_type", UserSession.getInstance().getType());
        RetrofitRxUtil.getObservable(netApiService.setCollect(map), bindLifecycle())
                .subscribe(new RetrofitRxObserver<Object>() {
                    @Override
                    protected void onError(ApiException apiException) {
                        showToast(apiException.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(VideoPlayActivity.this);
                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        DialogManager.getInstance().dismissShowing(VideoPlayActivity.this);
                        if (videoBean != null) {
                            try {
                                // If collection_num does not parse, the empty catch swallows the
                                // error. By then the flag and icon have already flipped, but the
                                // number is unchanged.
                                if (collected) {
                                    collected = false;
                                    //取消收藏 文字-1
                                    videoInfoCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_collect_unselect), null, null);
                                    int num = Integer.parseInt(videoBean.getCollection_num()) - 1;
                                    videoBean.setCollection_num("" + num);
                                    videoInfoCollect.setText("" + num);
                                    showToast("取消收藏成功");
                                } else {
                                    collected = true;
                                    videoInfoCollect.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_collect_select), null, null);
                                    //添加收藏 文字+1
                                    int num = Integer.parseInt(videoBean.getCollection_num()) + 1;
                                    videoBean.setCollection_num("" + num);
                                    videoInfoCollect.setText("" + num);
                                    showToast("添加收藏成功");
                                }
                            } catch (Exception ex) {

                            }
                        }
                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                        DialogManager.getInstance().showLoadingDialog(VideoPlayActivity.this, "加载中，请稍候...", false);
                    }
                });
    }

    /**
     * 检测下载文件权限并下载
     *
     * @param downUrl 下载地址
     * @param video   保存的文件名
     */
    private void checkStoragePermissionAndDownload(final String downUrl, final String video) {
        //检测文件写入权限
        XXPermissions.with(VideoPlayActivity.this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    // On grant, playback pauses and a loading dialog shows until the download
                    // listener's pending callback swaps it for a progress dialog. On denial only a
                    // toast appears.
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        //暂停当前播放
                        Jzvd.goOnPlayOnPause();
                        DialogManager.getInstance().showLoadingDialog(VideoPlayActivity.this,
                                "下载中，请稍候...", false);
                        downloadVideo(downUrl, video);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        showToast("下载失败，请打开储存权限！");
                    }
                });
    }

    /**
     * Saves under the app-specific Downloads folder in "titaidashi", creating it if absent, and
     * names the file by the raw video path. updateDownloadState rebuilds this same path, so the
     * two must stay in step.
     */
    private void downloadVideo(String downUrl, String video) {
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "/titaidashi");
        if (!file.exists()) {
            file.mkdirs();
        }
        String name = video;
        File downFile = new File(file, name);
        FileDownloader.getImpl().create(downUrl)
                .setPath(downFile.getPath())
                .setListener(downloadListener)
                .start();
    }

    /**
     * One listener shared by every download. It keeps the progress bar handed back by the progress
     * dialog. Until that bar arrives, progress callbacks are ignored.
     */
    private FileDownloadListener downloadListener = new FileDownloadListener() {

        NumberProgressBar progressBar;

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Replaces the loading dialog from the permission step with the progress dialog.
            DialogManager.getInstance().dismissShowing(VideoPlayActivity.this);
            DialogManager.getInstance().showImageProgressDialog(VideoPlayActivity.this,
                    false, new SingleProgressDialog.ProgressCallback() {
                        @Override
                        public void onProgress(NumberProgressBar progressBar1) {
                            progressBar = progressBar1;
                        }
                    });
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (progressBar != null) {
                // Max is set to the total bytes on every call, so the bar is a direct byte ratio.
                // Example: 5,000 of 20,000 bytes shows a quarter.
                progressBar.setMax(totalBytes);
                progressBar.setProgress(soFarBytes);
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // On completion, the file now exists, so updateDownloadState marks it downloaded. The
            // download count is then reported to the server.
            showToast("下载成功");
            DialogManager.getInstance().dismissShowing(VideoPlayActivity.this);
            updateDownloadState();
            incrementDownloadCount();
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            showToast("下载失败，请重试");
            DialogManager.getInstance().dismissShowing(VideoPlayActivity.this);

        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }
    };

    //更新按钮状态
    public void updateDownloadState() {
        // Looks for the selected entry's file at the path downloadVideo writes to. An empty video
        // path, or no file there, means not downloaded. The result sets both the flag and the
        // icon. Nothing happens before the info has loaded.
        if (videoInfoDown != null) {
            if (videoDetails != null) {
                if (!TextUtils.isEmpty(videoDetails.get(selectedIndex).getVideo())) {
                    String path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "/titaidashi" + File.separator + videoDetails.get(selectedIndex).getVideo();
                    File videoFile = new File(path);
                    if (videoFile.exists()) {
                        downloaded = true;
                        videoInfoDown.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_down_select), null, null);
                    } else {
                        downloaded = false;
                        videoInfoDown.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_dowm_unselect), null, null);
                    }
                } else {
                    downloaded = false;
                    videoInfoDown.setCompoundDrawablesRelativeWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.icon_dowm_unselect), null, null);
                }
            }
        }
    }

    /**
     * Adds one to the comment count and redraws the comments tab badge with the same styling as
     * bindVideoInfo. Example: "5" becomes "6". A non-numeric count is swallowed by the catch,
     * leaving the count unchanged.
     */
    public void incrementCommentCount() {
        try {
            if (!TextUtils.isEmpty(commentCount)) {
                commentCount = String.valueOf(Integer.parseInt(commentCount) + 1);
                if (videoStl != null) {
                    videoStl.setMsgMargin(2, 60, -5);
                    MsgView rtv_msg_2 = videoStl.getMsgView(2);
                    rtv_msg_2.setBackgroundColor(getResources().getColor(R.color.transparent));
                    rtv_msg_2.setGravity(Gravity.BOTTOM);
                    rtv_msg_2.setTextColor(getResources().getColor(R.color.color_69));
                    rtv_msg_2.setTextSize(12);
                    rtv_msg_2.setSingleLine();
                    rtv_msg_2.setEllipsize(TextUtils.TruncateAt.END);
                    rtv_msg_2.setVisibility(View.VISIBLE);
                    rtv_msg_2.setText(commentCount);
                }

            }
        } catch (Exception ex) {

        }

    }

    //增加下载量并更新下载量文字
    private void incrementDownloadCount() {
        // Reports a finished download using the key "videoid" and the selected entry's id. There
        // is no dialog, and errors are ignored.
        if (videoInfoDown == null || videoDetails == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("videoid", videoDetails.get(selectedIndex).getId());
        RetrofitRxUtil.getObservable(netApiService.setDownloadNum(map), bindLifecycle())
                .subscribe(new RetrofitRxObserver<Object>() {
                    @Override
                    protected void onError(ApiException apiException) {
                    }

                    @Override
                    protected void onSuccess(BaseModel baseModel) {
                        try {
                            // On success, the selected entry's download count goes up by one and
                            // is shown on the download view. A non-numeric count is swallowed
                            // silently.
                            int num = Integer.parseInt(videoDetails.get(selectedIndex).getDownload()) + 1;
                            videoDetails.get(selectedIndex).setDownload("" + num);
                            videoInfoDown.setText("" + num);

                        } catch (Exception ex) {

                        }

                    }

                    @Override
                    protected void onStart(Disposable disposable) {
                    }
                });
    }

    /**
     * Null-guarded so it can be called before the views are bound.
     */
    public void setDownloadText(String text) {
        if (videoInfoDown != null) {
            videoInfoDown.setText(text);
        }
    }

    /**
     * Stores the index without a bounds check and without refreshing the view. downloaded keeps
     * describing the previous entry until updateDownloadState runs.
     */
    public void setSelectedIndex(int selectedPosition) {
        this.selectedIndex = selectedPosition;
    }

    /**
     * Serves the fragments list by position and takes tab titles from tabTitles.
     */
    private class VideoPagerAdapter extends FragmentPagerAdapter {

        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Stores the flag but always switches the views to the playable state, whatever value is
     * passed. It hides the old price, shows download and sets "开始训练". Unlike bindVideoInfo, it
     * does not move to the catalog tab.
     */
    public void setNeedBuy(boolean needBuy) {
        this.needBuy  = needBuy;
        //更新下载按钮状态
        btn_play_price.setVisibility(View.GONE);
        videoInfoDown.setVisibility(View.VISIBLE);
        btn_play.setText("开始训练");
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
    public void handleRegistered(ConnectableDevice device) {
        super.handleRegistered(device);
        if (videoplayer != null) {
            videoplayer.setTv(connectedDevice);
        }
    }

}
