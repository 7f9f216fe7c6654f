/*
 * Binds a flat comment list in which each UserComment row carries a numeric item type that picks
 * one of five layouts: top-level comment, reply line, a "more replies" row, a reply header and a
 * reply footer. convert fills in only types 1, 2 and 5, so rows of types 3 and 4 show their
 * layouts as inflated. Taps on a user name inside a reply line go out through the single
 * OnCommentActionListener given to setOnCommentActionListener, which must be set before such a
 * tap arrives.
 */
package com.ixvarix.titaidashi.module.comment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.model.CommentBean;
import com.ixvarix.titaidashi.model.UserComment;
import com.ixvarix.titaidashi.view.ReplyCommentWidget;
import com.ixvarix.titaidashi.view.OnCommentUserClickListener;

import java.util.List;

public class CommentAdapter extends BaseMultiItemQuickAdapter<UserComment, BaseViewHolder> {


    /**
     * Each number registered here is a value convert switches on, and every row's getItemType must
     * return one of 1 to 5 to get a layout.
     */
    public CommentAdapter(List<UserComment> data) {
        super(data);
        addItemType(1, R.layout.layout_comment_item);
        addItemType(2, R.layout.layout_reply_comment_type);
        addItemType(3, R.layout.layout_reply_more_item);
        addItemType(4, R.layout.layout_reply_header_item);
        addItemType(5, R.layout.layout_reply_footer_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserComment item) {
        switch (item.getItemType()) {
            // reply line
            case 2: {
                // The reply text is built from the row's reply bean by ReplyCommentWidget, which also
                // reports which user name inside that text was tapped.
                ReplyCommentWidget textView = helper.getView(R.id.replay_text);
                textView.setCommentText(item.getReplyBean());
                textView.setOnCommentUserClickListener(new OnCommentUserClickListener() {
                    @Override
                    public void onCommentClicked(@NonNull CommentBean comment, CharSequence userName) {
                        // The label "我" marks the current user, so tapping one's own name sends
                        // nothing. The position is read at tap time, so it follows any moves made
                        // since the row was bound.
                        if (!userName.toString().equals("我")) {
                            replyListener.onReplyClick(helper.getAdapterPosition(), comment, userName);
                        }
                    }
                });
                break;
            }
            // top-level comment
            case 1: {
                RequestOptions options = new RequestOptions();
                // Avatar options: cached on disk in every form, cropped to fill the view, and
                // showing the item background colour while loading or on failure.
                options.diskCacheStrategy(DiskCacheStrategy.ALL);
                options.centerCrop();
                options.error(R.color.item_bg);
                options.placeholder(R.color.item_bg);
                Glide.with(mContext).asBitmap().load(ApiConfig.getInstance().toFullUrl(item.getCommentBean().getImage()))
                        .apply(options).into((ImageView) helper.getView(R.id.item_comment_iv));
                helper.setText(R.id.item_comment_user, item.getCommentBean().getNickname()).setText(R.id.item_comment_date, item.getCommentBean().getCreated_at());

                // An empty or null count shows "0" rather than a blank field.
                if (TextUtils.isEmpty(item.getCommentBean().getNum())) {
                    helper.setText(R.id.item_comment_reply_num, "0");
                } else {
                    helper.setText(R.id.item_comment_reply_num, item.getCommentBean().getNum());
                }

                ImageView imageView = helper.getView(R.id.item_comment_image);
                TextView contenText = helper.getView(R.id.item_comment_content);

                // Row views are recycled, so both optional parts are hidden first and shown again
                // only when this comment has them; otherwise a previous row's image or text would
                // stay visible.
                imageView.setVisibility(View.GONE);
                contenText.setVisibility(View.GONE);

                // Only the first attached image is shown, even when the list holds several.
                if (item.getCommentBean().getConimg() != null && item.getCommentBean().getConimg().size() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    RequestOptions options5 = new RequestOptions();
                    options5.diskCacheStrategy(DiskCacheStrategy.ALL);
                    options5.error(R.color.item_bg);
                    options5.placeholder(R.color.item_bg);
                    Glide.with(mContext).asBitmap().apply(options5).load(ApiConfig.getInstance().toFullUrl(item.getCommentBean().getConimg().get(0))).into(imageView);
                }

                if (!TextUtils.isEmpty(item.getCommentBean().getContent())) {
                    contenText.setVisibility(View.VISIBLE);
                    helper.setText(R.id.item_comment_content, item.getCommentBean().getContent());
                }

                break;
            }
            // footer below the replies
            case 5: {
                // The footer view is shown only when the comment's info list is non-null and
                // non-empty.
                if (item.getCommentBean().getInfo() != null && item.getCommentBean().getInfo().size() > 0) {
                    helper.setVisible(R.id.item_reply_footer_v, true);
                } else {
                    helper.setVisible(R.id.item_reply_footer_v, false);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Public and null until set, either directly or through setOnCommentActionListener.
     */
    public OnCommentActionListener replyListener;

    public void setOnCommentActionListener(OnCommentActionListener listener) {
        this.replyListener = listener;
    }

    public interface OnCommentActionListener {

        /**
         * position is the adapter position of the tapped reply row, comment is the bean the widget
         * reported, and replyName is the tapped name as displayed.
         */
        void onReplyClick(int position, CommentBean comment, CharSequence replyName);

    }
}
