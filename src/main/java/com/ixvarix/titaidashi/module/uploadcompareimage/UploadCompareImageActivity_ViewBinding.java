/*
 * Connects UploadCompareImageActivity's pager field to the view with id vp_upload_datas and clears
 * it again. The one-argument constructor searches the window's decor view.
 */
package com.ixvarix.titaidashi.module.uploadcompareimage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.NoScrollViewPager;

public class UploadCompareImageActivity_ViewBinding implements Unbinder {
  private UploadCompareImageActivity target;

  @UiThread
  public UploadCompareImageActivity_ViewBinding(UploadCompareImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadCompareImageActivity_ViewBinding(UploadCompareImageActivity target, View source) {
    this.target = target;

    target.vpUploadDatas = Utils.findRequiredViewAsType(source, R.id.vp_upload_datas, "field 'vpUploadDatas'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadCompareImageActivity target = this.target;
    // Nulling target first makes unbind usable once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpUploadDatas = null;
  }
}
