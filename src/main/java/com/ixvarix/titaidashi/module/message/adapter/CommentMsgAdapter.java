/*
 * Binds each CommentMessage in the list to one row of layout_comment_msg_item. Glide loads the
 * commenter's avatar from a full URL built by ApiConfig. Four text views get the nickname, the
 * date, the comment text and the content of the original item, each of the two contents behind a
 * fixed label.
 */
package com.ixvarix.titaidashi.module.message.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.CommentMessage;

public class CommentMsgAdapter extends BaseQuickAdapter<CommentMessage, BaseViewHolder> {

    public CommentMsgAdapter() {
        super(R.layout.layout_comment_msg_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentMessage item) {
        //头像
        RequestOptions options = new RequestOptions();
        // The same item_bg colour is both placeholder and error image, so a recycled row shows
        // that colour until the new avatar loads, or keeps it if the load fails.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.error(R.color.item_bg);
        options.placeholder(R.color.item_bg);
        Glide.with(mContext).asBitmap().load(ApiConfig.getInstance().toFullUrl(item.getImage())).apply(options).into((ImageView) helper.getView(R.id.item_comment_iv));

        // getInfo() is dereferenced without a check, so every bound item must carry its info
        // object.
        helper.setText(R.id.item_comment_user, item.getNickname())
                .setText(R.id.item_comment_date, item.getCreated_at())
                //评论的内容
                .setText(R.id.item_comment_content, "\u56de\u590d\u6211\uff1a" + item.getContent())

                // 我的回复的内容
                .setText(R.id.item_my_comment_content, "\u6211\uff1a" + item.getInfo().getContent());
    }
}
