/*
 * Connects TrainPaiMingActivity's list, rank text and refresh layout to the views with matching
 * ids. Each lookup fails with an exception if an id is missing or has another type. No click
 * listeners are set, so unbind only clears the target and nulls the three fields; calling it a
 * second time throws.
 */
package com.ixvarix.titaidashi.module.train;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TrainPaiMingActivity_ViewBinding implements Unbinder {
  private TrainPaiMingActivity target;

  @UiThread
  public TrainPaiMingActivity_ViewBinding(TrainPaiMingActivity target) {
    // The decor view is used as the root so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainPaiMingActivity_ViewBinding(TrainPaiMingActivity target, View source) {
    this.target = target;

    target.lvTrainPaiming = Utils.findRequiredViewAsType(source, R.id.lv_train_paiming, "field 'lvTrainPaiming'", ListView.class);
    target.tvPaimingMine = Utils.findRequiredViewAsType(source, R.id.tv_paiming_mine, "field 'tvPaimingMine'", TextView.class);
    target.rfParent = Utils.findRequiredViewAsType(source, R.id.rf_parent, "field 'rfParent'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainPaiMingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTrainPaiming = null;
    target.tvPaimingMine = null;
    target.rfParent = null;
  }
}
