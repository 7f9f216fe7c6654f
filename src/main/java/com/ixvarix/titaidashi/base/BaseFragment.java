/*
 * Base for fragments. onCreateView inflates and binds the subclass layout, optionally builds a
 * toolbar and installs it on the host activity, then runs initViews and initListeners before
 * fetching the shared network service. Lazy loading is coordinated through viewCreated and
 * dataLoaded. onViewCreated and setUserVisibleHint both call tryLazyLoad, which runs lazyLoad the
 * first time the view exists and the fragment is visible, then onFragmentVisible on later visible
 * hints. onDestroyView clears both flags, so a recreated view loads again.
 */
package com.ixvarix.titaidashi.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.api.NetApiService;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.net.BaseLibraryManager;
import com.ixvarix.titaidashi.util.toast.ToastUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * fragment基类  同activity 统一管理
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * 被加载到的容器activity实例
     */
    private Activity activity;

    /**
     * 布局视图缓存
     */
    protected View rootView;

    /**
     * Both flags are set by the lifecycle below and reset in onDestroyView.
     */
    protected boolean viewCreated; // 视图是否被创建
    protected boolean dataLoaded; // 数据是否被加载

    protected Toolbar toolbar;
    protected LinearLayout llToolbar;
    protected LinearLayout linearToolbarBack;
    protected ImageView ivToolbarBack;
    protected TextView tvToolbarTitle;
    protected RelativeLayout relativeToolbarRight;
    protected ImageView ivToolbarRight;
    protected TextView tvToolbarRight;
    /**
     * Assigned at the end of onCreateView, after initViews and initListeners, so both are still
     * null inside those hooks.
     */
    protected BaseLibraryManager<NetApiService> baseLibraryManager;
    protected NetApiService netApiService;

    /**
     * fragment子类返回视图id
     *
     * @return 视图id
     */
    protected abstract int getLayoutId();

    /**
     * 是否需要注册eventBus
     *
     * @return 是否注册
     */
    protected abstract boolean isReceiveEvent();

    /**
     * 保存activity实例
     *
     * @param context ：context实例
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity, otherwise it throws a
        // ClassCastException.
        activity = (Activity) context;
    }

    /**
     * Order matters: inflate, bind, toolbar, initViews, initListeners, EventBus, then the network
     * service. The toolbar branch casts the host to TiTaiMainActivity, so a fragment whose
     * hasToolbar returns true can only be attached to that activity.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //绑定layout
        rootView = inflater.inflate(getLayoutId(), container, false);
        //绑定视图注解
        ButterKnife.bind(this, rootView);
        // 是否需要添加toolbar
        if (hasToolbar()) {
            //初始化toolbar 封装了一个自定义toolbar 主要是为了替换actionbar 样式方法好修改
            initToolbar();
            //设置toolbar
            ((TiTaiMainActivity) activity).setSupportActionBar(toolbar);
            //统一toolbar样式
            setToolbar();
        }
        // 初始化视图以及相关事件 如果不需要可以重写
        initViews();
        // 初始化监听事件 如果不需要可以重写
        initListeners();
        // 注册EventBus
        if (isReceiveEvent()) {
            EventBus.getDefault().register(this);
        }

        baseLibraryManager = BaseLibraryManager.getInstance();
        netApiService = baseLibraryManager.getNetService();

        return rootView;
    }

    /**
     * 是否需要toolbar
     *
     * @return 是否需要
     */
    protected abstract boolean hasToolbar();

    /**
     * 返回键是否由本页处理 默认false
     *
     * @return true则宿主不再处理返回键
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 设置toolbar样式方法 子类必须重写
     */
    protected abstract void setToolbar();

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        // Same ids as the BaseActivity toolbar, plus ll_toolbar. If the back or right view is
        // missing, the setVisibility calls below throw a NullPointerException.
        toolbar = rootView.findViewById(R.id.toolbar);
        llToolbar = rootView.findViewById(R.id.ll_toolbar);
        linearToolbarBack = rootView.findViewById(R.id.linear_toolbar_back);
        ivToolbarBack = rootView.findViewById(R.id.iv_toolbar_back);
        tvToolbarTitle = rootView.findViewById(R.id.tv_toolbar_title);
        relativeToolbarRight = rootView.findViewById(R.id.relative_toolbar_right);
        ivToolbarRight = rootView.findViewById(R.id.iv_toolbar_right);
        tvToolbarRight = rootView.findViewById(R.id.tv_toolbar_right);

        //默认隐藏
        linearToolbarBack.setVisibility(View.INVISIBLE);
        relativeToolbarRight.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化views
     */
    protected void initViews() {

    }

    /**
     * 视图创建完毕且首次对用户可见时加载数据
     */
    protected void lazyLoad() {

    }

    /**
     * 数据加载完毕、视图创建完毕、用户可见
     */
    protected void onFragmentVisible() {

    }

    /**
     * 尝试去进行懒加载
     */
    private void tryLazyLoad() {
        // Example: if setUserVisibleHint(true) arrives before the view exists, this returns early.
        // onViewCreated then calls again, and lazyLoad runs there.
        if (!viewCreated) {
            return;
        }

        // 视图创建完毕且用户可见
        if (getUserVisibleHint()) {
            // dataLoaded is set only after lazyLoad returns, so a lazyLoad that throws is retried
            // on the next visible call.
            if (!dataLoaded) {
                lazyLoad();
                dataLoaded = true;
            } else { // 视图创建完毕、数据加载完毕、用户可见
                // Later visible hints, such as paging back to this fragment, land here instead of
                // reloading.
                onFragmentVisible();
            }
        }
    }

    /**
     * 初始化监听事件
     */
    protected void initListeners() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Reset so that a recreated view runs lazyLoad again, not only onFragmentVisible.
        viewCreated = false;
        dataLoaded = false;

        // Same check as in onCreateView, so each view's EventBus registration is paired with a
        // release.
        if (isReceiveEvent()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewCreated = true;
        tryLazyLoad();
    }

    /**
     * getUserVisibleHint defaults to true for fragments not driven by a pager, so for them
     * onViewCreated alone triggers lazyLoad.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    /**
     * Null before onAttach.
     */
    public Activity getHostActivity() {
        return activity;
    }

    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    public LifecycleTransformer bindLifecycle(@NonNull FragmentEvent event) {
        return bindUntilEvent(event);
    }

    protected void showToast(String toast) {
        ToastUtil.showInfoToast(toast);
    }
}
