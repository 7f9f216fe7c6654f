/*
 * Sets up process-wide state when the app starts. onCreate prepares the activity stack, toast
 * styling, file downloads and the network layer, then initSdks chooses between a light Umeng
 * pre-init and a full SDK startup based on the stored "isFirst" flag. A static block installs the
 * default refresh header and footer builders before any layout exists. The singleton instance and
 * the device-identifier callback expose shared static state to the rest of the app. getResources
 * resets the configuration to defaults whenever the font scale is not 1.
 */
package com.ixvarix.titaidashi.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.multidex.MultiDex;

import com.bun.miitmdid.core.JLibrary;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DIALService;
import com.hjq.toast.ToastUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.meituan.android.walle.WalleChannelReader;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.api.NetApiService;
import com.ixvarix.titaidashi.manager.ActivityStack;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.module.main.TiTaiMainActivity;
import com.ixvarix.titaidashi.net.BaseLibraryManager;
import com.ixvarix.titaidashi.util.LogUtil;
import com.ixvarix.titaidashi.util.MiitHelper;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.toast.ToastStyle;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application {

  /**
   * Assigned in onCreate. Until then getInstance returns null.
   */
  private static MyApplication instance;
  public static boolean debugEnabled = true;
  public static final String APP_FOLDER = "/titaidashi";
  public static final String QR_FOLDER = APP_FOLDER + "/qr";

  /**
   * Cached channel name, filled lazily by getChannel.
   */
  private String channel;

  public static MyApplication getInstance() {
    return instance;
  }

  /**
   * Written only by idsUpdater once device identifiers arrive. The flag stays false and oaid stays
   * null until then, so readers must handle a missing value.
   */
  private static boolean idsValid;
  private static String oaid;

  /**
   * 设备标识获取回调
   */
  private MiitHelper.AppIdsUpdater idsUpdater = new MiitHelper.AppIdsUpdater() {
    @Override
    public void OnIdsAvalid(String ids) {
      // Reached only through the MiitHelper call in initSdks, which runs only on the full-init
      // path.
      setIdsValid(true);
      oaid = ids;
    }
  };

  public static String getOaid() {
    return oaid;
  }


  /**
   * 初始化下拉刷新 框架初始化下拉刷新控件样式
   */
  static {
    //设置全局的Header构建器
    SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
      @Override
      public RefreshHeader createRefreshHeader(Context context,
          RefreshLayout layout) {
        layout.setPrimaryColorsId(R.color.colorPrimary, R.color.white);//全局设置主题颜色
        // A new header is built on every call, so no header view is shared between refresh
        // layouts.
        return new MaterialHeader(context)
            .setColorSchemeResources(R.color.refresh_color_1, R.color.refresh_color_2, R.color.refresh_color_3);
      }
    });
    //设置全局的Footer构建器
    SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
      @Override
      public RefreshFooter createRefreshFooter(Context context,
          RefreshLayout layout) {
        //指定为经典Footer
        return new ClassicsFooter(context).setPrimaryColorId(R.color.transparent)
            .setDrawableSize(15f).setTextSizeTitle(12f);
      }
    });
  }

  /**
   * 解析渠道号
   *
   * @return 当前渠道名称
   */
  public String getChannel() {

    // Cached after the first non-null result, so the channel is read at most once per process.
    if (channel == null) {
      channel = WalleChannelReader.getChannel(getApplicationContext(), "default");
    }

    return channel;
  }

  /**
   * 网络请求初始化
   */
  public void initNetwork() {
    BaseLibraryManager mBaseLibraryManager = BaseLibraryManager.getInstance();
    mBaseLibraryManager.setContext(this);
    // The same site URL is passed for both base URL parameters.
    mBaseLibraryManager.setBaseUrl(ApiConfig.getInstance().getSiteUrl(), ApiConfig.getInstance().getSiteUrl());
    // Logging and debug are hard-coded off here, whatever debugEnabled holds.
    mBaseLibraryManager.setLogger(false);
    mBaseLibraryManager.setDebug(false);
    mBaseLibraryManager.setUpLoadImgService();
    mBaseLibraryManager.setApiService(NetApiService.class);

  }

  /**
   * 初始化各种sdk
   */
  public void initSdks() {

    // Until the "isFirst" flag FrontActivity saves on agreement reads true, only the Umeng pre-init
    // runs. Device ids, Bugly and push registration are all skipped in that process.
    if(!SharedPreferencesUtil.getOtherBoolean("isFirst")){
      // 预初始化友盟sdk
      preInitUmeng();
      return;
    }

    // 获取标识符
    new MiitHelper(idsUpdater).getDeviceIds(getApplicationContext());
    //初始化 Bugly
    Bugly.init(getApplicationContext(), ApiConfig.getInstance().getAppId(), false);
    Beta.autoCheckUpgrade = true;
    // Period is 60 * 1000 = 60000 and the initial delay is 1 * 1000 = 1000.
    Beta.upgradeCheckPeriod = 60 * 1000;
    Beta.initDelay = 1 * 1000;
    // Adds the main activity to Beta's list of activities allowed to show upgrade prompts.
    Beta.canShowUpgradeActs.add(TiTaiMainActivity.class);
    initUmengPush();

  }

  /**
   * 初始化推送
   */
  private void initUmengPush() {
    // getChannel tags analytics and push with the channel read by Walle, using the same key and
    // secret as preInitUmeng.
    UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getChannel(), UMConfigure.DEVICE_TYPE_PHONE,
        "YOUR_UMENG_MESSAGE_SECRET");
    UMConfigure.setLogEnabled(false);
    MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    // 推送模块
    PushAgent mPushAgent = PushAgent.getInstance(this);
    // Registration is asynchronous. On success the token is stored under "deviceToken" for other
    // code to read; on failure only a log line is written.
    mPushAgent.register(new IUmengRegisterCallback() {

      @Override
      public void onSuccess(String deviceToken) {
        SharedPreferencesUtil.saveOtherString("deviceToken", deviceToken);
        LogUtil.showLog("注册成功", "deviceToken: " + deviceToken);
      }

      @Override
      public void onFailure(String s, String s1) {
        LogUtil.showLog("注册失败", "walle --->>> onFailure, s is " + s + ", s1 is " + s1);
      }
    });
    // A push message's custom text carries the EventBusUtil code (push_pinggu, push_titai_baogao, push_new_course).
    mPushAgent.setMessageHandler(new UmengMessageHandler() {

      @Override
      public void dealWithCustomMessage(Context context, UMessage msg) {
        EventBus.getDefault().post(new MessageEvent(Integer.parseInt(msg.custom)));
      }
    });
  }

  /**
   * 预初始化友盟sdk
   */
  private void preInitUmeng() {
    // Same key and channel as the full init in initUmengPush.
    PushAgent.setup(this, "YOUR_UMENG_APP_KEY", "YOUR_UMENG_MESSAGE_SECRET");
    UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", getChannel());
  }

  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    /**
     * 解决只能加载65535个方法问题
     */
    MultiDex.install(this);
    // Any exception from InitEntry is printed and swallowed, so startup continues without it.
    try {
      JLibrary.InitEntry(base);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onCreate() {
    // These two calls run before super.onCreate and before instance is set, so they cannot rely on
    // getInstance.
    DIALService.registerApp("TiTai");
    DiscoveryManager.init(getApplicationContext());
    super.onCreate();
    instance = this;
    //初始化栈管理器
    ActivityStack.getInstance().init(this);
    //初始化吐司框架
    ToastUtils.init(this);
    //设置toast样式
    ToastUtils.initStyle(new ToastStyle());
    //文件下载
    FileDownloader.setup(this);
    //网络请求
    initNetwork();
    //第三方sdk
    initSdks();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    //判断系统的字体缩放大小
    if (newConfig.fontScale != 1.0f) {//非默认值
      // Called only for its side effect: getResources below resets the configuration when the font
      // scale is not 1.
      getResources();
    }
  }

  @Override
  public Resources getResources() {
    Resources res = super.getResources();
    // Example: a system font scale of 1.3 makes this reset the whole configuration to defaults,
    // bringing fontScale back to 1 so text sizes ignore the system setting. setToDefaults also
    // resets the configuration's other fields, not just fontScale.
    if (res.getConfiguration().fontScale != 1) {//非默认值
      Configuration newConfig = new Configuration();
      newConfig.setToDefaults();//设置默认
      res.updateConfiguration(newConfig, res.getDisplayMetrics());
    }
    return res;
  }

  /**
   * Static accessors for the flag that idsUpdater sets.
   */
  public static boolean isIdsValid() {
    return idsValid;
  }

  public static void setIdsValid(boolean idsValid) {
    MyApplication.idsValid = idsValid;
  }
}
