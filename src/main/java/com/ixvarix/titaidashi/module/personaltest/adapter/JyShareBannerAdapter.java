/*
 * Binds one gene-card share page per banner item: an image, a percentage shown both as text and as
 * a star rating, a name, and an HTML description rendered by RichText. Each text and the rating
 * are reset before they are filled, so a recycled page never shows a previous card's values, and a
 * card with empty fields shows blank texts and a zero rating. The adapter starts without a data
 * list and inflates one page layout per holder.
 */
package com.ixvarix.titaidashi.module.personaltest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.JyShareBean;
import com.youth.banner.adapter.BannerAdapter;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

/**
 * 基因卡片分享页, 每页一张卡片 (未加载的卡片只有 id)
 */
public class JyShareBannerAdapter extends BannerAdapter<JyShareBean, JyShareBannerAdapter.JyShareBannerViewHolder> {
    /**
     * Used for both Glide loading and layout inflation.
     */
    private Context context;

    public JyShareBannerAdapter(Context context) {
        // Passing null starts the banner with no data list.
        super(null);
        this.context = context;
    }

    @Override
    public void onBindView(JyShareBannerViewHolder holder, JyShareBean data, int position, int size) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        // The item background color fills the image while it loads and when loading fails, so an
        // empty card still shows a plain background.
        options.error(R.color.item_bg);
        options.placeholder(R.color.item_bg);

        Glide.with(context)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(data.getImage()))
                .apply(options)
                .into(holder.itemImage);

        // Resets to blank and zero first, because the branches below only set values that are
        // present.
        holder.xsText.setText("");
        holder.ratingBar.setRating(0);
        if (!TextUtils.isEmpty(data.getXs())) {
            holder.xsText.setText(data.getXs());
            try {
                // The percent sign is stripped before parsing, so "4.5%" gives a rating of 4.5.
                // Text that is not a number throws, the exception is swallowed, and the rating
                // stays at the 0 set above while the raw text is still shown.
                holder.ratingBar.setRating(Float.valueOf(data.getXs().replace("%", "")));
            } catch (Exception ex) {
            }
        }
        holder.nameText.setText("");
        if (!TextUtils.isEmpty(data.getName())) {
            holder.nameText.setText(data.getName());
        }
        // Blank first, so a card without a description does not keep the previous card's rendered
        // HTML.
        holder.descText.setText("");
        if (!TextUtils.isEmpty(data.getDescribe())) {
            // autoPlay(true) makes GIFs in the HTML play once loaded.
            RichText.fromHtml(data.getDescribe())
                    .autoPlay(true)
                    .singleLoad(false)
                    .fix(new SimpleImageFixCallback() {
                        @Override
                        public void onInit(ImageHolder holder) {
                            if (holder.isGif()) {
                                holder.setAutoFix(false);
                            }
                        }
                    }).into(holder.descText);
        }
    }

    @Override
    public JyShareBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The page is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_jy_share, parent, false);
        return new JyShareBannerViewHolder(view);
    }

    /**
     * Looks up the five views once per inflated page so that onBindView does no findViewById
     * calls.
     */
    class JyShareBannerViewHolder extends RecyclerView.ViewHolder {
        ImageView itemImage;
        TextView xsText;
        AppCompatRatingBar ratingBar;
        TextView nameText;
        TextView descText;

        public JyShareBannerViewHolder(@NonNull View view) {
            super(view);
            itemImage = view.findViewById(R.id.item_image);
            xsText = view.findViewById(R.id.item_xs);
            ratingBar = view.findViewById(R.id.item_ratingbar);
            nameText = view.findViewById(R.id.item_name);
            descText = view.findViewById(R.id.item_desc);
        }
    }
}
