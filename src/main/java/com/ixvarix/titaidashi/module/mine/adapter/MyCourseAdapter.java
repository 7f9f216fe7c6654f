/*
 * Renders each MyCourseModel in the adapter's list into a mycourse_list_item row. Glide loads the
 * course image from the full URL that ApiConfig builds from the model's image path, and the course
 * name fills the title text.
 */
package com.ixvarix.titaidashi.module.mine.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.MyCourseModel;

public class MyCourseAdapter extends BaseQuickAdapter<MyCourseModel, BaseViewHolder> {


    public MyCourseAdapter() {
        super(R.layout.mycourse_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseModel item) {
        // Caching every image form on disk lets recycled rows reload the picture without another
        // download; centerCrop fills the ImageView.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();

        Glide.with(mContext)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(item.getImage()))
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_course));

        helper.setText(R.id.course_title, item.getCourse_name());
    }

}
