/*
 * Shows a video's HTML description as the only header of an otherwise empty list on the video play
 * screen. The caller must pass the video info through setVideoInfo before the view is built.
 * initViews renders the description straight away, so info set later is not shown. With no info,
 * or empty details, the header text stays blank.
 */
package com.ixvarix.titaidashi.module.play.freevideo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.model.VideoBean;
import com.ixvarix.titaidashi.model.VideoInfoBean;
import com.ixvarix.titaidashi.module.play.adapter.EmptyAdapter;
import com.ixvarix.titaidashi.util.StringUtils;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

/**
 * 视频播放界面详情fragment
 */
public class VideoDetailFragment extends BaseFragment {

    /**
     * Supplied through setVideoInfo. While it is null, loadDetailHtml returns without rendering
     * anything.
     */
    VideoInfoBean videoInfo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * The adapter holds no data rows; the list exists only to show the header view.
     */
    EmptyAdapter adapter;
    TextView detailText;

    public static VideoDetailFragment newInstance() {
        return new VideoDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_detail;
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
    protected void initViews() {
        super.initViews();

        adapter = new EmptyAdapter();
        View headerView = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_video_detail_header, (ViewGroup) recyclerView.getParent(), false);
        detailText = headerView.findViewById(R.id.tv_video_detail);
        adapter.addHeaderView(headerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        loadDetailHtml();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    protected void setToolbar() {

    }


    /**
     * Returns this so the call can be chained onto newInstance.
     */
    public VideoDetailFragment setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
        return this;
    }

    /**
     * 加载详情html
     */
    private void loadDetailHtml() {
        if (videoInfo == null) {
            return;
        }
        VideoBean video = videoInfo.getInfo();
        if (StringUtils.isNotEmpty(video.getDetails())) {
            RichText.fromHtml(video.getDetails())
                    .autoPlay(true)
                    .singleLoad(false)
                    .fix(new SimpleImageFixCallback() { // 初始化回调
                        @Override
                        public void onInit(ImageHolder holder) {
                            if (holder.isGif()) {
                                holder.setAutoFix(false);
                            }
                        }
                    })
                    .into(detailText);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
