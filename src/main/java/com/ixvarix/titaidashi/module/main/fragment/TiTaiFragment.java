/*
 * Builds a scrolling feed screen from one server call: a header with a banner and shortcut tiles,
 * an optional logged-in header of two horizontal lists, and a hot-videos header followed by
 * article rows. initViews wires the views once, then loadData fetches the feed on first lazy load,
 * on pull-to-refresh and on certain bus events, and render pushes the response into every adapter.
 * render also keeps six status flags in fields that onClick later reads to choose a screen for the
 * assessment and profile tiles. Almost every tap first checks the login state and sends guests to
 * LoginActivity instead.
 */
package com.ixvarix.titaidashi.module.main.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.application.MyApplication;
import com.ixvarix.titaidashi.base.BaseFragment;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.dialog.UploadDataDialog;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.ArticleBean;
import com.ixvarix.titaidashi.model.BannerBean;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.DiandiBean;
import com.ixvarix.titaidashi.model.TitaiBean;
import com.ixvarix.titaidashi.model.VideoBean;
import com.ixvarix.titaidashi.model.XktBean;
import com.ixvarix.titaidashi.module.article.ArticleActivity;
import com.ixvarix.titaidashi.module.diandi.DiandiActivity;
import com.ixvarix.titaidashi.module.diandi.DiandiDetailActivity;
import com.ixvarix.titaidashi.module.diandi.adapter.DiandiAdapter;
import com.ixvarix.titaidashi.module.h5.H5Activity;
import com.ixvarix.titaidashi.module.login.LoginActivity;
import com.ixvarix.titaidashi.module.main.ArticleListActivity;
import com.ixvarix.titaidashi.module.main.CourseListActivity;
import com.ixvarix.titaidashi.module.main.ScCourseDetailActivity;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.module.main.VideoListActivity;
import com.ixvarix.titaidashi.module.main.adapter.BannerImageAdapter;
import com.ixvarix.titaidashi.module.main.adapter.HotVideoAdapter;
import com.ixvarix.titaidashi.module.main.adapter.LateVideoAdapter;
import com.ixvarix.titaidashi.module.main.adapter.RecommendXktAdapter;
import com.ixvarix.titaidashi.module.main.adapter.TitaiAdapter;
import com.ixvarix.titaidashi.module.newtrain.BuyTrainReportActivity;
import com.ixvarix.titaidashi.module.newtrain.InfoStartUploadActivity;
import com.ixvarix.titaidashi.module.newtrain.TrainReportActivity;
import com.ixvarix.titaidashi.module.personaltest.PerfectReportActivity;
import com.ixvarix.titaidashi.module.personaltest.StartPerfectActivity;
import com.ixvarix.titaidashi.module.play.VideoPlayActivity;
import com.ixvarix.titaidashi.module.train.OneTrainActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.ScreenUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.ixvarix.titaidashi.view.MyHorizontalRecyclerView;
import com.ixvarix.titaidashi.view.imagegroup.DiscussionAvatarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment that implements both the refresh listener and the click listener, so the refresh layout
 * and every header tile report back to methods on this instance.
 */
