/*
 * Binds the reward list view into RewardActivity and clears it again on unbind. If the id is
 * missing or of the wrong type, the lookup throws, and a second unbind call throws
 * IllegalStateException.
 */
package com.ixvarix.titaidashi.module.reward;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target) {
    // When no root view is given, the window's decor view is used, so the lookup searches the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardActivity_ViewBinding(RewardActivity target, View source) {
    this.target = target;

    target.lvReward = Utils.findRequiredViewAsType(source, R.id.lv_reward, "field 'lvReward'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvReward = null;
  }
}
