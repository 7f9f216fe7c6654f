/*
 * Feeds a list of course entries into a list widget, one row per course, and reuses inflated rows
 * through a ViewHolder kept in each row's tag. getView fills in the name, notice and price, and
 * loads a cover image through Glide from the path that ApiConfig turns into a full URL. The first
 * two rows also show a section header: row 0 shows a fixed heading, and row 1 shows a line built
 * from the discount string given at construction.
 */
package com.ixvarix.titaidashi.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.CourseModel;
import com.ixvarix.titaidashi.view.ImageViewPlus;

import java.util.List;

public class CourseAdapter extends BaseAdapter {
    private List<CourseModel.LastBean> courses;
    private Context context;
    /**
     * Inserted as-is into the row 1 header, so "8" gives "老用户享 8 折优惠一次性购买四期".
     */
    private String discount;

    public CourseAdapter(List<CourseModel.LastBean> courses, Context context, String discount) {
        this.courses = courses;
        this.context = context;
        this.discount = discount;
    }

    @Override
    public int getCount() {
        // Counts the list that was passed in, not a copy, so the row count follows changes made by
        // its owner.
        return courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its holder stored in the tag. A recycled row brings its holder
        // back from the tag, so every view below must be set on each call or it keeps values from
        // an earlier position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.course_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row may have shown a header
        // before. Positions 0 and 1 show it, and 2 onward hide it.
        if (position < 2) {
            viewHolder.tvCourseTitle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvCourseTitle.setVisibility(View.GONE);
        }
        if (position == 0) {
            viewHolder.tvCourseTitle.setText("近期课程");
        } else {
            // Rows from position 2 onward also get this text, but there it stays hidden.
            viewHolder.tvCourseTitle.setText("老用户享 " + discount + " 折优惠一次性购买四期");
        }
        viewHolder.course_title.setText(courses.get(position).getName());
        viewHolder.course_content.setText(courses.get(position).getNotice());
        viewHolder.course_price.setText("￥" + courses.get(position).getPrice());
        //加载图片
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerCrop();
        // Fetches the cover at its full URL, keeps every cached form on disk and center-crops it
        // into the row's image view.
        Glide.with(context)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(courses.get(position).getImage()))
                .apply(requestOptions)
                .into(viewHolder.ivCourse);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_course_title)
        TextView tvCourseTitle;
        @BindView(R.id.course_title)
        TextView course_title;
        @BindView(R.id.iv_course)
        ImageViewPlus ivCourse;
        @BindView(R.id.course_content)
        TextView course_content;
        @BindView(R.id.course_price)
        TextView course_price;

        ViewHolder(View view) {
            // Fills the annotated fields by id from the inflated row view.
            ButterKnife.bind(this, view);
        }
    }
}