public class TiTaiFragment extends BaseFragment implements OnRefreshLoadMoreListener, View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private TitaiAdapter titaiAdapter;
    //最迟必听
    private LateVideoAdapter lateVideoAdapter;
    //精彩视频
    private HotVideoAdapter hotVideoAdapter;
    //典典视频
    private DiandiAdapter diandiAdapter;
    //学开头适配器
    private RecommendXktAdapter recommendXktAdapter;
    //Banner适配器
    private BannerImageAdapter bannerAdapter;
    /**
     * Running sum of vertical scroll deltas in pixels, used to fade the toolbar in. It only
     * changes through the scroll listener and is never reset here.
     */
    private int scrollY = 0;
    //头部
    private View titaiHeaderView;


    /**
     * Status flags copied from the last successful response in render. They stay at the int
     * default of 0 until a load succeeds, so a tile tapped before then takes the branch meant for
     * 0 values.
     */
    private int gentest;
    private int pgwt;
    private int wjdc;
    private int isCourses;
    private int isPg;
    private int bgStatus;


    private Banner headerBanner;

    private LinearLayout ddLayout, jyzcLayout, ttpgLayout, xktLayout, ydyLayout;


    //最迟必听头部
    private View lateHeaderView;

    //最迟必听
    private MyHorizontalRecyclerView lateVideoRecycler;

    //典典
    private TextView lateTitle;
    private LinearLayout diandiMoreLayout;
    private RecyclerView diandiRecycler;

    private RecyclerView hotVideoRecycler;

    private MyHorizontalRecyclerView recommendRecycler;

    private RelativeLayout wszlLayout;

    private View hotHeaderView;
    private LinearLayout hotMoreLayout, articleMoreLayout;

    /**
     * Set after the first render so the upload reminder dialog is considered at most once for this
     * fragment instance, even across later refreshes.
     */
    private boolean uploadTipShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_titaiquan;
    }


    /**
     * First visible load, so it passes true to show the blocking loading dialog. Later reloads
     * pass false.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadData(true);

    }


    /**
     * isLoading only controls whether onStart shows the modal loading dialog. Pull-to-refresh
     * passes false because the refresh layout already shows its own header while loading.
     */
    private void loadData(boolean isLoading) {

        Map<String, String> map = new HashMap<>();
        // Guests send an empty map. Logged-in users add their id and customer type, which can
        // change which sections the response contains.
        if (UserSession.getInstance().isLoggedIn()) {
            map.put("uid", UserSession.getInstance().getUserId());
            map.put("customer_type", UserSession.getInstance().getType());
        }

        Observable<BaseModel<TitaiBean>> targetList = netApiService.getTitaiCircle(map);
        // Binding to DESTROY_VIEW stops the subscription when the view is torn down, so the
        // callbacks below do not touch views that are gone.
        RetrofitRxUtil.getObservable(targetList, bindLifecycle(FragmentEvent.DESTROY_VIEW)).subscribe(new RetrofitRxObserver<TitaiBean>(){
            @Override
            protected void onStart(Disposable d) {
                if(isLoading){
                    DialogManager.getInstance().showLoadingDialog(getHostActivity(), "正在加载,请稍候 ...", false);
                }
            }

            @Override
            protected void onError(ApiException e) {
                DialogManager.getInstance().dismissShowing(getHostActivity());
                showToast(e.getDisPlayMessage());

                // Ends the pull-to-refresh animation as failed. The layout keeps spinning until
                // finishRefresh is called on every exit path: error, cancel and success.
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void cancle() {
                super.cancle();
                DialogManager.getInstance().dismissShowing(getHostActivity());
                refreshLayout.finishRefresh(false);
            }

            // The dialog is dismissed and refresh finished before rendering. A response with null
            // values still ends the refresh, but leaves the current content unchanged.
            @Override
            protected void onSuccess(BaseModel<TitaiBean> value) {
                DialogManager.getInstance().dismissShowing(getHostActivity());
                refreshLayout.finishRefresh(true);
                if (value.getValues() != null) {
                    render(value.getValues());
                }
            }
        });




    }

    /**
     * The toolbar starts fully transparent. The scroll listener in initRecyclerHeaders raises its
     * alpha as the list moves.
     */
    @Override
    protected void setToolbar() {
        ImmersionBar.setTitleBar(this, llToolbar);
        tvToolbarTitle.setText("体态圈");
        toolbar.setAlpha(0);
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // All header inflation and adapter wiring happens once here, so the view fields used by
        // render and onClick are set before any load can finish.
        initRecyclerHeaders();
    }

    private void initRecyclerHeaders() {
        refreshLayout.setHeaderInsetStart(30);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        //给recycleview增加变色toolbar
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is the change since the last callback, so summing it gives the offset from
                // the top. Example: with a density of 2, 150dp is 300px, so a scrollY of 150 gives
                // an alpha of 0.5, and 300 or more gives 1.
                scrollY += dy;
                int totalHeight = ScreenUtil.dp2px(MyApplication.getInstance(), 150);
                float alpha;
                if (scrollY >= totalHeight) {
                    alpha = 1;
                } else {
                    alpha = ((float) scrollY) / totalHeight;
                }
                // A negative sum would give a negative alpha. That case is skipped instead of
                // being written to the toolbar.
                if (alpha < 0 || alpha > 1) return;
                toolbar.setAlpha(alpha);
            }
        });
        titaiAdapter = new TitaiAdapter();
        lateVideoAdapter = new LateVideoAdapter();
        hotVideoAdapter = new HotVideoAdapter();
        // Passing the parent with attachToRoot false lets the header's layout params resolve
        // against the list's container without adding it there. It is added to the adapter later
        // instead.
        titaiHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_titai_header, (ViewGroup) mRecyclerView.getParent(), false);
        //头部banner
        headerBanner = titaiHeaderView.findViewById(R.id.header_banner);
        ddLayout = titaiHeaderView.findViewById(R.id.header_dd_ll);
        jyzcLayout = titaiHeaderView.findViewById(R.id.header_jyzc_ll);
        ttpgLayout = titaiHeaderView.findViewById(R.id.header_ttpg_ll);
        xktLayout = titaiHeaderView.findViewById(R.id.header_xkt_ll);
        ydyLayout = titaiHeaderView.findViewById(R.id.header_ydy_ll);

        ddLayout.setOnClickListener(this);
        jyzcLayout.setOnClickListener(this);
        ttpgLayout.setOnClickListener(this);
        xktLayout.setOnClickListener(this);
        ydyLayout.setOnClickListener(this);

        //banner
        bannerAdapter = new BannerImageAdapter(getActivity());
        // Guests are sent to login and nothing is reported. For logged-in users the banner type
        // string picks the target: "1" opens the video player, "2" an article, "3" an H5 page with
        // the banner url, "4" a course detail by res id, and "5" OneTrainActivity with no extras.
        bannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                BannerBean bean = (BannerBean) data;
                if (bean != null) {
                    if ("1".equals(bean.getType())) {
                        Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                        intent.putExtra("video_id", bean.getRes_id());
                        startActivity(intent);
                    } else if ("2".equals(bean.getType())) {
                        Intent intent = new Intent(getActivity(), ArticleActivity.class);
                        intent.putExtra("articleId", bean.getRes_id());
                        getActivity().startActivity(intent);
                    } else if ("3".equals(bean.getType())) {
                        Intent intent = new Intent(getActivity(), H5Activity.class);
                        intent.putExtra("type", "");
                        intent.putExtra("url", bean.getUrl());
                        startActivity(intent);
                    } else if ("4".equals(bean.getType())) {
                        Intent intent = new Intent(getActivity(), ScCourseDetailActivity.class);
                        intent.putExtra("id", bean.getRes_id());
                        getActivity().startActivity(intent);
                    } else if ("5".equals(bean.getType())) {
                        Intent intent = new Intent(getHostActivity(), OneTrainActivity.class);
                        getHostActivity().startActivity(intent);
                    }

                    // Called after the navigation for any non-null banner, including types outside
                    // "1" to "5" that open nothing, so every click on such a banner is still
                    // reported.
                    reportBannerClick(bean.getId());
                }
            }
        });


        bannerTitleText = titaiHeaderView.findViewById(R.id.tv_banner);
        bannerAvatarLayout = titaiHeaderView.findViewById(R.id.ll_banner_avatar);
        avatarView = titaiHeaderView.findViewById(R.id.av_banner);
        // Only onPageSelected does work. It refreshes the title and avatar row for the page now
        // shown, or hides the row when that banner has no info entries.
        headerBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                BannerBean bean = bannerAdapter.getData(position);
                if (bean.getInfo() != null && bean.getInfo().size() > 0) {
                    bannerAvatarLayout.setVisibility(View.VISIBLE);
                    bannerTitleText.setText(bean.getTitle());
                    ArrayList<String> avatarList = new ArrayList<>();
                    for (BannerBean.InfoBean banavatar : bean.getInfo()) {
                        // Each avatar path from the server goes through toFullUrl before it
                        // reaches the avatar view.
                        avatarList.add(ApiConfig.getInstance().toFullUrl(banavatar.getTximage()));
                    }
                    avatarView.initDatas(avatarList);
                } else {
                    bannerAvatarLayout.setVisibility(View.GONE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Registering this fragment as lifecycle observer ties the banner's auto-play to the
        // fragment lifecycle. The adapter must be set before render calls setDatas on the banner.
        headerBanner.addBannerLifecycleObserver(this).setAdapter(bannerAdapter).setIndicator(new RectangleIndicator(getActivity()));


        //最迟必听头部布局
        lateHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_late_header, (ViewGroup) mRecyclerView.getParent(), false);
        lateTitle = lateHeaderView.findViewById(R.id.header_late_title);
        diandiMoreLayout = lateHeaderView.findViewById(R.id.ll_dd_more);
        diandiRecycler = lateHeaderView.findViewById(R.id.header_dd_rv);

        diandiMoreLayout.setOnClickListener(this);
        diandiAdapter = new DiandiAdapter();
        // The diandi items are laid out in a grid of four columns inside the header.
        diandiRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        diandiRecycler.setAdapter(diandiAdapter);
        diandiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                // The whole item object is put into the intent under "diandi", so
                // DiandiDetailActivity receives the item itself rather than an id.
                DiandiBean diandiBean = (DiandiBean) adapter.getData().get(position);
                startActivity(new Intent(getActivity(), DiandiDetailActivity.class).putExtra("diandi", diandiBean));
            }
        });

        //最迟必听
        lateVideoRecycler = lateHeaderView.findViewById(R.id.header_late_hr);
        lateVideoRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        lateVideoRecycler.setAdapter(lateVideoAdapter);


        //热门
        hotHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.layout_hot_video_header, (ViewGroup) mRecyclerView.getParent(), false);
        hotVideoRecycler = hotHeaderView.findViewById(R.id.header_hot_rv);
        recommendRecycler = hotHeaderView.findViewById(R.id.recommend_recyclerView);

        hotMoreLayout = hotHeaderView.findViewById(R.id.ll_hot_more);
        articleMoreLayout = hotHeaderView.findViewById(R.id.ll_article_more);

        wszlLayout = hotHeaderView.findViewById(R.id.rl_wszl);
        wszlLayout.setOnClickListener(this);
        hotMoreLayout.setOnClickListener(this);

        articleMoreLayout.setOnClickListener(this);

        // The hot-video list sits inside a header of the outer list. Turning off nested scrolling
        // lets the outer RecyclerView handle the scroll instead of the inner list.
        hotVideoRecycler.setNestedScrollingEnabled(false);
        hotVideoRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        hotVideoRecycler.setAdapter(hotVideoAdapter);


        // Header order matters. The banner header is index 0 and the hot header index 1, which
        // leaves slot 1 free for lateHeaderView to be inserted between them.
        titaiAdapter.addHeaderView(titaiHeaderView);
        titaiAdapter.addHeaderView(hotHeaderView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(titaiAdapter);

        // The late and hot video lists open the player the same way: login check, then video_id
        // and detail extras taken from the tapped VideoBean.
        lateVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                VideoBean bean = (VideoBean) adapter.getData().get(position);

                if (bean != null) {
                    Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                    intent.putExtra("video_id", bean.getVideo_id());
                    intent.putExtra("detail", bean.getDetails());
                    startActivity(intent);
                }
            }
        });


        hotVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                VideoBean bean = (VideoBean) adapter.getData().get(position);

                if (bean != null) {
                    Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                    intent.putExtra("video_id", bean.getVideo_id());
                    intent.putExtra("detail", bean.getDetails());
                    startActivity(intent);
                }
            }
        });

        titaiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                // Header views are not part of getData(), so position here indexes the article
                // list directly.
                ArticleBean bean = (ArticleBean) adapter.getData().get(position);
                if (bean != null) {
                    Intent intent = new Intent(getActivity(), ArticleActivity.class);
                    intent.putExtra("articleId", bean.getId());
                    getActivity().startActivity(intent);
                }
            }
        });

        //学开头适配器
        recommendXktAdapter = new RecommendXktAdapter();
        recommendRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recommendRecycler.setAdapter(recommendXktAdapter);
        recommendXktAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                //跳到xkt对应的视频列表
                XktBean bean = (XktBean) adapter.getData().get(position);
                // The tapped item's name is passed as "title". The header tile opens the same list
                // screen without it.
                startActivity(new Intent(getActivity(), VideoListActivity.class).putExtra("title", bean.getName()));
            }
        });

    }

    /**
     * Set in initRecyclerHeaders and shared by the banner page listener and render, which both
     * fill the title and avatar row.
     */
    private TextView bannerTitleText;
    private LinearLayout bannerAvatarLayout;
    private DiscussionAvatarView avatarView;

    /**
     * Runs only when logged in. Every callback is empty, so the outcome of the report never
     * reaches the user or the UI.
     */
    private void reportBannerClick(String bannerId) {
        if (UserSession.getInstance().isLoggedIn()) {

            Map<String, String> map = new HashMap<>();

            map.put("banner_id", bannerId);

            RetrofitRxUtil.getObservable(netApiService.setBannerClick(map), bindLifecycle(FragmentEvent.DESTROY_VIEW)).subscribe(new RetrofitRxObserver<TitaiBean>() {

                @Override
                protected void onStart(Disposable d) {

                }

                @Override
                protected void onError(ApiException e) {

                }

                @Override
                protected void onSuccess(BaseModel<TitaiBean> value) {

                }

                @Override
                public void cancle() {
                    super.cancle();

                }
            });

        }
    }

    /**
     * Applies one response in a fixed order: store the flags, maybe show the upload dialog, adjust
     * headers for login state, then replace the data in each adapter.
     */
    private void render(TitaiBean value) {
        gentest = value.getGentest();
        pgwt = value.getPgwt();
        wjdc = value.getWjdc();
        isCourses = value.getIs_courses();
        isPg = value.getIs_pg();
        bgStatus = value.getType();

        // The same six values are also written to shared preferences under these keys, so they
        // outlive this fragment instance.
        SharedPreferencesUtil.saveInt("gentest", gentest);
        SharedPreferencesUtil.saveInt("pgwt", pgwt);
        SharedPreferencesUtil.saveInt("wjdc", wjdc);
        SharedPreferencesUtil.saveInt("is_courses", isCourses);
        SharedPreferencesUtil.saveInt("is_pg", isPg);
        SharedPreferencesUtil.saveInt("bg_status", bgStatus);
        if (!uploadTipShown) {
            // Shown when the user has an assessment or a course, and either an upload step is
            // still 0 or bgStatus is 2. Example: isPg 1, wjdc 1, pgwt 0 and bgStatus 0 passes, and
            // gets the second, continue-uploading message.
            if ((isPg == 1 || isCourses == 1) &&
                    (wjdc == 0 || pgwt == 0||bgStatus==2)
            ) {
                String message="";
                if(bgStatus==2){
                    message="您的部分评估资料被驳回，需要重新上传，以便我们尽快为您评估";
                }else {
                    message="您的评估资料需要继续上传，以便我们尽快为您评估";
                }
                new UploadDataDialog(getActivity())
                        .setMessageText(message)
                        .setListener(new UploadDataDialog.UploadDataSureListener() {
                            @Override
                            public void onSure() {
                                Intent intent = new Intent(getActivity(), InfoStartUploadActivity.class);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
            // Set whether or not the dialog appeared, so a later refresh that newly meets the
            // condition still shows nothing.
            uploadTipShown = true;
        }
        // Only hides the profile entry. No branch in this method sets it visible again.
        if (gentest == 1) {
            wszlLayout.setVisibility(View.GONE);
        }
        if (UserSession.getInstance().isLoggedIn()) {
            // A header count of 2 means lateHeaderView is missing. Inserting at index 1 places it
            // between the banner and hot headers, and the count check stops it being added twice
            // on repeated refreshes.
            if (titaiAdapter.getHeaderLayout() != null && titaiAdapter.getHeaderLayout().getChildCount() == 2) {
                titaiAdapter.addHeaderView(lateHeaderView, 1);
            }

            //最迟必听的数据
            if (value.getLatlist() != null && value.getLatlist().size() > 0) {
                lateTitle.setVisibility(View.VISIBLE);
                lateVideoRecycler.setVisibility(View.VISIBLE);
                lateVideoAdapter.setNewData(value.getLatlist());
            } else {
                lateTitle.setVisibility(View.GONE);
                lateVideoRecycler.setVisibility(View.GONE);
            }

            //典典的数据
            if (value.getDiandi() != null && value.getDiandi().size() > 0) {
                diandiMoreLayout.setVisibility(View.VISIBLE);
                diandiRecycler.setVisibility(View.VISIBLE);
                diandiAdapter.setNewData(value.getDiandi());
            } else {
                diandiMoreLayout.setVisibility(View.GONE);
                diandiRecycler.setVisibility(View.GONE);
            }
        } else {
            // A count of 3 means the logged-in header is still attached from an earlier render. It
            // is removed so guests do not see it.
            if (titaiAdapter.getHeaderLayout() != null && titaiAdapter.getHeaderLayout().getChildCount() == 3) {
                titaiAdapter.removeHeaderView(lateHeaderView);
            }
        }

        // Fills the avatar row for the first banner just as onPageSelected does for later pages,
        // so the row matches the page shown after new data arrives. With no banners the row keeps
        // its previous state.
        if (value.getBanner() != null && value.getBanner().size() > 0) {
            BannerBean bean = value.getBanner().get(0);
            if (bean.getInfo() != null && bean.getInfo().size() > 0) {
                bannerAvatarLayout.setVisibility(View.VISIBLE);
                bannerTitleText.setText(bean.getTitle());
                ArrayList<String> avatarList = new ArrayList<>();
                for (BannerBean.InfoBean banavatar : bean.getInfo()) {
                    avatarList.add(ApiConfig.getInstance().toFullUrl(banavatar.getTximage()));
                }
                avatarView.initDatas(avatarList);
            } else {
                bannerAvatarLayout.setVisibility(View.GONE);
            }
        }
        // Passed even when null or empty, so the banner always reflects the latest response.
        headerBanner.setDatas(value.getBanner());

        //热门视频
        hotVideoAdapter.setNewData(value.getData());
        //文章
        titaiAdapter.setNewData(value.getArticles());

        // setNewData replaces each list instead of appending to it, which is why refresh never
        // duplicates items.
        recommendXktAdapter.setNewData(value.getXkt());
    }


    @Override
    public void onClick(View v) {

        // One login gate covers every tile and more link wired to this listener, so the cases
        // below run only for logged-in users.
        if (!UserSession.getInstance().isLoggedIn()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }

        switch (v.getId()) {
            case R.id.header_dd_ll:
                //典典列表
                startActivity(new Intent(getContext(), DiandiActivity.class));
                break;
            case R.id.header_jyzc_ll:
                //进阶正常
                if (gentest == 1) {
                    startActivity(new Intent(getContext(), PerfectReportActivity.class));
                } else {
                    startActivity(new Intent(getContext(), StartPerfectActivity.class));
                }
                break;
            case R.id.header_ttpg_ll:
                //体态评估
                if (bgStatus == 1) {
                    Intent intent = new Intent(getContext(), TrainReportActivity.class);
                    startActivity(intent);
                } else if (isPg == 1 || isCourses == 1) {
                    if (pgwt == 1 && wjdc == 1) {
                        if (bgStatus == 2) {
                            Intent intent = new Intent(getContext(), InfoStartUploadActivity.class);
                            startActivity(intent);
                        } else {
                            showToast("资料审核中");
                        }
                    } else {
                        Intent intent = new Intent(getContext(), InfoStartUploadActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getContext(), BuyTrainReportActivity.class);
                    startActivity(intent);
                }


                break;
            case R.id.header_xkt_ll:
                //学开头列表
                startActivity(new Intent(getContext(), VideoListActivity.class));
                break;
            case R.id.header_ydy_ll:
                //课程列表
                startActivity(new Intent(getContext(), CourseListActivity.class));
                break;
            case R.id.ll_dd_more:
                //更多典典列表
                startActivity(new Intent(getContext(), DiandiActivity.class));
                break;
            case R.id.ll_hot_more:
                //更多  视频列表
                startActivity(new Intent(getContext(), VideoListActivity.class));
                break;
            case R.id.ll_article_more:
                //更多 文章列表
                startActivity(new Intent(getContext(), ArticleListActivity.class));
                break;
            case R.id.rl_wszl:
                //完善资料
                if (gentest == 1) {
                    startActivity(new Intent(getContext(), PerfectReportActivity.class));
                } else {
                    startActivity(new Intent(getContext(), StartPerfectActivity.class));
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * Reloads without the modal dialog. The refresh layout's own indicator is ended by
     * finishRefresh in the callbacks.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    /**
     * Delivered on the main thread, so the handlers may touch views directly. Codes 15 and 20 both
     * reload silently, and code 22 asks the host activity to select tab 1, which requires the host
     * to be TiTaiMainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getCode()) {
            case 15:
                loadData(false);
                break;
            case 20:
                loadData(false);
                break;
            case 22:
                ((TiTaiMainActivity) getActivity()).selectTab(1);
                break;
        }

    }
}
