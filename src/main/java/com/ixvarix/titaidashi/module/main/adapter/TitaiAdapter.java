/*
 * Shows articles in a BaseQuickAdapter list inflated from layout_artical_item. Each row's
 * ViewHolder gets its views through ButterKnife when it is constructed. convert then fills them
 * from an ArticleBean: it loads the cover image with Glide from the full URL that ApiConfig
 * builds, and sets the title, description, browse count, comment count and creation time.
 */
package com.ixvarix.titaidashi.module.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.ArticleBean;
import com.ixvarix.titaidashi.view.ImageViewPlus;

public class TitaiAdapter extends BaseQuickAdapter<ArticleBean,TitaiAdapter.ViewHolder> {

    public TitaiAdapter() {
        // The base adapter inflates this layout for every row, so it must contain all six ids the
        // ViewHolder binds.
        super(R.layout.layout_artical_item);
    }
    @Override
    protected void convert(@NonNull ViewHolder helper, ArticleBean item) {
        // Unlike the banner, no placeholder or error image is set; only full disk caching and
        // center cropping.
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        // mContext comes from the base adapter, and the cover path is expanded to a full URL
        // before loading.
        Glide.with(mContext).asBitmap().load(ApiConfig.getInstance().toFullUrl(item.getCover())).apply(options)
                .into(helper.articalImage);
        helper.articalTitle.setText(item.getTitle());
        helper.articalContent.setText(item.getDesc());
        helper.articalLook.setText(item.getBrowse());
        helper.articalReply.setText(item.getComment_num());
        helper.artical_time.setText(item.getCreated_at());
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.artical_image)
        ImageViewPlus articalImage;
        @BindView(R.id.artical_title)
        TextView articalTitle;
        @BindView(R.id.artical_content)
        TextView articalContent;
        @BindView(R.id.artical_look)
        TextView articalLook;
        @BindView(R.id.artical_reply)
        TextView articalReply;
        @BindView(R.id.artical_time)
        TextView artical_time;
        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the matching ViewBinding class; this must happen
            // before convert reads any of them.
            ButterKnife.bind(this,view);
        }
    }
}
