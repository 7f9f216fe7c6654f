/*
 * Shows a video course's list of actions, the key points of the current action and a recommended
 * list, and sets up the shared player that is handed in through bind(). bind() must run before the
 * views are built, because initViews() ends with refreshData(), which does nothing while info is
 * null. refreshData() works out the paid flag, then fills the recommended list through
 * showRecommend() and the action list and player through setupPlayer(). After that, currentIndex,
 * paid and trial are shared state, changed by the player's completion callback and by bus events.
 * Every call to getActivity() casts the host to VideoPlayActivity.
 */
package com.ixvarix.titaidashi.module.play.freevideo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.JZDataSource;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.FileDownloader;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.RecommendBean;
import com.ixvarix.titaidashi.model.VideoBean;
import com.ixvarix.titaidashi.model.VideoDetailBean;
import com.ixvarix.titaidashi.model.VideoInfoBean;
import com.ixvarix.titaidashi.module.article.ArticleActivity;
import com.ixvarix.titaidashi.module.main.ScCourseDetailActivity;
import com.ixvarix.titaidashi.module.main.adapter.RecommendAdapter;
import com.ixvarix.titaidashi.module.play.VideoPlayActivity;
import com.ixvarix.titaidashi.module.play.adapter.EmptyAdapter;
import com.ixvarix.titaidashi.module.play.adapter.HorizontalVideoViewAdapter;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.date.DateUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class VideoInfoFragment extends BaseFragment {
    private VideoInfoBean info;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MyHorizontalRecyclerView videoRecycler;
    TextView videoNum;
    TextView videoPoint;
    ImageView labelImage;
    LinearLayout pointListLayout;
    LinearLayout pointLayout;
    RecyclerView hotRecycler;
    LinearLayout hotLayout;
    EmptyAdapter emptyAdapter;
    RecommendAdapter recommendAdapter;
    private MyJzvdStd player;
    private List<VideoDetailBean> videoDetails;

    private HorizontalVideoViewAdapter videoAdapter;
    /**
     * Index into videoDetails of the action being shown; it stays 0 until the player's
     * auto-completion or bus event 4 or 25 changes it.
     */
    private int currentIndex = 0;
    private boolean paid = false;//是否需要购买
    /**
     * Set to true only when the current action's is_try equals 1; the player reads it through
     * isTry().
     */
    private boolean trial=false;//是否试看

    public static VideoInfoFragment newInstance() {
        return new VideoInfoFragment();
    }

    /**
     * Whether the key-point panel is open; each click on pointListLayout flips it.
     */
    private boolean pointListExpanded = false;

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void setToolbar() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        emptyAdapter = new EmptyAdapter();
        // The parent is passed only so the header gets its layout params; it is not attached,
        // because the adapter adds it as a header view. recyclerView must already be bound at this
        // point.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_video_info_header,
                (ViewGroup) recyclerView.getParent(), false);
        videoRecycler = (MyHorizontalRecyclerView) header.findViewById(R.id.recycler_videos);
        videoNum = (TextView) header.findViewById(R.id.tv_video_num);
        videoPoint = (TextView) header.findViewById(R.id.tv_video_point);
        labelImage = (ImageView) header.findViewById(R.id.iv_label);
        pointListLayout = (LinearLayout) header.findViewById(R.id.ll_point_list);
        hotLayout = (LinearLayout) header.findViewById(R.id.ll_hot);
        pointLayout = (LinearLayout) header.findViewById(R.id.ll_point);
        hotRecycler = (RecyclerView) header.findViewById(R.id.recycle_hot);
        pointListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the panel is open, this closes it: the arrow turns back to 0° and the panel
                // is hidden. When it is closed, the arrow turns to 90° and the panel is shown.
                if (pointListExpanded) {
                    pointListExpanded = false;
                    labelImage.animate().rotation(0f);
                    pointLayout.setVisibility(View.GONE);
                } else {
                    pointListExpanded = true;
                    labelImage.animate().rotation(90f);
                    pointLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // The list adapter holds only this header, so the whole page scrolls as one header inside
        // the vertical list.
        emptyAdapter.addHeaderView(header);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(emptyAdapter);

        refreshData();
    }
    /**
     * On a null or empty list the section is hidden and nothing else happens. Otherwise a new
     * adapter and click listener are made on each call.
     */
    private void showRecommend(List<RecommendBean> list) {
        if (list != null && list.size() > 0){
            hotLayout.setVisibility(View.VISIBLE);
        }else {
            hotLayout.setVisibility(View.GONE);
            return;
        }
        hotRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recommendAdapter = new RecommendAdapter();
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendBean item = (RecommendBean)adapter.getData().get(position);
                if (item!=null){
                    // Type "1" opens the video player with video_id and "2" opens an article. Any
                    // other value, null included, opens the course detail page with id.
                    if ("1".equals(item.getType())){ //视频
                        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                        intent.putExtra("video_id", item.getRes_id());
                        getActivity().startActivity(intent);
                    }else  if ("2".equals(item.getType())){ //文章
                        Intent intent = new Intent(getActivity(), ArticleActivity.class);
                        intent.putExtra("articleId", item.getRes_id());
                        getActivity().startActivity(intent);
                    }else  { //课程
                        Intent intent = new Intent(getActivity(), ScCourseDetailActivity.class);
                        intent.putExtra("id", item.getRes_id());
                        getActivity().startActivity(intent);
                    }
                }
            }
        });
        hotRecycler.setAdapter(recommendAdapter);


        recommendAdapter.setNewData(list);
    }
    /**
     * 记录观看
     */
    private void recordLook(final int position, String videoId) {
        Map<String, String> map = new HashMap<>();
        map.put("customer_id", UserSession.getInstance().getUserId());
        map.put("videoid", videoId);
        RetrofitRxUtil.getObservable(netApiService.setVideoLook(map), bindLifecycle())
                .subscribe(new RetrofitRxObserver<Object>() {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onSuccess(BaseModel result) {
                        try {
                            if (videoDetails != null) {
                                videoDetails.get(position).setIs_gk(1);
                                videoAdapter.notifyItemChanged(position);
                            }
                        }catch (Exception e){}

                    }

                    @Override
                    protected void onError(ApiException e) {
                    }
                });
    }

    /**
     * The player asks this listener whether it may skip, whether payment is needed and whether the
     * clip is a trial. When a clip finishes on its own, the player passes the next index to
     * onAutoCompletion().
     */
    private MyJzvdStd.onComletionListener completionListener = new MyJzvdStd.onComletionListener() {
        @Override
        public boolean isJump() {
            // Skipping follows the stored boolean preference "flag".
            return SharedPreferencesUtil.getBoolean("flag");
        }

        @Override
        public boolean isPay() {
            return paid;
        }
        @Override
        public boolean isTry() {
            return trial;
        }

        @Override
        public void onAutoCompletion(int i) {
            // i is used directly as an index into videoDetails, so it must be in range. The steps
            // below repeat the per-action setup from setupPlayer() for the new index.
            currentIndex = i;
            if (videoDetails.get(i).getIs_try()==1){
                trial=true;
            }else {
                trial=false;
            }
            videoAdapter.setSelectedPosition(i,paid);
            videoRecycler.smoothScrollToPosition(i);
            // Renders the action's HTML key points into videoPoint. GIF images keep their own size
            // because auto-fix is turned off for them.
            RichText.fromHtml(videoDetails.get(i).getPoint()).autoPlay(true).singleLoad(false)
                    .fix(new SimpleImageFixCallback() {
                        @Override
                        public void onInit(ImageHolder holder) {
                            if (holder.isGif()) {
                            holder.setAutoFix(false);
                        }
                     }
                    })
                    .into(videoPoint);
            ((VideoPlayActivity) getActivity()).setSelectedIndex(currentIndex);
            ((VideoPlayActivity) getActivity()).setDownloadText(videoDetails.get(currentIndex).getDownload());
            ((VideoPlayActivity) getActivity()).updateDownloadState();
        }
    };

    /**
     * Returns this, so it can be chained as newInstance().bind(info, player) before the fragment
     * is attached.
     */
    public VideoInfoFragment bind(VideoInfoBean info, MyJzvdStd player) {
        this.info = info;
        this.player = player;
        return this;
    }

    /**
     * data must not be empty and currentIndex must be within its range, or the get() calls throw.
     */
    private void setupPlayer(List<VideoDetailBean> data) {
        videoDetails = data;
        videoRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        videoAdapter = new HorizontalVideoViewAdapter(getContext(), data);
        if (data.get(currentIndex).getIs_try()==1){
            trial=true;
        }else {
            trial=false;
        }
        // The adapter is told whether the course still has to be bought.
        videoAdapter.setShowTry(paid);
        videoRecycler.setAdapter(videoAdapter);
        videoNum.setText("共 " + data.size() + " 个动作");
        RichText.fromHtml(data.get(currentIndex).getPoint()).autoPlay(true).singleLoad(false)
                .fix(new SimpleImageFixCallback() {
                    @Override
                    public void onInit(ImageHolder holder) {
                        if (holder.isGif()) {
                            holder.setAutoFix(false);
                        }
                    }
                })
                .into(videoPoint);
        ((VideoPlayActivity) getActivity()).setDownloadText(data.get(currentIndex).getDownload());
        // The player saves no playback progress and goes to sensor-driven landscape in fullscreen.
        this.player.SAVE_PROGRESS = false;
        this.player.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;//全屏下横屏
        player.setMediaInterface(JZMediaIjk.class);
        LinkedHashMap urlMap = new LinkedHashMap();
        // One URL is added for each action, under the key "标清" plus its index, in list order. If a
        // file with the action's video name already exists in the titaidashi folder of the app's
        // Downloads directory, its local path is used; otherwise the full server URL is used.
        for (int i = 0; i < data.size(); i++) {
            // 已下载到本地的优先播放本地文件
            String path = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "/titaidashi"
                    + File.separator + data.get(i).getVideo();
            File videoFile = new File(path);
            if (videoFile.exists()) {
                urlMap.put("标清" + i, videoFile.getPath());
            } else {
                urlMap.put("标清" + i, ApiConfig.getInstance().toFullUrl(data.get(i).getVideo()));
            }
        }

        // Slots 2, 3 and 4 are lists that run in step with urlMap by index: thumbnail URL, time
        // from piantou minutes and seconds, and action name. Slot 5 is left null.
        Object[] responseData = new Object[6];
        responseData[0] = 2;
        responseData[1] = urlMap;
        responseData[2] = new ArrayList<String>();//piantourls"[] 这个是一个数组 存放的是带有时间缩略图的全路径 注意需要转换一下
        responseData[3] = new ArrayList<Integer>();//piantoutime "[]这个是一个数组 存放的是时间缩略图所代表的指定时间 注意需要转换一下",
        responseData[4] = new ArrayList<>();//动作名称
        for (int i = 0; i < data.size(); i++) {
            //拼接全路径地址
            ((ArrayList<String>) responseData[2]).add(ApiConfig.getInstance().toFullUrl(data.get(i).getImage()));
            ((ArrayList<String>)responseData[3]).add(DateUtil.getMillSeconds(data.get(i).getPiantou_min(),data.get(i).getPiantou_sec()));
            ((ArrayList<String>)responseData[4]).add(data.get(i).getName());
        }
        // Playback starts from the URL of the current action. The full list reaches the player
        // through objects.
        JZDataSource jzDataSource = new JZDataSource((String) urlMap.get("标清"+currentIndex));
        jzDataSource.looping = false;
        jzDataSource.currentUrlIndex = 0;
        jzDataSource.headerMap.put("key", "value");
        jzDataSource.objects = responseData;

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();

        // The cover image of the current action is cropped to fill the poster and cached on disk.
        Glide.with(this).asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(data.get(currentIndex).getImage()))
                .apply(options)
                .into(player.posterImageView);
        // The listener is set before setUp(), so the player already has it when the first clip is
        // loaded.
        player.setOnComletionListener(completionListener);
        player.setUp(jzDataSource, 0);
        player.setonProjectionListener(new MyJzvdStd.onProjectionListener() {
            @Override
            public void projection() {
                ((VideoPlayActivity) getActivity()).startProjection();
            }
        });
        ((VideoPlayActivity) getActivity()).updateDownloadState();
    }
    /**
     * Members never have to pay. For anyone else, paid is true only when is_pay is not "0" and
     * my_gm is "0". For example, a non-member with is_pay "1" and my_gm "0" gets paid = true, and
     * with my_gm "1" gets paid = false.
     */
    private void refreshData() {
        if (this.info == null) {
            return;
        }
        VideoBean info = this.info.getInfo();
        if (UserSession.getInstance().isMember()){
            paid=false;
        }else {
            if (info.getIs_pay().equals("0")) {//表示免费
                paid = false;
            } else {
            //非vip
                if(info.getMy_gm().equals("0")){//未购买
                    paid=true;
                }else {
                    paid=false;
                }
            }
        }

        if (this.info != null) {
            showRecommend(this.info.getColumn());
            // The action list and player are set up only when the course has a data list; the
            // recommended list is shown either way.
            if (this.info.getData() != null) {
                setupPlayer(this.info.getData());
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Clears all FileDownloader task data when the fragment is destroyed; any failure is
            // only logged.
            FileDownloader.getImpl().clearAllTaskData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only codes 4, 19 and 25 are handled; other codes are ignored. For 4 and 25 the message
        // must be an Integer index into videoDetails. Codes 19 and 25 rely on setupPlayer() having
        // run, since they use videoAdapter and videoDetails.
        switch (event.getCode()) {
            case 4:
                currentIndex = (int) event.getMessage();
                player.playVideo(currentIndex);
                break;
            case 19:
                // The purchase block is lifted both here and in the host activity, and the
                // selected row is redrawn with the new flag.
                paid = false;
                ((VideoPlayActivity) getActivity()).setNeedBuy(false);
                videoAdapter.setSelectedPosition(currentIndex,paid);
                break;
            case 25:
                int position_look = (int) event.getMessage();
                currentIndex=position_look;
                recordLook(position_look, videoDetails.get(position_look).getId());
                break;
        }
    }
}
