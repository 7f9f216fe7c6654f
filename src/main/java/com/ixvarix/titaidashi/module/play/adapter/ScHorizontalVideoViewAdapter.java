/*
 * Shows a horizontal list of course videos, one row per item, each with a center-cropped cover
 * image, a numbered title and an icon shown for some videos. The row at selectedPosition is drawn
 * in the main colour and marked selected, and every other row is grey. Tapping a row does not
 * change the selection: it posts an event carrying the tapped position on the default EventBus.
 * The highlight moves only through setSelectedPosition, which redraws every row.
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
import com.ixvarix.titaidashi.model.SpecializedCourse;
import com.ixvarix.titaidashi.util.eventbus.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScHorizontalVideoViewAdapter extends RecyclerView.Adapter<ScHorizontalVideoViewAdapter.ViewHolder> {
    private Context context;
    private List<SpecializedCourse.DataBean.VideoDataBean> videos;
    /**
     * Starts at 0 by Java default, so the first row is highlighted until setSelectedPosition is
     * called.
     */
    private int selectedPosition;

    public ScHorizontalVideoViewAdapter(Context context, List<SpecializedCourse.DataBean.VideoDataBean> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.horizontal_video_recycle_video_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Built fresh on each bind: caches the loaded images on disk and center-crops the cover to
        // fill the ImageView.
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);

        options.centerCrop();
        Glide.with(context)
                .asBitmap()
                .load(ApiConfig.getInstance().toFullUrl(videos.get(position).getImage()))
                .transition(BitmapTransitionOptions.withCrossFade())
                .apply(options)
                .into(holder.ivVideoImage);
        // Rows are recycled, so both branches must set colour and selected state, or a reused row
        // would keep its old highlight.
        if (selectedPosition == position) {
            holder.tvVideoName.setTextColor(context.getResources().getColor(R.color.color_main));
            holder.tvVideoName.setSelected(true);

        } else {
            holder.tvVideoName.setTextColor(context.getResources().getColor(R.color.text_gray));
            holder.tvVideoName.setSelected(false);

        }
        // Only an is_gk of 0 hides the icon; any other value, such as 1, shows it.
        if(videos.get(position).getIs_gk() == 0){
            holder.iv_video_look.setVisibility(View.GONE);
        }else{
            holder.iv_video_look.setVisibility(View.VISIBLE);
        }
        // Numbering starts at 1: position 0 with the name "Intro" shows "1.Intro".
        holder.tvVideoName.setText((position + 1) + "." + videos.get(position).getName());
        holder.linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // broadcast the tapped position
                MessageEvent messageEvent = new MessageEvent(4);
                // The position is captured at bind time, so receivers get this index, not the item
                // itself.
                messageEvent.setMessage(position);
                EventBus.getDefault().post(messageEvent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws all rows, because both the old and the new highlighted rows must change.
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video_image)
        ImageView ivVideoImage;
        @BindView(R.id.tv_video_name)
        TextView tvVideoName;
        @BindView(R.id.linear_item)
        LinearLayout linearItem;
        @BindView(R.id.iv_video_look)
        ImageView iv_video_look;


        ViewHolder(View view) {
            super(view);
            // Fills the annotated fields from the row view.
            ButterKnife.bind(this, view);
        }
    }

}
