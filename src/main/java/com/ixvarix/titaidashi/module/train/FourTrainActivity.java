/*
 * Course purchase screen that shows one of four courses passed in through the intent under the key
 * "course". getIntentExtras stores the list, and onCreate gathers the four tab titles and
 * underline views into parallel lists indexed 0 to 3. showCourse(position) then highlights the
 * chosen tab and fills the image, dates, text, price and remaining-days views from that entry.
 * Tapping a tab calls showCourse with its index, and the buy button only shows a toast. Because
 * the course list and both view lists are read by the same index, the intent must carry at least
 * four courses.
 */
package com.ixvarix.titaidashi.module.train;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.CourseModel;
import com.ruffian.library.RTextView;

import java.util.ArrayList;
import java.util.List;

public class FourTrainActivity extends BaseActivity {

    /**
     * Filled once from the intent; getParcelableArrayListExtra returns null when the extra is
     * absent.
     */
    private ArrayList<CourseModel.LastBean> courseList;
    /**
     * Entry i here, entry i of courseLineViews and courseList entry i all belong to the same tab.
     */
    private List<TextView> courseTitleViews;
    private List<View> courseLineViews;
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
    @BindView(R.id.scroll_parent)
    ScrollView scrollParent;
    @BindView(R.id.iv_course)
    ImageView ivCourse;
    @BindView(R.id.linear_course_one)
    LinearLayout linearCourseOne;
    @BindView(R.id.linear_course_two)
    LinearLayout linearCourseTwo;
    @BindView(R.id.linear_course_three)
    LinearLayout linearCourseThree;
    @BindView(R.id.linear_course_four)
    LinearLayout linearCourseFour;
    @BindView(R.id.tv_join_date)
    TextView tvJoinDate;
    @BindView(R.id.btn_end_day)
    RTextView btnEndDay;
    @BindView(R.id.tv_course_money)
    TextView tvCourseMoney;
    @BindView(R.id.tv_course_date)
    TextView tvCourseDate;
    @BindView(R.id.tv_course_content)
    TextView tvCourseContent;
    @BindView(R.id.tv_course_xuzhi)
    TextView tvCourseXuzhi;
    @BindView(R.id.btn_buy_course)
    RTextView btnBuyCourse;
    @BindView(R.id.tv_course_one)
    TextView tvCourseOne;
    @BindView(R.id.tv_course_two)
    TextView tvCourseTwo;
    @BindView(R.id.tv_course_three)
    TextView tvCourseThree;
    @BindView(R.id.tv_course_four)
    TextView tvCourseFour;
    @BindView(R.id.line_course_one)
    View lineCourseOne;
    @BindView(R.id.line_course_two)
    View lineCourseTwo;
    @BindView(R.id.line_course_three)
    View lineCourseThree;
    @BindView(R.id.line_course_four)
    View lineCourseFour;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_four_train;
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
        return false;
    }

    @Override
    protected void getIntentExtras() {
        super.getIntentExtras();
        courseList = getIntent().getParcelableArrayListExtra("course");
    }

    @Override
    protected void setToolbar() {
        super.setToolbar();
        tv_toolbar_title.setText("课程购买");
        linear_toolbar_back.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the bound view fields, so they must already be set when super.onCreate returns;
        // the order added fixes the tab index used by showCourse and onViewClicked.
        courseTitleViews = new ArrayList<>();
        courseTitleViews.add(tvCourseOne);
        courseTitleViews.add(tvCourseTwo);
        courseTitleViews.add(tvCourseThree);
        courseTitleViews.add(tvCourseFour);
        courseLineViews = new ArrayList<>();
        courseLineViews.add(lineCourseOne);
        courseLineViews.add(lineCourseTwo);
        courseLineViews.add(lineCourseThree);
        courseLineViews.add(lineCourseFour);
        // Starts with the first course selected.
        showCourse(0);
    }

    private void showCourse(int position) {
        // Resets the scroll so a newly selected course is shown from its top, not from where the
        // previous one was left.
        scrollParent.scrollTo(0, 0);
        // Sum of all four prices, not only the selected one, so it is the same on every tab:
        // prices "100", "200", "300", "400" give 1000, and the buy button reads 总价 1000 ¥
        // whichever tab is chosen.
        int moneySum = 0;
        for (int i = 0; i < courseTitleViews.size(); i++) {
            // Each price must be a plain integer string, or Integer.parseInt throws
            // NumberFormatException.
            moneySum += Integer.parseInt(courseList.get(i).getPrice());
            // Exactly one tab gets the main color on both title and underline; the others are
            // reset to gray and the divider color, which also clears the previous highlight.
            if (i == position) {
                courseTitleViews.get(i).setTextColor(getResources().getColor(R.color.color_main));
                courseLineViews.get(i).setBackgroundColor(getResources().getColor(R.color.color_main));
            } else {
                courseTitleViews.get(i).setTextColor(getResources().getColor(R.color.gray));
                courseLineViews.get(i).setBackgroundColor(getResources().getColor(R.color.divider_line));
            }
        }
        if (courseList != null) {
            // Caches images on disk and center-crops to fill ivCourse; the image path is turned
            // into a full URL by ApiConfig.toFullUrl.
            RequestOptions options = new RequestOptions();
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            Glide.with(this).asBitmap().load(ApiConfig.getInstance().toFullUrl(courseList.get(position).getImage()))
                    .transition(BitmapTransitionOptions.withCrossFade()).apply(options).into(ivCourse);
            // Start and end values are joined with " 一 " to read as a range.
            tvJoinDate.setText(courseList.get(position).getJoin_start_date() + " 一 " + courseList.get(position).getJoin_end_date());
            tvCourseDate.setText(courseList.get(position).getStart_date() + " 一 " + courseList.get(position).getEnd_date());
            tvCourseContent.setText(courseList.get(position).getIntroduction());
            tvCourseXuzhi.setText(courseList.get(position).getNotice());
            btnEndDay.setText("剩余 " + courseList.get(position).getRemain_days() + " 天");
            tvCourseMoney.setText(courseList.get(position).getPrice() + " ¥");
            btnBuyCourse.setText("总价 " + moneySum + " ¥,    立即购买");
        }
    }

    /**
     * All five clickable views share this handler and are told apart by id; tab i calls
     * showCourse(i), matching the list order built in onCreate.
     */
    @OnClick({R.id.linear_course_one, R.id.btn_buy_course, R.id.linear_course_two, R.id.linear_course_three, R.id.linear_course_four})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_course_one:
                showCourse(0);
                break;
            case R.id.linear_course_two:
                showCourse(1);
                break;
            case R.id.linear_course_three:
                showCourse(2);
                break;
            case R.id.linear_course_four:
                showCourse(3);
                break;
            case R.id.btn_buy_course:
                showToast("购买");
                break;
            default:
                break;
        }
    }
}
