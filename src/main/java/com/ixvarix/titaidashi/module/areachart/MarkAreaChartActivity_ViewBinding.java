/*
 * Connects MarkAreaChartActivity's annotated fields and its onClick handler to the views of its
 * layout, and later detaches them. The constructor looks up every view by id under a root view and
 * casts it to the field's type. It also attaches one listener each to relative_toolbar_right and
 * mark_iv_1, and both forward to target.onClick, where the view id decides the action. The two
 * clickable views are kept here so that unbind can clear their listeners. unbind may run once; it
 * nulls every bound field on the activity and forgets the target.
 */
package com.ixvarix.titaidashi.module.areachart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.ixvarix.titaidashi.R;

public class MarkAreaChartActivity_ViewBinding implements Unbinder {
  private MarkAreaChartActivity target;

  private View relativeToolbarRightView;

  private View markIv1View;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window can be
   * found.
   */
  @UiThread
  public MarkAreaChartActivity_ViewBinding(MarkAreaChartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarkAreaChartActivity_ViewBinding(final MarkAreaChartActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type, so the layout and the fields must stay in step.
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.linearToolbarBack = Utils.findRequiredViewAsType(source, R.id.linear_toolbar_back, "field 'linearToolbarBack'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    // The view is looked up untyped first, so the same View can be stored for unbind and given a
    // listener, and is then cast for the field.
    view = Utils.findRequiredView(source, R.id.relative_toolbar_right, "field 'relativeToolbarRight' and method 'onClick'");
    target.relativeToolbarRight = Utils.castView(view, R.id.relative_toolbar_right, "field 'relativeToolbarRight'", RelativeLayout.class);
    relativeToolbarRightView = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending,
    // which guards save/share against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pvProof = Utils.findRequiredViewAsType(source, R.id.pv_proof, "field 'pvProof'", PhotoView.class);
    target.proofName = Utils.findRequiredViewAsType(source, R.id.proof_name, "field 'proofName'", TextView.class);
    target.proofTime = Utils.findRequiredViewAsType(source, R.id.proof_time, "field 'proofTime'", TextView.class);
    target.pvProofto = Utils.findRequiredViewAsType(source, R.id.pv_proofto, "field 'pvProofto'", PhotoView.class);
    target.prooftoName = Utils.findRequiredViewAsType(source, R.id.proofto_name, "field 'prooftoName'", TextView.class);
    target.prooftoTime = Utils.findRequiredViewAsType(source, R.id.proofto_time, "field 'prooftoTime'", TextView.class);
    target.mark_image_rl = Utils.findRequiredViewAsType(source, R.id.mark_image_rl, "field 'mark_image_rl'", RelativeLayout.class);
    // Same pattern as the right button: both listeners call the one onClick, which switches on the
    // view id.
    view = Utils.findRequiredView(source, R.id.mark_iv_1, "field 'markIv1' and method 'onClick'");
    target.markIv1 = Utils.castView(view, R.id.mark_iv_1, "field 'markIv1'", ImageView.class);
    markIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.markRl = Utils.findRequiredViewAsType(source, R.id.mark_rl, "field 'markRl'", RelativeLayout.class);
    target.markProofRl = Utils.findRequiredViewAsType(source, R.id.mark_proof_rl, "field 'markProofRl'", RelativeLayout.class);
    target.markProoftoRl = Utils.findRequiredViewAsType(source, R.id.mark_proofto_rl, "field 'markProoftoRl'", RelativeLayout.class);
    target.markLl = Utils.findRequiredViewAsType(source, R.id.mark_ll, "field 'markLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkAreaChartActivity target = this.target;
    // A second call finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.linearToolbarBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRight = null;
    target.tvToolbarRight = null;
    target.relativeToolbarRight = null;
    target.toolbar = null;
    target.pvProof = null;
    target.proofName = null;
    target.proofTime = null;
    target.pvProofto = null;
    target.prooftoName = null;
    target.prooftoTime = null;
    target.mark_image_rl = null;
    target.markIv1 = null;
    target.markRl = null;
    target.markProofRl = null;
    target.markProoftoRl = null;
    target.markLl = null;

    // Listeners are removed through the views kept here, because the activity's fields have
    // already been nulled above.
    relativeToolbarRightView.setOnClickListener(null);
    relativeToolbarRightView = null;
    markIv1View.setOnClickListener(null);
    markIv1View = null;
  }
}
