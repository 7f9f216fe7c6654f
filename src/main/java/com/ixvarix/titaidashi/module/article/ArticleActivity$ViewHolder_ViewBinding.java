/*
 * Binds the seven views of the article page's header holder by looking up each required id in the
 * given source view and casting it to its field's type, then clears all seven fields on unbind.
 * The constructor must run before unbind, and only the first unbind call succeeds.
 */
package com.ixvarix.titaidashi.module.article;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.LollipopFixedWebView;

public class ArticleActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value means the bindings were already
   * released.
   */
  private ArticleActivity.ViewHolder holder;

  @UiThread
  public ArticleActivity$ViewHolder_ViewBinding(ArticleActivity.ViewHolder target, View source) {
    this.holder = target;

    // Each lookup fails with an exception naming the field if the id is missing from the source
    // view or has a different view type, so a layout change surfaces here rather than as a later
    // null access.
    target.headerArticleTitle = Utils.findRequiredViewAsType(source, R.id.header_article_title, "field 'headerArticleTitle'", TextView.class);
    target.headerArticleSource = Utils.findRequiredViewAsType(source, R.id.header_article_source, "field 'headerArticleSource'", TextView.class);
    target.headerArticleTime = Utils.findRequiredViewAsType(source, R.id.header_article_time, "field 'headerArticleTime'", TextView.class);
    target.headerArticleLook = Utils.findRequiredViewAsType(source, R.id.header_article_look, "field 'headerArticleLook'", TextView.class);
    target.headerArticleContent = Utils.findRequiredViewAsType(source, R.id.header_article_content, "field 'headerArticleContent'", LollipopFixedWebView.class);
    target.headerRecycleHot = Utils.findRequiredViewAsType(source, R.id.header_recycle_hot, "field 'headerRecycleHot'", RecyclerView.class);
    target.headerLlHot = Utils.findRequiredViewAsType(source, R.id.header_ll_hot, "field 'headerLlHot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleActivity.ViewHolder target = this.holder;
    // A second unbind call finds the holder already null and throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.headerArticleTitle = null;
    target.headerArticleSource = null;
    target.headerArticleTime = null;
    target.headerArticleLook = null;
    target.headerArticleContent = null;
    target.headerRecycleHot = null;
    target.headerLlHot = null;
  }
}
