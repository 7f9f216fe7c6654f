/*
 * Shows one one-to-one course loaded from the server, with its price, remaining days and HTML
 * details, and lets the user share it or sign up for it. onCreate refreshes the user session,
 * prepares the WebView with a placeholder page, then calls loadCourse. On success, loadCourse
 * stores the response's first entry in `course` and bindCourse fills the views from it. Both click
 * handlers read `course` and return at once while it is null. An event with code 19 shows a
 * success toast and reloads without a dialog; when `course` has is_jq equal to 1 it also opens
 * AddGroupActivity with the course's QR code URL.
 */
package com.ixvarix.titaidashi.module.train;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.base.BaseActivity;
import com.ixvarix.titaidashi.dialog.DialogManager;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.BaseModel;
import com.ixvarix.titaidashi.model.CourseModel;
import com.ixvarix.titaidashi.module.addgroup.AddGroupActivity;
import com.ixvarix.titaidashi.module.play.BuyVideoActivity;
import com.ixvarix.titaidashi.module.share.ShareVideoActivity;
import com.ixvarix.titaidashi.net.exception.ApiException;
import com.ixvarix.titaidashi.net.observer.RetrofitRxObserver;
import com.ixvarix.titaidashi.net.observer.RetrofitRxUtil;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;
import com.ixvarix.titaidashi.view.LollipopFixedWebView;
import com.ruffian.library.RTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneTrainActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.linear_toolbar_back)
    LinearLayout linearToolbarBack;
    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.relative_toolbar_right)
    RelativeLayout relativeToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_course)
    ImageView ivCourse;
    @BindView(R.id.tv_price_desc)
    TextView tvPriceDesc;
    @BindView(R.id.end_day_title)
    TextView endDayTitle;
    @BindView(R.id.btn_end_day)
    RTextView btnEndDay;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_course_content)
    TextView tvCourseContent;
    @BindView(R.id.tv_course_detail)
    LollipopFixedWebView tvCourseDetail;
    @BindView(R.id.btn_buy_course)
    TextView btnBuyCourse;
    @BindView(R.id.original_num)
    TextView originalNum;
    @BindView(R.id.btn_buy_ll)
    LinearLayout btnBuyLl;
    @BindView(R.id.tv_price1_titel)
    RTextView tvPrice1Titel;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.btn_end_day1)
    RTextView btnEndDay1;
    @BindView(R.id.tv_price_desc_day)
    TextView tvPriceDescDay;
    @BindView(R.id.tv_price_desc_price)
    TextView tvPriceDescPrice;
    @BindView(R.id.tv_price_descll)
    LinearLayout tvPriceDescll;

    /**
     * The course on screen. It is null until a load succeeds, and null again when a response
     * carries no first entry. The share handler, the buy handler and onEvent all check it before
     * use.
     */
    private CourseModel.LastBean course;
    /**
     * Returns true so the base class treats this screen as an event receiver; onEvent below is the
     * subscriber that handles those events.
     */
    @Override
    protected boolean isReceiveEvent() {
        return true;
    }

    /**
     * Forwards the course's id, price, priceto (as originalPrice), name, introduction and image to
     * ShareVideoActivity, with isVideo set to false.
     */
    @OnClick(R.id.relative_toolbar_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relative_toolbar_right:
                if(null == course){
                    return;
                }
                Intent shareIntent = new Intent(this, ShareVideoActivity.class);
                shareIntent.putExtra("isVideo", false);
                shareIntent.putExtra("res_id",course.getId());
                shareIntent.putExtra("price", course.getPrice());
                shareIntent.putExtra("originalPrice", course.getPriceto());
                shareIntent.putExtra("title", course.getName());
                shareIntent.putExtra("desc", course.getIntroduction());
                shareIntent.putExtra("image", course.getImage());
                startActivity(shareIntent);
                break;
        }
    }

    /**
     * buy_course values 1 and 2 give the same "bought, wait for a training plan" toast, and 3
     * gives a plain "bought" toast. Any other value, for example 0, opens BuyVideoActivity with
     * the same extras the share handler sends.
     */
    @OnClick(R.id.btn_buy_ll)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_buy_ll:
                if(null == course){
                    return;
                }
                if(course.getBuy_course() == 1){
                    showToast("已购买课程，请等待后台管理员添加训练计划！");
                    return;
                }
                if(course.getBuy_course() == 2){
                    showToast("已购买课程，请等待后台管理员添加训练计划！");
                    return;
                }
                if(course.getBuy_course() == 3){
                    showToast("已购买课程！");
                    return;
                }
                Intent buyIntent = new Intent(this, BuyVideoActivity.class);
                buyIntent.putExtra("isVideo", false);
                buyIntent.putExtra("res_id",course.getId());
                buyIntent.putExtra("price", course.getPrice());
                buyIntent.putExtra("originalPrice", course.getPriceto());
                buyIntent.putExtra("title", course.getName());
                buyIntent.putExtra("desc", course.getIntroduction());
                buyIntent.putExtra("image", course.getImage());
                startActivity(buyIntent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only code 19 is handled here; other codes are ignored.
        if (messageEvent.getCode() == 19) {
            showToast("购买成功！");
            loadCourse(false);
            if(null != course && course.getIs_jq() == 1){
                Intent intent = new Intent(OneTrainActivity.this, AddGroupActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("image",course.getQrcodeurl());
                startActivity(intent);
            }
        }

    }

    /**
     * 加载一对一课程信息
     */
    private void loadCourse(final boolean isLoading) {
        // The phone is added only when it is non-empty, so a user without a phone sends an empty
        // map.
        Map<String, String> data = new HashMap<>();
        String phone = UserSession.getInstance().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            data.put("phone", phone);
        }
        // The subscription is bound to the activity's DESTROY event, so callbacks that arrive
        // after that do not touch the destroyed views.
        RetrofitRxUtil.getObservable(netApiService.getCourse(data),
                bindLifecycle(ActivityEvent.DESTROY))
                .subscribe(new RetrofitRxObserver<CourseModel>() {

                    @Override
                    protected void onStart(Disposable d) {
                        // Only onCreate passes true. The reload after a purchase passes false, so
                        // no loading dialog appears for it.
                        if (isLoading) {
                            DialogManager.getInstance().showLoadingDialog(OneTrainActivity.this, "加载中,请稍候 ...",false);
                        }
                    }

                    @Override
                    protected void onSuccess(BaseModel<CourseModel> response) {
                        // Dismissed unconditionally, which also covers the isLoading == false case
                        // where no dialog was shown.
                        DialogManager.getInstance().dismissShowing(OneTrainActivity.this);

                        // Only getFirst is read. If it is null, `course` becomes null and
                        // bindCourse leaves every view as it was.
                        List<CourseModel.LastBean> firsts = new ArrayList<>();
                        List<CourseModel.LastBean> lasts = new ArrayList<>();
                        if (response.getValues().getFirst() != null) {
                            firsts.add(response.getValues().getFirst());
                        }
                        course = firsts.isEmpty() ? null : firsts.get(0);
                        bindCourse();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // On failure the message is shown and `course` keeps its previous value,
                        // so the views still show the last successful load.
                        showToast(e.getDisPlayMessage());
                        DialogManager.getInstance().dismissShowing(OneTrainActivity.this);
                    }
                });

    }

    /**
     * Fills every course view from `course`. The later steps override earlier text: the deadline
     * check and then the bought check can replace the button label set above them.
     */
    private void bindCourse() {
        if (course != null) {
            tvCourseName.setText(course.getName());
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            Glide.with(this).asBitmap().load(ApiConfig.getInstance().toFullUrl(course.getImage())).transition(BitmapTransitionOptions.withCrossFade()).apply(options).into(ivCourse);
            tvCourseContent.setText(course.getIntroduction());

            // Negative days are clamped to 0 in the model itself, so the day digits and
            // tvPriceDescDay below both show 0.
            if (course.getSysj() < 0) {
                course.setSysj(0);
            }
            // Splits the day count into two digit views. For 42, btnEndDay gets "4" and btnEndDay1
            // gets "2". For 7, the string becomes "07", btnEndDay is hidden and btnEndDay1 gets
            // "7". Values of 100 or more leave both digit views untouched.
            if (course.getSysj() >= 0 && course.getSysj() < 100) {
                String day = "" + course.getSysj();
                if (course.getSysj() < 10) {
                    btnEndDay.setVisibility(View.GONE);
                    day = "0" + course.getSysj();
                }
                btnEndDay.setText(day.substring(0, 1));
                btnEndDay1.setText(day.substring(1, 2));
            }
            tvPriceDescll.setVisibility(View.VISIBLE);
            tvPrice1Titel.setVisibility(View.VISIBLE);
            tvPrice1.setVisibility(View.VISIBLE);
            // The strike-through flag is OR-ed into the existing paint flags so the other flags
            // are kept. Both tvPrice1 and originalNum show priceto struck out.
            tvPrice1.getPaint().setFlags(tvPrice1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tvPrice1.setText("¥ " + course.getPriceto());
            originalNum.setVisibility(View.VISIBLE);
            originalNum.getPaint().setFlags(originalNum.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            originalNum.setText("¥ " + course.getPriceto());

            tvPriceDescDay.setText("" + course.getSysj());
            tvPriceDescPrice.setText(course.getPriceto() + "元");
            tvPrice.setText(" ¥ " + course.getPrice());
            btnBuyCourse.setText("立即报名 ¥ " + course.getPrice());


            // Wraps the course details in a page whose viewport meta and CSS fit images to the
            // screen width and remove default margins.
            String htmlData = "<html>\n" +
                    "    <head>\n" +
                    "        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                    "        <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>\n" +
                    "    </head>\n" +
                    "    <body>\n"
                    + course.getDetails() +
                    "    </body>\n" +
                    "</html>";
            // With a null base URL, relative links in the details have no base to resolve against.
            tvCourseDetail.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);


            // When remain_days is 0 or less, the original price is cleared, the button reads as
            // closed and btnBuyLl stops taking clicks, so onViewClicked is not reached by a tap.
            if (course.getRemain_days() <= 0) {
                originalNum.setText("");
                btnBuyCourse.setText("报名已截止");
                btnBuyLl.setClickable(false);
            }

            // This runs after the deadline check, so a course that is already bought (values 1, 2
            // or 3) shows the bought label even when sign-up has closed.
            if(course.getBuy_course() == 1){
                originalNum.setText("");
                btnBuyCourse.setText("已购买");
            } else if(course.getBuy_course() == 2){
                originalNum.setText("");
                btnBuyCourse.setText("已购买");
            }else if(course.getBuy_course() == 3){
                originalNum.setText("");
                btnBuyCourse.setText("已购买");
            }

        }

    }

    /**
     * Enables JavaScript, turns off zoom and its controls, and loads an empty page holding one
     * div, which shows until bindCourse loads the real details.
     */
    private void initWebView() {
        WebSettings webSettings = tvCourseDetail.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        String text = "<html><body><div id='whole'></div></body></html>";
        tvCourseDetail.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session is refreshed before loadCourse, which reads the phone from that session.
        UserSession.getInstance().refresh();
        initWebView();
        loadCourse(true);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_train;

    }

    @Override
    protected boolean isHasToolbar() {
        return true;
    }

    @Override
    protected boolean isOrientation() {
        return false;
    }

    /**
     * Shows the back control and the right-hand share icon and text, then sets the title. The
     * share container is the view that onClick listens on.
     */
    @Override
    protected void setToolbar() {
        super.setToolbar();
        linear_toolbar_back.setVisibility(View.VISIBLE);
        relative_toolbar_right.setVisibility(View.VISIBLE);
        ivToolbarRight.setVisibility(View.VISIBLE);
        tv_toolbar_right.setVisibility(View.VISIBLE);
        ivToolbarRight.setImageResource(R.mipmap.icon_share);
        tv_toolbar_title.setText("私人定制");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
