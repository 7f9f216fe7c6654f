/*
 * Binds each CommentBean to a single reply row showing the avatar, the date, the commenter's name
 * and the reply text drawn by ReplyCommentWidget. The name reads "我" when the reviewer id equals
 * the logged-in user id from UserSession, and that label is also what stops callbacks for the
 * user's own name. Taps on the name, or on a name inside the reply text, go to the
 * ReplyCommentClickListener given to setReplyListener.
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.manager.ApiConfig;
import com.ixvarix.titaidashi.manager.UserSession;
import com.ixvarix.titaidashi.model.CommentBean;
import com.ixvarix.titaidashi.view.OnCommentUserClickListener;
import com.ixvarix.titaidashi.view.ReplyCommentWidget;

public class ReplyCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public ReplyCommentAdapter() {
        super(R.layout.layout_reply_comment_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.error(R.color.item_bg);
        options.placeholder(R.color.item_bg);

        Glide.with(mContext).asBitmap().load(ApiConfig.getInstance().toFullUrl(item.getImage())).apply(options).into(((ImageView) helper.getView(R.id.item_comment_iv)));

        helper.setText(R.id.item_comment_date, item.getCreated_at()).setText(R.id.item_comment_content, item.getContent());

        TextView userView = helper.getView(R.id.item_comment_user);

        String mId = UserSession.getInstance().getUserId();
        // An empty session id never matches, so a user who is not logged in sees every nickname.
        if (!TextUtils.isEmpty(mId) && mId.equals(item.getReviewer_id())) {
            userView.setText("我");
        } else {
            userView.setText(item.getNickname());
        }

        userView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check compares the shown label rather than the ids, so it depends on "我"
                // being set only for the current user. The whole bean and the shown name go out
                // along with the position read at tap time.
                if (!userView.getText().toString().equals("我")) {
                    replyListener.onReplyClicked(helper.getAdapterPosition(), item, userView.getText().toString());
                }
            }

        });


        ReplyCommentWidget widget = helper.getView(R.id.item_comment_content);
        widget.setCommentText(item);

        widget.setOnCommentUserClickListener(new OnCommentUserClickListener() {
            @Override
            public void onCommentClicked(@NonNull CommentBean comment, CharSequence userName) {
                // The same rule applies to names inside the reply text. Here the bean is whichever
                // one the widget reports for the tapped name.
                if (!userName.toString().equals("我")) {
                    replyListener.onReplyClicked(helper.getAdapterPosition(), comment, userName);
                }
            }
        });
    }


    public ReplyCommentClickListener replyListener;

    public void setReplyListener(ReplyCommentClickListener listener) {
        this.replyListener = listener;
    }

    public interface ReplyCommentClickListener {

        void onReplyClicked(int position, CommentBean commentBean, CharSequence user);


    }

}
