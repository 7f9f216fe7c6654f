/*
 * Supplies the pages of a youth banner carousel. Each page is a RelativeLayout holding a
 * full-size, center-cropped picture with a second full-size image from a drawable resource drawn
 * over it. onCreateHolder builds that view tree in code and gives the picture the id
 * R.id.image_view, which BannerViewHolder then looks up. onBindView loads each BannerBean's image,
 * whose path ApiConfig turns into a full URL, into that picture with Glide. The constructor passes
 * no data list to the superclass.
 */
package com.ixvarix.titaidashi.module.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

public class BannerImageAdapter extends BannerAdapter<BannerBean,BannerImageAdapter.BannerViewHolder> {
    /**
     * Used only as the Glide.with target, so image requests follow the lifecycle of whatever
     * context is passed in.
     */
    private Context context;
    public BannerImageAdapter(Context context){
        super(null);
        this.context=context;
    }
    class BannerViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        /**
         * Finds the picture by the id that onCreateHolder assigned; that id is what lets the
         * holder reach the view without a layout file.
         */
        public BannerViewHolder(@NonNull RelativeLayout itemView) {
            super(itemView);
            imageView= itemView.findViewById(R.id.image_view);
        }

    }
    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {
        // Caches both the original and the transformed image on disk, and shows the item_bg colour
        // while loading and when the load fails.
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.error(R.color.item_bg);
        options.placeholder(R.color.item_bg);
        Glide.with(context).asBitmap().load(ApiConfig.getInstance().toFullUrl(data.getImage())).apply(options)
                .into(holder.imageView);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        RelativeLayout relativeLayout=new RelativeLayout(parent.getContext());
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(params);
        ImageView imageView=new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setId(R.id.image_view);
        relativeLayout.addView(imageView);
        // Added after the picture, so the RelativeLayout draws it on top as an overlay covering
        // the whole page.
        ImageView bottomView=new ImageView(parent.getContext());
        bottomView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        bottomView.setImageResource(R.drawable.circle_text_bottom);
        relativeLayout.addView(bottomView);
        return new BannerViewHolder(relativeLayout);
    }

}
