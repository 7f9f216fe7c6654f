/*
 * Binds MyTrainActivity's program RecyclerView and SmartRefreshLayout by id, searching the
 * window's decor view when no source is given. unbind nulls both fields and throws on a second
 * call.
 */
package com.ixvarix.titaidashi.module.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyTrainActivity_ViewBinding implements Unbinder {
  private MyTrainActivity target;

  @UiThread
  public MyTrainActivity_ViewBinding(MyTrainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTrainActivity_ViewBinding(MyTrainActivity target, View source) {
    this.target = target;

    // Both lookups throw an exception naming the field if an id is missing or its view has another
    // type.
    target.recycleProgram = Utils.findRequiredViewAsType(source, R.id.recycle_program, "field 'recycleProgram'", RecyclerView.class);
    target.rfParent = Utils.findRequiredViewAsType(source, R.id.rf_parent, "field 'rfParent'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.recycleProgram = null;
    target.rfParent = null;
  }
}
