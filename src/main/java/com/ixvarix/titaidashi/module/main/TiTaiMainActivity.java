/*
 * Hosts the app's three main pages in a view pager driven by a bottom tab bar, restyling the
 * status bar for each page and sending guests to the login screen instead of opening the third
 * tab. On create, it refreshes the user session and builds the tabs; for a logged-in user it
 * re-posts the login request with the stored phone number and saves the returned customer fields
 * to shared preferences. Guests instead fetch server settings on every resume. Event bus messages
 * trigger a profile reload, open the evaluation report page, or record a watched video.
 */
package com.ixvarix.titaidashi.module.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.application.MyApplication;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.LoginModel;
import com.ixvarix.titaidashi.model.SettingModel;
import com.ixvarix.titaidashi.module.h5.H5Activity;
import com.ixvarix.titaidashi.module.login.LoginActivity;
import com.ixvarix.titaidashi.module.main.adapter.MainFragmentPagerAdapter;
import com.ixvarix.titaidashi.module.main.fragment.MineFragment;
import com.ixvarix.titaidashi.module.main.fragment.TiTaiFragment;
import com.ixvarix.titaidashi.module.main.fragment.TrainingPlanFragment;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.encrypt.EcryptUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.sharedpreferences.SharedPreferencesUtil;
import com.ixvarix.titaidashi.view.NoScrollViewPager;
import com.ixvarix.titaidashi.view.TabItem;
import com.ixvarix.titaidashi.view.tablayout.CommonTabLayout;
import com.ixvarix.titaidashi.view.tablayout.listener.CustomTabEntity;
import com.ixvarix.titaidashi.view.tablayout.listener.OnTabSelectListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TiTaiMainActivity extends BaseActivity {

    @BindView(R.id.main_viewpager)
    NoScrollViewPager mainViewpager;
    @BindView(R.id.main_tablayout)
    CommonTabLayout mainTablayout;
    private List<Fragment> fragments;
    /**
     * The icon and title arrays are read by the same index in initViews, so all three must keep
     * the same length and the same order as the fragments list.
     */
    private int[] unselectedIcons = {R.mipmap.unselect_titaiquan, R.mipmap.unselect_kecheng, R.mipmap.unselect_wode};
    private int[] selectedIcons = {R.mipmap.select_titaiquan, R.mipmap.select_kecheng, R.mipmap.select_wode};
    private String[] tabTitles = {"体态圈", "训练计划", "我的"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long lastBackPressTime;

    @Override
    protected boolean isHasToolbar() {
        return false;
    }

    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ti_tai_main;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    public boolean isImmersionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This styling is the same as page 0's in onPageSelected, because the pager opens on page
        // 0 and onPageSelected does not fire for that first page.
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true, 0.2F)
                .flymeOSStatusBarFontColor(R.color.black).fitsSystemWindows(false).navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true).keyboardEnable(false).init();
        // The session is refreshed before initViews and before isLoggedIn is read, so both use the
        // state as refreshed.
        UserSession.getInstance().refresh();
        initViews();
        // Only a logged-in user's profile is re-fetched here; guests get settings loaded in
        // onResume instead.
        if (UserSession.getInstance().isLoggedIn()) {
            loadLoginInfo();
        }
    }

    /**
     * Requests the settings list with no parameters and scans it for the entry named is_code. Its
     * value "0" turns MyApplication.debugEnabled off and any other value turns it on. With no such
     * entry the flag is left unchanged, and with duplicates the last one wins.
     */
    private void loadSettings() {
        HashMap<String, String> params = new HashMap<>();
        RetrofitRxUtil.getObservable(netApiService.getSetting(params), bindLifecycle())
                .subscribe(new RetrofitRxObserver<List<SettingModel>>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                    }

                    @Override
                    protected void onSuccess(BaseModel<List<SettingModel>> model) {
                        // Errors only show a toast; the debug flag is changed only on success.
                        for (SettingModel setting : model.getValues()) {
                            if (setting.getName().equals("is_code")) {
                                if (setting.getValue().equals("0")) {
                                    MyApplication.debugEnabled = false;
                                } else {
                                    MyApplication.debugEnabled = true;
                                }
                            }
                        }
                    }
                });
    }

    private void initViews() {
        // Fragment order must match tabTitles: index 0, 1 and 2 are the pages that onPageSelected
        // and onTabSelect refer to by number.
        fragments = new ArrayList<>();
        fragments.add(new TiTaiFragment());
        fragments.add(new TrainingPlanFragment());
        fragments.add(new MineFragment());

        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabItem(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
        mainTablayout.setTabData(tabEntities);
        mainViewpager.setAdapter(new MainFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit of 3 with three pages keeps every page in memory, so switching tabs does not
        // recreate the fragments.
        mainViewpager.setOffscreenPageLimit(3);
        mainViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 0 and 1 use dark status bar text; page 2 switches to light text (white on
                // Flyme) while keeping the transparent bar and white navigation bar.
                if (position == 0) {
                    ImmersionBar.with(TiTaiMainActivity.this).statusBarColor(R.color.transparent)
                            .statusBarDarkFont(true, 0.2F).flymeOSStatusBarFontColor(R.color.black)
                            .fitsSystemWindows(false).navigationBarColor(R.color.white).navigationBarDarkIcon(true)
                            .keyboardEnable(false).init();
                } else if (position == 1) {
                    ImmersionBar.with(TiTaiMainActivity.this).statusBarColor(R.color.transparent)
                            .statusBarDarkFont(true, 0.2F).flymeOSStatusBarFontColor(R.color.black)
                            .fitsSystemWindows(false).navigationBarColor(R.color.white).navigationBarDarkIcon(true)
                            .keyboardEnable(false).init();
                } else if (position == 2) {
                    ImmersionBar.with(TiTaiMainActivity.this).statusBarColor(R.color.transparent)
                            .statusBarDarkFont(false, 0.2F).flymeOSStatusBarFontColor(R.color.white)
                            .fitsSystemWindows(false).navigationBarColor(R.color.white).navigationBarDarkIcon(true)
                            .keyboardEnable(false).init();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mainTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // the "mine" tab requires a logged-in user
                if (position == 2 && !UserSession.getInstance().isLoggedIn()) {
                    // The tab bar and the pager are both moved back to page 0 before the login
                    // screen opens, so neither is left showing the locked tab; false skips the
                    // scroll animation.
                    mainTablayout.setCurrentTab(0);
                    mainViewpager.setCurrentItem(0, false);
                    Intent intent = new Intent(TiTaiMainActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    mainViewpager.setCurrentItem(position, false);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * Re-sends the login request with the stored phone number and saves the customer id, phone and
     * type. The member flag is saved as false only when is_member is 0, so 1 or any other value
     * saves true. The session is refreshed only after every value has been saved.
     */
    private void loadLoginInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", UserSession.getInstance().getPhone());
        RetrofitRxUtil.getObservable(netApiService.login(params), bindLifecycle())
                .subscribe(new RetrofitRxObserver<LoginModel>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                    }

                    @Override
                    protected void onSuccess(BaseModel<LoginModel> model) {
                        SharedPreferencesUtil.saveString("id", model.getValues().getCustomer().getId());
                        SharedPreferencesUtil.saveString("phone", model.getValues().getCustomer().getPhone());
                        SharedPreferencesUtil.saveString("type", model.getValues().getCustomer().getType());
                        if (model.getValues().getCustomer().getIs_member() == 0) {
                            SharedPreferencesUtil.saveBoolean("member", false);
                        } else {
                            SharedPreferencesUtil.saveBoolean("member", true);
                        }
                        // With no info object the stored bg_status keeps its previous value.
                        if (model.getValues().getInfo() != null) {
                            SharedPreferencesUtil.saveInt("bg_status", model.getValues().getInfo().getStatus());
                        }
                        UserSession.getInstance().refresh();
                    }
                });
    }

    /**
     * Reports that the video with this id was viewed, sending the user id and customer type. On
     * success it posts event code 20 for other listeners; failures are ignored without a message.
     */
    private void recordBrowse(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserSession.getInstance().getUserId());
        params.put("customer_type", UserSession.getInstance().getType());
        params.put("video_id", id);
        RetrofitRxUtil.getObservable(netApiService.setBrowseRecord(params), bindLifecycle())
                .subscribe(new RetrofitRxObserver<Object>() {
                    @Override
                    protected void onStart(Disposable d) {

                    }

                    @Override
                    protected void onError(ApiException e) {

                    }

                    @Override
                    protected void onSuccess(BaseModel model) {
                        EventBus.getDefault().post(new MessageEvent<>(20));
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Does nothing while either view field is null, for example after the binding's unbind has
     * cleared them. Unlike onTabSelect, it scrolls with animation and does not check login for
     * page 2.
     */
    public void selectTab(int position) {
        if (mainViewpager != null && mainTablayout != null) {
            mainTablayout.setCurrentTab(position);
            mainViewpager.setCurrentItem(position);
        }
    }

    /**
     * Runs on the main thread for events from the bus, since isReceiveEvent returns true. Code 9
     * reloads the profile only when logged in, while code 19 reloads it without that check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        switch (message.getCode()) {
            case 9:
                if (UserSession.getInstance().isLoggedIn()) {
                    loadLoginInfo();
                }
                break;
            case 10:
                Intent intent = new Intent(TiTaiMainActivity.this, H5Activity.class);
                intent.putExtra("type", "评估报告");
                // The report URL is the site URL plus the evaluate path, with customer_id set to
                // the user id and code set to the MD5 of the user id followed by a fixed suffix.
                intent.putExtra("url", ApiConfig.getInstance().getSiteUrl() +
                        ApiConfig.getInstance().getEvaluatePath() + "?customer_id=" +
                        UserSession.getInstance().getUserId() + "&code=" +
                        EcryptUtil.md5(UserSession.getInstance().getUserId() + "titai"));
                startActivity(intent);
                break;
            case 18:
                // The event's message object is the video id, converted with toString, so it must
                // not be null for code 18.
                recordBrowse(message.getMessage().toString());
                break;
            case 19:
                loadLoginInfo();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 is 1500
        // ms later, under 2000, so the activity closes. A press at 12500 is 2500 ms later, so the
        // toast shows again and the time is reset.
        if (System.currentTimeMillis() - lastBackPressTime < 2 * 1000) {
            super.onBackPressed();
        } else {
            showToast("再按一次退出");
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Settings are fetched on every resume, and only while no user is logged in.
        if (!UserSession.getInstance().isLoggedIn()) {
            loadSettings();
        }
    }
}
