/*
 * Connects a ranking row's holder to its three text views and releases them again: the constructor
 * looks each view up by id inside the row view and assigns it to the holder's field, and unbind()
 * nulls those fields and forgets the holder.
 */
package com.ixvarix.titaidashi.module.train.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class TrainPaimingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrainPaimingAdapter.ViewHolder target;

  @UiThread
  public TrainPaimingAdapter$ViewHolder_ViewBinding(TrainPaimingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error if the id is absent or the view is not a
    // TextView; the quoted field name is used in that error message.
    target.tvPaimingNum = Utils.findRequiredViewAsType(source, R.id.tv_paiming_num, "field 'tvPaimingNum'", TextView.class);
    target.tvPaimingXuehao = Utils.findRequiredViewAsType(source, R.id.tv_paiming_xuehao, "field 'tvPaimingXuehao'", TextView.class);
    target.tvPaimingMin = Utils.findRequiredViewAsType(source, R.id.tv_paiming_min, "field 'tvPaimingMin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainPaimingAdapter.ViewHolder target = this.target;
    // A second unbind() throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaimingNum = null;
    target.tvPaimingXuehao = null;
    target.tvPaimingMin = null;
  }
}
