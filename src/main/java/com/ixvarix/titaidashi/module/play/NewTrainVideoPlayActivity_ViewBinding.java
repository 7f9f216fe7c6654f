/*
 * Connects the activity's annotated fields to views found under a root view and routes clicks on
 * the switch, the download icon and the fullscreen button to onViewClicked through debouncing
 * listeners. unbind reverses this once: it clears the fields and the listeners, and a second call
 * throws.
 */
package com.ixvarix.titaidashi.module.play;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.MyHorizontalRecyclerView;
import com.ixvarix.titaidashi.view.player.MyJzvdStd;

public class NewTrainVideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private NewTrainVideoPlayActivity target;

  /**
   * The three views are kept so unbind can detach their click listeners.
   */
  private View swFlagView;

  private View videoInfoDownView;

  private View btnPlayFullscreenView;

  @UiThread
  public NewTrainVideoPlayActivity_ViewBinding(NewTrainVideoPlayActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewTrainVideoPlayActivity_ViewBinding(NewTrainVideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing or the view has the wrong type, so layout
    // changes surface at bind time.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyJzvdStd.class);
    target.recyclerVideos = Utils.findRequiredViewAsType(source, R.id.recycler_videos, "field 'recyclerVideos'", MyHorizontalRecyclerView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tvVideoPoint = Utils.findRequiredViewAsType(source, R.id.tv_video_point, "field 'tvVideoPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_flag, "field 'swFlag' and method 'onViewClicked'");
    target.swFlag = Utils.castView(view, R.id.sw_flag, "field 'swFlag'", SwitchView.class);
    swFlagView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onViewClicked, which has
    // its own double-click guard as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_info_down, "field 'videoInfoDown' and method 'onViewClicked'");
    target.videoInfoDown = Utils.castView(view, R.id.video_info_down, "field 'videoInfoDown'", ImageView.class);
    videoInfoDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_fullscreen, "field 'btnPlayFullscreen' and method 'onViewClicked'");
    target.btnPlayFullscreen = Utils.castView(view, R.id.btn_play_fullscreen, "field 'btnPlayFullscreen'", Button.class);
    btnPlayFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTrainVideoPlayActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;
    target.recyclerVideos = null;
    target.tvVideoNum = null;
    target.tvVideoPoint = null;
    target.swFlag = null;
    target.videoInfoDown = null;
    target.btnPlayFullscreen = null;

    // Removing the listeners keeps the views from calling back into the activity after unbinding.
    swFlagView.setOnClickListener(null);
    swFlagView = null;
    videoInfoDownView.setOnClickListener(null);
    videoInfoDownView = null;
    btnPlayFullscreenView.setOnClickListener(null);
    btnPlayFullscreenView = null;
  }
}
