/*
 * Rebuilds a row of avatar images from a list of URLs, dropping any earlier row first; Glide loads
 * each URL into its own square view with a placeholder colour and the circle transform, and later
 * views are drawn over earlier ones.
 */
package com.ixvarix.titaidashi.view.imagegroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.util.ScreenUtil;
import com.ixvarix.titaidashi.util.glide.GlideCircleTransform;

import java.util.ArrayList;

/**
 * 一排相互叠压的圆形头像 (参与讨论的人)
 */
public class DiscussionAvatarView extends FrameLayout {

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initDatas(ArrayList<String> urls) {
        removeAllViews();
        int size = ScreenUtil.dp2px(getContext(), 30);
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.item_bg)
                .transform(new GlideCircleTransform(getContext()));
        for (int i = 0; i < urls.size(); i++) {
            ImageView avatar = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            // Each avatar starts two thirds of a size further right, so one third overlaps;
            // multiplying before dividing truncates once, e.g. size 31 gives offsets 0, 20, 41.
            lp.leftMargin = i * size * 2 / 3;
            addView(avatar, lp);
            Glide.with(getContext()).load(urls.get(i)).apply(options).into(avatar);
        }
    }
}
