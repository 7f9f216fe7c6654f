/*
 * Shows SelectImageEntity images in a RecyclerView, one layout_make_list_item row each, through
 * BaseQuickAdapter. The library inflates the row and calls convert on every bind, and convert
 * loads the entity's image into item_make_iv. Each ViewHolder fills its image fields through
 * ButterKnife, which uses the generated binding class for this holder.
 */
package com.ixvarix.titaidashi.module.areachart.adapter;

import android.view.View;
import android.widget.ImageView;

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
import com.ixvarix.titaidashi.model.SelectImageEntity;

public class MakeListAdapter extends BaseQuickAdapter<SelectImageEntity, MakeListAdapter.ViewHolder> {


    public MakeListAdapter() {
        super(R.layout.layout_make_list_item);
    }

    @Override
    protected void convert(ViewHolder helper, SelectImageEntity item) {

        // A fresh options object is built on every bind. ALL caches both the fetched data and the
        // decoded result on disk, and the tab_unselect colour shows while loading and when the
        // load fails.
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.placeholder(R.color.tab_unselect);
        requestOptions.error(R.color.tab_unselect);

        // The stored image path goes through ApiConfig's toFullUrl before loading, and the request
        // targets this row's view, so a recycled row gets the new image.
        Glide.with(mContext)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(item.getImage()))
                .apply(requestOptions)
                .into(helper.item_make_iv);

    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_make_iv)
        ImageView item_make_iv;
        @BindView(R.id.item_make_del)
        ImageView item_make_del;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
