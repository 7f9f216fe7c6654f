/*
 * Shows one specialized course fetched by the "id" extra of the launching intent, then fills a
 * header, a two-tab pager of detail and comments, and a bottom bar that either offers purchase or
 * starts training. onCreate refreshes the session and calls loadCourse, whose success stores the
 * course and runs populateViews; the click handlers and switchCourseAndFinish return early while
 * course is still null. After a purchase, an EventBus event with code 19 triggers
 * switchCourseAndFinish, which posts code 22, finishes every activity except TiTaiMainActivity and
 * closes this one. commentCount mirrors the comment tab badge so incrementCommentCount can raise
 * it without a reload.
 */
package com.ixvarix.titaidashi.module.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.ActivityStack;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.SpecializedCourseModel;
import com.ixvarix.titaidashi.module.main.fragment.ScCourseCommentFragment;
import com.ixvarix.titaidashi.module.main.fragment.ScCourseDetailFragment;
import com.ixvarix.titaidashi.module.play.BuyVideoActivity;
import com.ixvarix.titaidashi.module.share.ShareVideoActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.util.toast.ToastUtil;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;
import com.ixvarix.titaidashi.view.tablayout.widget.MsgView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专修课详情
 */
public class ScCourseDetailActivity extends BaseActivity {

    @BindView(R.id.appbar_layout)
    public AppBarLayout appbarLayout;
    /**
     * Pages for the pager, created in populateViews in tab order (index 0 detail, index 1
     * comments, matching tabTitles); CoursePagerAdapter reads this list directly, so it must be
     * set before the adapter is attached.
     */
    private ArrayList<Fragment> fragments;
    @BindView(R.id.btn_buy_course)
    TextView btnBuyCourse;
    @BindView(R.id.btn_buy_ll)
    LinearLayout btnBuyLl;
    private CoursePagerAdapter pagerAdapter;
    @BindView(R.id.comment_but)
    public Button commentBut;
    @BindView(R.id.comment_edit)
    public EditText commentEdit;
    @BindView(R.id.comment_image)
    public ImageView commentImage;
    @BindView(R.id.course_data)
    TextView courseData;
    @BindView(R.id.course_take_num)
    TextView courseTakeNum;
    /**
     * Course returned by the server; null until loadCourse succeeds, and the click handlers and
     * switchCourseAndFinish treat null as not loaded yet.
     */
    private SpecializedCourseModel.DataBean course;
    @BindView(R.id.edit_ll)
    LinearLayout editLl;
    @BindView(R.id.iv_course)
    ImageView ivCourse;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.linear_toolbar_back)
    LinearLayout linearToolbarBack;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.original_num)
    TextView originalNum;
    @BindView(R.id.relative_toolbar_right)
    RelativeLayout relativeToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_course_content)
    TextView tvCourseContent;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.video_stl)
    SlidingTabLayout videoStl;
    @BindView(R.id.video_vp)
    ViewPager videoVp;
    /**
     * Tab labels indexed by pager position; getPageTitle uses the same position as getItem, so
     * this needs as many entries as fragments.
     */
    private final String[] tabTitles = {
            "课程详情",
            "评论"
    };
    /**
     * Comment total shown on the badge of tab 1, kept as text; starts at "0" and is replaced by
     * the server value in populateViews.
     */
    private String commentCount = "0";

    /**
     * Requests the course for the current user id and the intent extra "id", tied to bindLifecycle
     * so the request stops with the activity. With showLoading true a non-cancelable loading
     * dialog opens in onStart; both success and error close the dialog.
     */
    private void loadCourse(final boolean showLoading) {
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", UserSession.getInstance().getUserId());
        params.put("m_id", this.getIntent().getStringExtra("id"));

        RetrofitRxUtil.getObservable(netApiService.getScCourse(params), bindLifecycle())
                .subscribe(new RetrofitRxObserver<SpecializedCourseModel.DataBean>() {
                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(ScCourseDetailActivity.this);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        if (showLoading) {
                            DialogManager.getInstance().showLoadingDialog(ScCourseDetailActivity.this, "加载中,请稍候 ...", false);
                        }
                    }

                    @Override
                    protected void onSuccess(BaseModel<SpecializedCourseModel.DataBean> model) {
                        DialogManager.getInstance().dismissShowing(ScCourseDetailActivity.this);
                        // Stored before populateViews, which reads the field and leaves the screen
                        // untouched if the server returned no value.
                        course = model.getValues();
                        populateViews();
                    }
                });
    }

    /**
     * Builds the pager and fills every course view from course; a null course does nothing. Each
     * call creates a new adapter and adds another page listener, so it is meant to run once per
     * successful load.
     */
    private void populateViews() {
        if (course != null) {
            fragments = new ArrayList<>();
            fragments.add(ScCourseDetailFragment.newInstance(course));
            fragments.add(ScCourseCommentFragment.newInstance("2", getIntent().getStringExtra("id")));
            pagerAdapter = new CoursePagerAdapter(getSupportFragmentManager());
            videoVp.setAdapter(pagerAdapter);
            // Tabs are attached after the adapter is set so SlidingTabLayout can read the two page
            // titles.
            videoStl.setViewPager(videoVp);
            videoVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                // Swaps the bottom bar with the page: page 0 shows the buy bar and hides the
                // comment input, page 1 does the reverse; any other position leaves both as they
                // are.
                @Override
                public void onPageSelected(int position) {
                    if (position == 0) {
                        btnBuyLl.setVisibility(View.VISIBLE);
                        editLl.setVisibility(View.GONE);
                    } else if (position == 1) {
                        editLl.setVisibility(View.VISIBLE);
                        btnBuyLl.setVisibility(View.GONE);
                    }
                }
            });
            // A limit of 2 keeps both pages alive, so neither fragment's view is destroyed when
            // the other tab is shown.
            videoVp.setOffscreenPageLimit(2);
            videoVp.setCurrentItem(0);
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            // The image path from the server is turned into a full URL before Glide loads it,
            // center-cropped, cross-faded in and cached on disk.
            Glide.with(this).asBitmap().load(ApiConfig.getInstance().toFullUrl(course.getImage())).transition(BitmapTransitionOptions.withCrossFade()).apply(options).into(ivCourse);
            tvCourseName.setText(course.getName());
            tvCourseContent.setText(course.getDesc());
            courseData.setText(course.getClass_num());
            courseTakeNum.setText(course.getPartake());
            // The badge on tab 1 is restyled as single-line, 12sp text on a transparent
            // background, then given the server comment count; incrementCommentCount repeats the
            // same styling before setting its new value.
            videoStl.setMsgMargin(1, 95.0f, -5.0f);
            MsgView msgView = videoStl.getMsgView(1);
            msgView.setBackgroundColor(getResources().getColor(R.color.transparent));
            msgView.setGravity(Gravity.BOTTOM);
            msgView.setTextColor(getResources().getColor(R.color.color_69));
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            msgView.setSingleLine();
            msgView.setEllipsize(TextUtils.TruncateAt.END);
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(course.getCommentsNum());
            videoStl.invalidate();
            // Keeps the count that incrementCommentCount will parse and add to.
            commentCount = course.getCommentsNum();
            // Bar label by state: is_pay 0 with ts 0 shows a stopped-sale label and hides the
            // original price; is_pay 0 with nonzero ts shows the original price and a subscribe
            // label with the current price; any other is_pay shows a start-training label.
            // onViewClicked branches on the same two fields.
            if (course.getIs_pay() == 0) {
                if (course.getTs() == 0) {
                    originalNum.setVisibility(View.GONE);
                    btnBuyCourse.setText("已停售");
                } else {
                    originalNum.setVisibility(View.VISIBLE);
                    originalNum.getPaint().setFlags(1);
                    originalNum.getPaint().setFlags(16);
                    originalNum.setText("¥ " + course.getPriceto());
                    btnBuyCourse.setText("立即订阅 ￥" + course.getPrice());
                }
            } else {
                originalNum.setVisibility(View.GONE);
                btnBuyCourse.setText("立即训练");
            }

        }
    }

    /**
     * Asks the server to switch the user to this course; on success posts event code 22, finishes
     * every activity on the stack except TiTaiMainActivity, then this one. On error only the
     * message is shown and the screen stays open. Does nothing before the course has loaded.
     */
    private void switchCourseAndFinish() {
        if (course == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("customer_id", UserSession.getInstance().getUserId());
        params.put("m_id", course.getId() + "");
        RetrofitRxUtil.getObservable(netApiService.switchCourse(params), bindLifecycle())
                .subscribe(new RetrofitRxObserver<BaseModel>() {
                    @Override
                    protected void onError(ApiException e) {
                        showToast(e.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(ScCourseDetailActivity.this);
                    }

                    @Override
                    protected void onStart(Disposable d) {
                        DialogManager.getInstance().showLoadingDialog(ScCourseDetailActivity.this, "加载中,请稍候 ...", false);
                    }

                    @Override
                    protected void onSuccess(BaseModel model) {
                        DialogManager.getInstance().dismissShowing(ScCourseDetailActivity.this);
                        EventBus.getDefault().post(new MessageEvent<>(22));
                        ActivityStack.getInstance().finishAllExcept(TiTaiMainActivity.class);
                        finish();
                    }
                });
    }

    /**
     * Public so code outside this class can raise the badge by one, e.g. "5" becomes "6". An empty
     * count is left unchanged, and a non-numeric count makes parseInt throw, which the catch
     * absorbs so badge and count stay as they were.
     */
    public void incrementCommentCount() {
        try {
            if (!TextUtils.isEmpty(commentCount)) {
                commentCount = String.valueOf((Integer.parseInt(commentCount) + 1));
                // videoStl is null once the view bindings are cleared by unbind, so the badge is
                // only touched while the views exist.
                if (videoStl != null) {
                    videoStl.setMsgMargin(1, 95.0f, -5.0f);
                    MsgView msgView = videoStl.getMsgView(1);
                    msgView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    msgView.setGravity(Gravity.BOTTOM);
                    msgView.setTextColor(getResources().getColor(R.color.color_69));
                    msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    msgView.setSingleLine();
                    msgView.setEllipsize(TextUtils.TruncateAt.END);
                    msgView.setVisibility(View.VISIBLE);
                    msgView.setText(commentCount);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Share action on the toolbar's right area: passes the course id, both prices, name,
     * description and raw image path to ShareVideoActivity; ignored before the course loads.
     */
    @OnClick(R.id.relative_toolbar_right)
    public void onClick(View view) {
        if (view.getId() == R.id.relative_toolbar_right) {
            if (course == null) {
                return;
            }
            Intent intent = new Intent(this, ShareVideoActivity.class);
            intent.putExtra("isVideo", true);
            intent.putExtra("isSc", true);
            intent.putExtra("res_id", course.getId() + "");
            intent.putExtra("price", course.getPrice());
            intent.putExtra("originalPrice", course.getPriceto());
            intent.putExtra("title", course.getName());
            intent.putExtra("desc", course.getDesc());
            intent.putExtra("image", course.getImage());
            startActivity(intent);
        }
    }

    /**
     * Refreshes the user session, then starts the first load with the loading dialog shown.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        UserSession.getInstance().refresh();
        loadCourse(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sc_course;
    }

    /**
     * Runs on the main thread because it opens dialogs and finishes activities; code 19 is handled
     * as a completed purchase, which shows a toast and then switches to the course.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 19) {
            showToast("购买成功！");
            switchCourseAndFinish();
        }
    }

    /**
     * Buy bar click, following the same state as its label: stopped sale shows an info toast, an
     * unpaid course opens BuyVideoActivity with the same extras as the share screen, and a paid
     * course switches to it straight away.
     */
    @OnClick({R.id.btn_buy_ll})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_buy_ll) {
            if (course == null) {
                return;
            }
            if (course.getIs_pay() == 0) {
                if (course.getTs() == 0) {
                    ToastUtil.showInfoToast("已停售，敬请期待！");
                    return;
                } else {
                    Intent intent = new Intent(this, BuyVideoActivity.class);
                    intent.putExtra("isVideo", true);
                    intent.putExtra("isSc", true);
                    intent.putExtra("res_id", course.getId() + "");
                    intent.putExtra("price", course.getPrice());
                    intent.putExtra("originalPrice", course.getPriceto());
                    intent.putExtra("title", course.getName());
                    intent.putExtra("desc", course.getDesc());
                    intent.putExtra("image", course.getImage());
                    startActivity(intent);
                }
            } else {
                switchCourseAndFinish();
            }
        }
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    /**
     * After the base toolbar setup, shows the back area and the right share area with its icon and
     * text, and sets the title.
     */
    @Override
    protected void setToolbar() {
        super.setToolbar();

        linear_toolbar_back.setVisibility(View.VISIBLE);
        relative_toolbar_right.setVisibility(View.VISIBLE);
        ivToolbarRight.setVisibility(View.VISIBLE);
        tv_toolbar_right.setVisibility(View.VISIBLE);

        ivToolbarRight.setImageResource(R.mipmap.icon_share);

        tv_toolbar_title.setText("专修课");

    }


    /**
     * Serves pages and titles straight from the activity's fragments and tabTitles; it holds no
     * list of its own, so both must hold the same number of entries in the same order.
     */
    private class CoursePagerAdapter extends FragmentPagerAdapter {
        public CoursePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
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
}
