/*
 * Callback from CommentClick that delivers the comment and the user name text that was tapped.
 */
package com.ixvarix.titaidashi.view;

import androidx.annotation.NonNull;

import com.ixvarix.titaidashi.model.CommentBean;

/**
 * 评论中用户名被点击
 */
public interface OnCommentUserClickListener {
    void onCommentClicked(@NonNull CommentBean comment, CharSequence userName);
}
