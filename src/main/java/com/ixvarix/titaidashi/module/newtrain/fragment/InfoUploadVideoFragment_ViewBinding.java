/*
 * Butter Knife binding for InfoUploadVideoFragment. It finds the pick prompt, the example player
 * and the upload player in the inflated view. Clicks on the prompt and on the upload player are
 * routed to onViewClicked through debouncing listeners. unbind() undoes all of this once.
 */
package com.ixvarix.titaidashi.module.newtrain.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.ixvarix.titaidashi.R;

public class InfoUploadVideoFragment_ViewBinding implements Unbinder {
  private InfoUploadVideoFragment target;

  /**
   * Kept so unbind() can detach the click listener installed on this view.
   */
  private View uploadLayoutView;

  private View uploadVideoView;

  @UiThread
  public InfoUploadVideoFragment_ViewBinding(InfoUploadVideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.ll_upload, "field 'llUpload' and method 'onViewClicked'");
    target.llUpload = Utils.castView(view, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    uploadLayoutView = view;
    // The debouncing listener ignores a click that fires right after another, so one tap opens the
    // selector once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoExample = Utils.findRequiredViewAsType(source, R.id.video_example, "field 'videoExample'", JzvdStd.class);
    view = Utils.findRequiredView(source, R.id.video_upload, "field 'videoUpload' and method 'onViewClicked'");
    target.videoUpload = Utils.castView(view, R.id.video_upload, "field 'videoUpload'", JzvdStd.class);
    uploadVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoUploadVideoFragment target = this.target;
    // A second unbind() throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llUpload = null;
    target.videoExample = null;
    target.videoUpload = null;

    uploadLayoutView.setOnClickListener(null);
    uploadLayoutView = null;
    uploadVideoView.setOnClickListener(null);
    uploadVideoView = null;
  }
}
