/*
 * Feeds a banner carousel with images, one page per MyZlBean item. onCreateHolder builds each page
 * in code as a full-size RelativeLayout holding a center-cropped ImageView, and onBindView loads
 * the item's image into that view through Glide. The image path is first turned into a full URL by
 * ApiConfig, and the Context given to the constructor is the one Glide binds its requests to.
 */
package com.ixvarix.titaidashi.module.newtrain.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.AnalysisReportBean;
import com.youth.banner.adapter.BannerAdapter;

public class ImageBannerAdapter extends BannerAdapter<AnalysisReportBean.MyZlBean, ImageBannerAdapter.ImageBannerViewHolder> {
    private Context context;
    public ImageBannerAdapter(Context context) {
        // Passes null as the initial data list, so the items are not known when the adapter is
        // built.
        super(null);
        this.context=context;
    }

    @Override
    public void onBindView(ImageBannerViewHolder holder, AnalysisReportBean.MyZlBean data, int position, int size) {
        // 创建一个RequestOptions
        RequestOptions options = new RequestOptions();
        // Requests disk caching of both the source and the transformed bitmap, center cropping,
        // and the item_bg color as the placeholder while loading and as the fallback on failure.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.error(R.color.item_bg);
        options.placeholder(R.color.item_bg);

        Glide.with(context)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(data.getImage()))
                .apply(options)
                .into(holder.imageView);
    }

    @Override
    public ImageBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // 这部分代码和使用RecycleView开发一样
        RelativeLayout relativeLayout = new RelativeLayout(parent.getContext());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The id must be set before the holder is built, because the holder finds the image only
        // by this id.
        imageView.setId(R.id.image_view);
        relativeLayout.addView(imageView);
        return new ImageBannerViewHolder(relativeLayout);
    }

    class ImageBannerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ImageBannerViewHolder(@NonNull RelativeLayout view) {
            super(view);
            // Looks the image up by the id set in onCreateHolder; if that id were missing the
            // lookup would return null and binding would fail.
            imageView = (ImageView) view.findViewById(R.id.image_view);
        }
    }

}
