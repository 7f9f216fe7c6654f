/*
 * Connects VideoPlayActivity's view fields to views looked up by id under a root view, and sends
 * clicks on five of them to the activity's single onViewClicked(View) handler. The constructor
 * must run after the activity's layout is in place, because every lookup is required and fails on
 * a missing id or a view of the wrong type. The five click targets are also kept here so that
 * unbind can detach their listeners. unbind clears every injected field on the activity, and it
 * can run only once.
 */
package com.ixvarix.titaidashi.module.play;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.google.android.material.appbar.AppBarLayout;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.player.MyJzvdStd;
import com.ixvarix.titaidashi.view.tablayout.SlidingTabLayout;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private VideoPlayActivity target;

  /**
   * This field and the four like it keep their own reference to each clickable view, because
   * unbind nulls the activity's fields before it detaches the listeners.
   */
  private View relativeToolbarRightView;

  private View swFlagView;

  private View btnPlayFullscreenView;

  private View videoInfoCollectView;

  private View videoInfoDownView;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up as a plain View, cast to the field's type,
    // stored for unbind, and then given a click listener.
    View view;
    target.ivToolbarBack = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    target.linearToolbarBack = Utils.findRequiredViewAsType(source, R.id.linear_toolbar_back, "field 'linearToolbarBack'", LinearLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ImageView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    // The description names both the field and the handler, so a failed lookup reports every
    // binding that depends on this id.
    view = Utils.findRequiredView(source, R.id.relative_toolbar_right, "field 'relativeToolbarRight' and method 'onViewClicked'");
    target.relativeToolbarRight = Utils.castView(view, R.id.relative_toolbar_right, "field 'relativeToolbarRight'", RelativeLayout.class);
    relativeToolbarRightView = view;
    // All five listeners pass the clicked view to the same onViewClicked, so the handler must tell
    // the targets apart by the view's id. The debouncing base class drops a click that arrives
    // before an earlier click has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", MyJzvdStd.class);
    target.videoStl = Utils.findRequiredViewAsType(source, R.id.video_stl, "field 'videoStl'", SlidingTabLayout.class);
    target.videoVp = Utils.findRequiredViewAsType(source, R.id.video_vp, "field 'videoVp'", ViewPager.class);
    target.edit_ll = Utils.findRequiredViewAsType(source, R.id.edit_ll, "field 'edit_ll'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.video_header_view = Utils.findRequiredView(source, R.id.video_header_view, "field 'video_header_view'");
    // The switch receives clicks through the same shared handler as the toolbar's right button.
    view = Utils.findRequiredView(source, R.id.sw_flag, "field 'swFlag' and method 'onViewClicked'");
    target.swFlag = Utils.castView(view, R.id.sw_flag, "field 'swFlag'", SwitchView.class);
    swFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoInfoTitle = Utils.findRequiredViewAsType(source, R.id.video_info_title, "field 'videoInfoTitle'", TextView.class);
    target.videoInfoContent = Utils.findRequiredViewAsType(source, R.id.video_info_content, "field 'videoInfoContent'", TextView.class);
    // The full-screen button is bound as a LinearLayout, and its clicks reach the same handler as
    // the other targets.
    view = Utils.findRequiredView(source, R.id.btn_play_fullscreen, "field 'btnPlayFullscreen' and method 'onViewClicked'");
    target.btnPlayFullscreen = Utils.castView(view, R.id.btn_play_fullscreen, "field 'btnPlayFullscreen'", LinearLayout.class);
    btnPlayFullscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btn_play = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btn_play'", TextView.class);
    target.btn_play_price = Utils.findRequiredViewAsType(source, R.id.btn_play_price, "field 'btn_play_price'", TextView.class);
    target.videoInfoPlay = Utils.findRequiredViewAsType(source, R.id.video_info_play, "field 'videoInfoPlay'", TextView.class);
    // The collect and down targets come next, and each follows the same find, cast, store and
    // listen sequence.
    view = Utils.findRequiredView(source, R.id.video_info_collect, "field 'videoInfoCollect' and method 'onViewClicked'");
    target.videoInfoCollect = Utils.castView(view, R.id.video_info_collect, "field 'videoInfoCollect'", TextView.class);
    videoInfoCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_info_down, "field 'videoInfoDown' and method 'onViewClicked'");
    target.videoInfoDown = Utils.castView(view, R.id.video_info_down, "field 'videoInfoDown'", TextView.class);
    videoInfoDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment input and its button are bound as fields only; no click listener is attached to
    // them here.
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    target.commentBut = Utils.findRequiredViewAsType(source, R.id.comment_but, "field 'commentBut'", Button.class);
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.commentImage = Utils.findRequiredViewAsType(source, R.id.comment_image, "field 'commentImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    // A second unbind call throws here, because the first call nulled target in the line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a repeated call fails the check above instead of
    // running again.
    this.target = null;

    target.ivToolbarBack = null;
    target.linearToolbarBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarRight = null;
    target.tvToolbarRight = null;
    target.relativeToolbarRight = null;
    target.toolbar = null;
    target.videoplayer = null;
    target.videoStl = null;
    target.videoVp = null;
    target.edit_ll = null;
    target.video_header_view = null;
    target.swFlag = null;
    target.videoInfoTitle = null;
    target.videoInfoContent = null;
    target.btnPlayFullscreen = null;
    target.btn_play = null;
    target.btn_play_price = null;
    target.videoInfoPlay = null;
    target.videoInfoCollect = null;
    target.videoInfoDown = null;
    target.commentEdit = null;
    target.commentBut = null;
    target.appbar_layout = null;
    target.commentImage = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity. Without this, views that outlive it would keep the activity reachable.
    relativeToolbarRightView.setOnClickListener(null);
    relativeToolbarRightView = null;
    swFlagView.setOnClickListener(null);
    swFlagView = null;
    btnPlayFullscreenView.setOnClickListener(null);
    btnPlayFullscreenView = null;
    videoInfoCollectView.setOnClickListener(null);
    videoInfoCollectView = null;
    videoInfoDownView.setOnClickListener(null);
    videoInfoDownView = null;
  }
}
