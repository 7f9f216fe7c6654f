/*
 * Binds CommentActivity's list, refresh layout, input box and send button by id, and sends
 * send-button clicks to the activity's onClick through a debouncing listener, so rapid repeat taps
 * are filtered before they reach it. unbind undoes this once, nulling the fields and removing the
 * listener.
 */
package com.ixvarix.titaidashi.module.comment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View viewCommentBut;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // The search starts at the decor view, so the activity's content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.comment_but, "field 'commentBut' and method 'onClick'");
    target.commentBut = Utils.castView(view, R.id.comment_but, "field 'commentBut'", Button.class);
    // The raw view is held separately so that unbind can remove the click listener, which
    // otherwise keeps a reference to the activity.
    viewCommentBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second call to unbind throws here rather than clearing a binding that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.commentEdit = null;
    target.commentBut = null;

    viewCommentBut.setOnClickListener(null);
    viewCommentBut = null;
  }
}
