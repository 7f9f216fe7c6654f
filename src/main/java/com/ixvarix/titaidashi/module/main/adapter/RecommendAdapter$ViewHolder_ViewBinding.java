/*
 * Looks up the eight child views of a RecommendAdapter.ViewHolder row by resource id, assigns them
 * to the holder's fields, and releases them in unbind. The target reference works as a one-shot
 * flag: unbind nulls it first, so a second call throws.
 */
package com.ixvarix.titaidashi.module.main.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.ImageViewPlus;

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind sets it to null.
   */
  private RecommendAdapter.ViewHolder target;

  @UiThread
  public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the view for the id is missing or has another type, and it names the
    // field in the message.
    target.recommendImage = Utils.findRequiredViewAsType(source, R.id.recommend_image, "field 'recommendImage'", ImageViewPlus.class);
    target.recommendHint1 = Utils.findRequiredViewAsType(source, R.id.recommend_hint1, "field 'recommendHint1'", TextView.class);
    target.recommendHint2 = Utils.findRequiredViewAsType(source, R.id.recommend_hint2, "field 'recommendHint2'", TextView.class);
    target.recommendPay = Utils.findRequiredViewAsType(source, R.id.recommend_pay, "field 'recommendPay'", TextView.class);
    target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'recommendTitle'", TextView.class);
    target.recommendContent = Utils.findRequiredViewAsType(source, R.id.recommend_content, "field 'recommendContent'", TextView.class);
    target.recommendType = Utils.findRequiredViewAsType(source, R.id.recommend_type, "field 'recommendType'", TextView.class);
    target.recommendMoney = Utils.findRequiredViewAsType(source, R.id.recommend_money, "field 'recommendMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.ViewHolder target = this.target;
    // Guards against unbinding the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the holder's fields no longer point at the row's views.
    target.recommendImage = null;
    target.recommendHint1 = null;
    target.recommendHint2 = null;
    target.recommendPay = null;
    target.recommendTitle = null;
    target.recommendContent = null;
    target.recommendType = null;
    target.recommendMoney = null;
  }
}
