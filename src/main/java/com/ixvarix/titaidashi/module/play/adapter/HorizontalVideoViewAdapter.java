/*
 * A horizontal list adapter over VideoDetailBean items. Each row loads a cover image, shows a
 * 1-based numbered name that is coloured by whether its index equals selectedPosition, and shows
 * badges driven by the is_gk and is_try flags. A tap does not change the selection locally; it
 * posts a MessageEvent with code 4 that carries the row index on the default EventBus. The
 * highlight moves only through setSelectedPosition, which rebinds every row. The list is kept by
 * reference, so it must be non-null.
 */
package com.ixvarix.titaidashi.module.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.VideoDetailBean;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 公用的横向滑动，点击视频列表适配器
 */
public class HorizontalVideoViewAdapter extends RecyclerView.Adapter<HorizontalVideoViewAdapter.ViewHolder> {

    private Context context;
    private List<VideoDetailBean> videos;
    // 选中的位置
    private int selectedPosition;

    /**
     * Defaults to false, so no row shows the try badge until it is set.
     */
    private boolean showTry;

    public HorizontalVideoViewAdapter(Context context, List<VideoDetailBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // 图片
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerCrop();
        // The image path goes through ApiConfig.toFullUrl before loading, and the bitmap is
        // centre-cropped and cross-faded into the row's image view.
        Glide.with(context)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(videos.get(position).getImage()))
                .transition(BitmapTransitionOptions.withCrossFade())
                .apply(requestOptions)
                .into(holder.ivVideoImage);

        // 视频名称
        if (selectedPosition == position) {
            // Only the row whose index equals selectedPosition gets the main colour and the
            // selected state; every other row is reset to gray, because recycled holders keep the
            // previous row's state.
            holder.tvVideoName.setTextColor(context.getResources().getColor(R.color.color_main));
            holder.tvVideoName.setSelected(true);
        } else {
            holder.tvVideoName.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.tvVideoName.setSelected(false);
        }


        // The number is the index plus one; for example, index 0 with the name "Intro" shows
        // "1.Intro".
        holder.tvVideoName.setText((position + 1) + "." + videos.get(position).getName());
        holder.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击切换视频
                MessageEvent<Integer> messageEvent = new MessageEvent<>(4);
                messageEvent.setMessage(position);
                EventBus.getDefault().post(messageEvent);
            }
        });

        // An is_gk value of 0 hides the badge, and any other value shows it.
        if (videos.get(position).getIs_gk() == 0) {
            holder.iv_video_look.setVisibility(View.GONE);
        } else {
            holder.iv_video_look.setVisibility(View.VISIBLE);
        }

        // The try badge needs both showTry and is_try == 1; with showTry false it stays hidden
        // whatever is_try holds.
        if (showTry) {
            if (videos.get(position).getIs_try() == 1) {
                holder.iv_video_try.setVisibility(View.VISIBLE);
            } else {
                holder.iv_video_try.setVisibility(View.GONE);
            }
        } else {
            holder.iv_video_try.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.horizontal_video_recycle_video_item ,
                parent, false));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * 设置当前选中的视频
     */
    public void setSelectedPosition(int selectedPosition, boolean showTry) {
        this.selectedPosition = selectedPosition;
        this.showTry = showTry;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter, so the change appears only when rows are bound again, for
     * example by setSelectedPosition or by scrolling.
     */
    public void setShowTry(boolean showTry) {
        this.showTry = showTry;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, which fails if the inflated row
     * lacks any of these ids.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video_image)
        ImageView ivVideoImage;
        @BindView(R.id.iv_video_try)
        ImageView iv_video_try;
        @BindView(R.id.iv_video_look)
        ImageView iv_video_look;
        @BindView(R.id.tv_video_name)
        TextView tvVideoName;
        @BindView(R.id.linear_item)
        LinearLayout linearItem;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
