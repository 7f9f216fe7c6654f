/*
 * Base for every screen. onCreate runs a fixed sequence driven by abstract hooks the subclass
 * answers: add itself to the ActivityStack, start push, register the forced-offline receiver, and
 * fetch the shared network service. It then inflates and binds the layout, locks orientation,
 * applies the immersive bar, reads intent extras, sets up the toolbar, and passes itself to
 * EventBus when isReceiveEvent is true. onDestroy releases each of these registrations. Subclasses
 * also get a forced-offline dialog shown only by the current activity, permission-guarded picture
 * saving, lifecycle-bound Rx transformers and a font scale held at default.
 */
package com.ixvarix.titaidashi.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.api.NetApiService;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.dialog.ExitLoginDialog;
import com.ixvarix.titaidashi.manager.ActivityStack;
import com.ixvarix.titaidashi.manager.download.PictureDownloader;
import com.ixvarix.titaidashi.module.login.LoginActivity;
import com.ixvarix.titaidashi.net.BaseLibraryManager;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.ixvarix.titaidashi.util.toast.ToastUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.message.PushAgent;
import com.zzhoujay.richtext.RichText;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * activity 基类
 * 主要包含统一处理东西 比如eventbus注册 网络请求处理 activity栈管理 沉浸式  效果统一 等 初始化统一 获取视图方法统一等等
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Created and registered in onCreate, then unregistered and nulled in onDestroy. The null
     * check there stops a second unregister from running.
     */
    private ForceOfflineReceiver receiver;
    /**
     * Fetched in onCreate before setContentView, so they are already set in hooks called later in
     * onCreate, such as getIntentExtras and setToolbar.
     */
    protected BaseLibraryManager<NetApiService> baseLibraryInitHelp;
    protected NetApiService netApiService;
    /**
     * Toolbar views, filled by initToolbar only when isHasToolbar returns true; otherwise they
     * stay null.
     */
    protected Toolbar toolbar;
    protected LinearLayout linear_toolbar_back;
    protected ImageView iv_toolbar_back;
    protected TextView tv_toolbar_title;
    protected RelativeLayout relative_toolbar_right;
    protected ImageView iv_toolbar_right;
    protected TextView tv_toolbar_right;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //栈中添加该Activity实例
        ActivityStack.getInstance().addActivity(this);
        //获取栈当前引用
        ActivityStack.getInstance().setCurrentActivity(this);

        PushAgent.getInstance(this).onAppStart();

        //强制掉线接收广播 收到时弹出dialog提示
        IntentFilter filter = new IntentFilter();
        // Every live activity registers its own receiver for this action, so one broadcast reaches
        // all of them; showDialog lets only the current one react.
        filter.addAction("com.ixvarix.titaidashi.ForceOfflineReceiver");
        receiver = new ForceOfflineReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        //网络请求
        baseLibraryInitHelp = BaseLibraryManager.getInstance();
        netApiService = baseLibraryInitHelp.getNetService();
        //设置layout
        setContentView(getLayoutId());
        //绑定
        ButterKnife.bind(this);
        //富文本
        RichText.initCacheDir(this);
        // 活动是否可以旋转
        if (!isOrientation()) {
            //设置竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        //沉浸式
        if (isImmersionBar()) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true, .2f)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true)
                    .flymeOSStatusBarFontColor(R.color.black)
                    .fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .init();
        }
        //获取其他activity带过来的信息
        getIntentExtras();
        // 是否添加了toolbar
        if (isHasToolbar()) {
            //初始化toolbar 封装了一个自定义toolbar 主要是为了替换actionbar 样式方法好修改
            initToolbar();
            //设置toolbar
            setSupportActionBar(toolbar);
            //统一toolbar样式
            setToolbar();
        }
        // Paired with the same check in onDestroy. A subclass must return the same value both
        // times, or the EventBus calls on create and destroy go out of step.
        if (isReceiveEvent()) {
            //注册eventbus
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 是否接收eventbus发送的消息
     * @return 是否
     */
    protected abstract boolean isReceiveEvent();


    /**
     * 获取布局id
     * @return  layout
     */
    protected abstract int getLayoutId();

    /**
     * 统一获取intent内容方法
     */
    protected void getIntentExtras() {

    }


    /**
     * 获取是否允许横竖屏切换, 不允许时固定竖屏
     * @return 是否
     */
    protected abstract boolean isOrientation();

    /**
     * 判断是否显示toolbar
     * @return 是否
     */
    protected abstract boolean isHasToolbar();

    /**
     * 设置toolbar的一些属性 子类可重写
     */
    protected void setToolbar() {

    }

    /**
     * 沉浸式
     * @return 是否
     */
    public boolean isImmersionBar() {
        // Defaults to true; subclasses override it to skip the ImmersionBar setup.
        return true;
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        // The layout must contain views with these ids. If the back or right view is missing, the
        // setVisibility calls below throw a NullPointerException.
        toolbar = findViewById(R.id.toolbar);
        linear_toolbar_back = findViewById(R.id.linear_toolbar_back);
        iv_toolbar_back = findViewById(R.id.iv_toolbar_back);
        tv_toolbar_title = findViewById(R.id.tv_toolbar_title);
        relative_toolbar_right = findViewById(R.id.relative_toolbar_right);
        iv_toolbar_right = findViewById(R.id.iv_toolbar_right);
        tv_toolbar_right = findViewById(R.id.tv_toolbar_right);

        //统一设置点击事件
        linear_toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //默认隐藏
        linear_toolbar_back.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps their space in the toolbar. Subclasses must make them visible
        // themselves.
        relative_toolbar_right.setVisibility(View.INVISIBLE);
    }


    /**
     * 当销毁Activity时, 也就顺便销毁所有的Dialog.
     */
    @Override
    protected void onDestroy() {
        // Teardown runs before super.onDestroy. Dialogs tied to this activity are removed first
        // through DialogManager.
        RichText.recycle();
        DialogManager.getInstance().removeDialogs(this);
        if (isReceiveEvent()) {
            EventBus.getDefault().unregister(this);
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        //从栈中移除该引用
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 被强制下线的广播 收到后弹出提示dialog
     */
    class ForceOfflineReceiver extends BroadcastReceiver {

        /**
         * A dynamically registered receiver runs on the main thread, so it can show a dialog
         * directly.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            showDialog();
        }
    }

    /**
     * 弹出提示Dialog
     */
    private void showDialog() {
        // Every registered activity gets the broadcast, but only the one ActivityStack marks as
        // current shows the dialog; the others return here silently.
        if (ActivityStack.getInstance().getCurrentActivity() != this) {
            return;
        }
        new ExitLoginDialog(this)
                .setListener(new ExitLoginDialog.ExitLoginSureListener() {
                    @Override
                    public void onSure() {
                        // Clears all stored preferences, finishes every activity in the stack,
                        // then opens LoginActivity. The final finish() covers this activity too.
                        SharedPreferencesUtil.deleteAll();
                        ActivityStack.getInstance().finishAllActivities();
                        //重新回到登陆界面
                        startActivity(new Intent(getBaseContext(), LoginActivity.class));
                        finish();
                    }
                })
                .show();
    }

    /**
     * 隐藏输入法键盘
     */
    public void hintSoftKeyboard() {
        // Hides the keyboard only when the input method is active and a focused view has a window
        // token; otherwise it does nothing.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() == null) {
                return;
            }
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //判断系统的字体缩放大小
        if (newConfig.fontScale != 1.0f) {//非默认值
            // Called only for its side effect: the override below resets the configuration when
            // the font scale is not 1.
            getResources();
        }
    }


    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Example: at fontScale 1.15 the whole configuration is reset to defaults, so fontScale
        // becomes 1 and layouts ignore the system text size.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * bindToLifecycle ends the stream at the event opposite the one it was subscribed in; for
     * example, subscribing in onResume disposes it in onPause.
     */
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Ends the stream when the given event fires, for example ActivityEvent.DESTROY.
     */
    public LifecycleTransformer bindLifecycle(@NonNull ActivityEvent event) {
        return bindUntilEvent(event);
    }

    /**
     * 从链接获取图片保存到指定路径
     *
     * @param url            图片链接
     * @param envPicturePath 保存路径前缀, 后面拼接当前时间戳
     */
    public void savePicture(final String url, final String envPicturePath) {
        // The permission result comes back through the callback, so this try only catches failures
        // raised while building the request, not download errors.
        try {
            //动态权限申请
            XXPermissions.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                // Example: prefix "/x/pic_" at time 1234 ms gives "/x/pic_1234".
                                // No file extension is added.
                                String picturePath = envPicturePath + System.currentTimeMillis();
                                // getBaseContext is handed to the downloader rather than the
                                // activity itself.
                                PictureDownloader.downloadPicture(getBaseContext(), url, picturePath);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                showToast("图片保存失败，请打开储存权限！");
                            }
                        });
        } catch (Exception e) {
            showToast("保存失败：" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 保存图片到指定路径
     *
     * @param bitmap         要保存的图片
     * @param envPicturePath 保存路径
     */
    public void savePicture(final Bitmap bitmap, final String envPicturePath) {
        try {
            //动态权限申请
            XXPermissions.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                // Unlike the URL overload, the path is used as given, with no
                                // timestamp appended.
                                PictureDownloader.saveBitmap(getBaseContext(), bitmap, envPicturePath);
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                showToast("图片保存失败，请打开储存权限！");
                            }
                        });
        } catch (Exception e) {
            showToast("保存失败：" + e.getMessage());
            e.printStackTrace();
        }
    }

    protected void showToast(String toast) {
        ToastUtil.showInfoToast(toast);
    }

}
