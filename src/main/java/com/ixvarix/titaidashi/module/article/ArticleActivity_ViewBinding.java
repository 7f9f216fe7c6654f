/*
 * Wires the views of an ArticleActivity layout into the activity's fields and routes clicks on its
 * button and its image to the activity's onClick. The constructor looks up each required view by
 * id, casts it to the field's type and installs a debouncing click listener. unbind reverses all
 * of this exactly once, clearing the activity's fields and detaching both listeners.
 */
package com.ixvarix.titaidashi.module.article;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ArticleActivity_ViewBinding implements Unbinder {
  private ArticleActivity target;

  private View viewArticleBut;

  private View viewArticleImage;

  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // The search starts at the window's decor view, so the activity's content layout must already
    // be set when this runs, and every bound id must be somewhere inside it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.articleEdit = Utils.findRequiredViewAsType(source, R.id.article_edit, "field 'articleEdit'", EditText.class);
    // The button is also kept in viewArticleBut, so unbind can detach its listener after
    // target.articleBut has been nulled.
    view = Utils.findRequiredView(source, R.id.article_but, "field 'articleBut' and method 'onClick'");
    target.articleBut = Utils.castView(view, R.id.article_but, "field 'articleBut'", Button.class);
    viewArticleBut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_image, "field 'articleImage' and method 'onClick'");
    target.articleImage = Utils.castView(view, R.id.article_image, "field 'articleImage'", ImageView.class);
    viewArticleImage = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks, so a burst of taps on the
    // image reaches onClick only once.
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
    ArticleActivity target = this.target;
    // A second unbind fails fast here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.articleEdit = null;
    target.articleBut = null;
    target.articleImage = null;

    viewArticleBut.setOnClickListener(null);
    viewArticleBut = null;
    viewArticleImage.setOnClickListener(null);
    viewArticleImage = null;
  }
}
