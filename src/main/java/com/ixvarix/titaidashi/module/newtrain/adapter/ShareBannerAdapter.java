/*
 * Fills a shareable banner with gene test cards, one page per GentestCardBean. onCreateHolder
 * inflates layout_banner_jy_share, and the holder caches its views once. onBindView loads the
 * image through Glide with the item_bg color as placeholder and error image, hides the xs row,
 * sets the name, and renders the item's HTML content with RichText into the description view. The
 * constructor's Context serves both Glide and the layout inflater.
 */
package com.ixvarix.titaidashi.module.newtrain.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.PgbgBean;
import com.youth.banner.adapter.BannerAdapter;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

public class ShareBannerAdapter extends BannerAdapter<PgbgBean.GentestCardBean, ShareBannerAdapter.ShareBannerViewHolder> {
    private Context context;
    public ShareBannerAdapter(Context context) {
        // Passes null as the initial data list, so the cards are not known when the adapter is
        // built.
        super(null);
        this.context=context;
    }

    @Override
    public void onBindView(ShareBannerViewHolder holder, PgbgBean.GentestCardBean data, int position, int size) {
        // 创建一个RequestOptions
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.error(R.color.item_bg);
        options.placeholder(R.color.item_bg);

        Glide.with(context)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(data.getImage()))
                .apply(options)
                .into(holder.itemImage);

        // The xs row is hidden on every bind, so it never appears on any page, whatever the item
        // holds.
        holder.xsLayout.setVisibility(View.GONE);
        // Empty or null names and contents are written as "" rather than skipped, so a recycled
        // page never keeps the previous card's text.
        if(!TextUtils.isEmpty(data.getName())){
            holder.nameText.setText(data.getName());
        }else{
            holder.nameText.setText("");
        }

        if(!TextUtils.isEmpty(data.getContent())){
            // Parses the HTML content, images included, and renders it into descText;
            // autoPlay(true) asks any GIFs in it to play.
            RichText.fromHtml( data.getContent())
                    .autoPlay(true)
                    .singleLoad(false)
                    // 监听图片的初始化完成
                    .fix(new SimpleImageFixCallback() {
                        @Override
                        public void onInit(ImageHolder onInit) {
                            // GIF images get auto-fix turned off in the init callback, while other
                            // images keep the library's default fixing.
                            if(onInit.isGif()){
                                onInit.setAutoFix(false);
                            }
                        }
                    }).into(holder.descText);
        }else{
            holder.descText.setText("");
        }
    }

    @Override
    public ShareBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating against the parent with attachToRoot false gives the page layout params built
        // from the parent, while leaving attachment to the banner's RecyclerView.
        View view = layoutInflater.inflate(R.layout.layout_banner_jy_share, parent, false);
        return new ShareBannerViewHolder(view);
    }

    class ShareBannerViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImage;
        TextView xsText;
        AppCompatRatingBar ratingBar;
        TextView nameText;
        TextView descText;
        LinearLayout xsLayout;

        public ShareBannerViewHolder(@NonNull View view) {
            super(view);
            itemImage= (ImageView) view.findViewById(R.id.item_image);
            xsText= (TextView) view.findViewById(R.id.item_xs);
            ratingBar= (AppCompatRatingBar) view.findViewById(R.id.item_ratingbar);
            nameText= (TextView) view.findViewById(R.id.item_name);
            descText= (TextView) view.findViewById(R.id.item_desc);
            xsLayout= (LinearLayout) view.findViewById(R.id.ll_xs);
        }
    }
}
