/*
 * Fills the view fields of a CommentActivity.ViewHolder from a comment header view, looking each
 * one up by id and casting it to the field's declared type, and clears those fields again in
 * unbind. A required id missing from the source view, or a view of the wrong type, makes the
 * ButterKnife lookup throw, so the header layout and the holder fields must stay in step.
 */
package com.ixvarix.titaidashi.module.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.ImageViewPlus;

public class CommentActivity$ViewHolder_ViewBinding implements Unbinder {
  private CommentActivity.ViewHolder holder;

  @UiThread
  public CommentActivity$ViewHolder_ViewBinding(CommentActivity.ViewHolder holder, View source) {
    this.holder = holder;

    holder.itemCommentIv = Utils.findRequiredViewAsType(source, R.id.item_comment_iv, "field 'itemCommentIv'", ImageViewPlus.class);
    holder.itemCommentUser = Utils.findRequiredViewAsType(source, R.id.item_comment_user, "field 'itemCommentUser'", TextView.class);
    holder.itemCommentDate = Utils.findRequiredViewAsType(source, R.id.item_comment_date, "field 'itemCommentDate'", TextView.class);
    holder.itemCommentContent = Utils.findRequiredViewAsType(source, R.id.item_comment_content, "field 'itemCommentContent'", TextView.class);
    holder.itemCommentImage = Utils.findRequiredViewAsType(source, R.id.item_comment_image, "field 'itemCommentImage'", ImageView.class);
    holder.itemCommentReplyNum = Utils.findRequiredViewAsType(source, R.id.item_comment_reply_num, "field 'itemCommentReplyNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity.ViewHolder holder = this.holder;
    // unbind may run only once, because the holder reference is cleared right after this check and
    // a repeated call fails here.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Nulling the fields lets the header views be released while the holder object itself lives
    // on.
    holder.itemCommentIv = null;
    holder.itemCommentUser = null;
    holder.itemCommentDate = null;
    holder.itemCommentContent = null;
    holder.itemCommentImage = null;
    holder.itemCommentReplyNum = null;
  }
}
