/*
 * Connects TeacherActivity's annotated view fields and its click handler to the views under a
 * given root, and can undo that later. The constructor looks up each required id and casts it to
 * the field's type. For the four clickable text views it also keeps a private reference and
 * attaches a listener that forwards to target.onViewClicked, which branches on the view id. unbind
 * nulls the activity's fields, then uses the private references to detach the listeners. It may be
 * called only once; a second call throws.
 */
package com.ixvarix.titaidashi.module.myteacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class TeacherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have been cleared.
   */
  private TeacherActivity target;

  /**
   * Held apart from the target's fields because unbind nulls those fields first and still needs
   * these references to remove the listeners.
   */
  private View jiaolianPhoneView;

  private View jiaolianWeixinView;

  private View kefuPhoneView;

  private View kefuWeixinView;

  @UiThread
  public TeacherActivity_ViewBinding(TeacherActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content view
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherActivity_ViewBinding(final TeacherActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or its view is not an ImageView; the quoted text names the field
    // in that error message.
    target.ivJiaolianHead = Utils.findRequiredViewAsType(source, R.id.iv_jiaolian_head, "field 'ivJiaolianHead'", ImageView.class);
    target.tvJiaolianName = Utils.findRequiredViewAsType(source, R.id.tv_jiaolian_name, "field 'tvJiaolianName'", TextView.class);
    // The lookup and the cast are split because this view is both a field and a click source, and
    // the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_jiaolian_phone, "field 'tvJiaolianPhone' and method 'onViewClicked'");
    target.tvJiaolianPhone = Utils.castView(view, R.id.tv_jiaolian_phone, "field 'tvJiaolianPhone'", TextView.class);
    jiaolianPhoneView = view;
    // A debouncing listener, so a quick repeated tap is dropped instead of dialling or copying
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jiaolian_weixin, "field 'tvJiaolianWeixin' and method 'onViewClicked'");
    target.tvJiaolianWeixin = Utils.castView(view, R.id.tv_jiaolian_weixin, "field 'tvJiaolianWeixin'", TextView.class);
    jiaolianWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no click handler need only the single find-and-cast step.
    target.linearJiaolian = Utils.findRequiredViewAsType(source, R.id.linear_jiaolian, "field 'linearJiaolian'", LinearLayout.class);
    target.ivKefuHead = Utils.findRequiredViewAsType(source, R.id.iv_kefu_head, "field 'ivKefuHead'", ImageView.class);
    target.tvKefuName = Utils.findRequiredViewAsType(source, R.id.tv_kefu_name, "field 'tvKefuName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_kefu_phone, "field 'tvKefuPhone' and method 'onViewClicked'");
    target.tvKefuPhone = Utils.castView(view, R.id.tv_kefu_phone, "field 'tvKefuPhone'", TextView.class);
    kefuPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu_weixin, "field 'tvKefuWeixin' and method 'onViewClicked'");
    target.tvKefuWeixin = Utils.castView(view, R.id.tv_kefu_weixin, "field 'tvKefuWeixin'", TextView.class);
    kefuWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearKefu = Utils.findRequiredViewAsType(source, R.id.linear_kefu, "field 'linearKefu'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled listener references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding counts as released even if a later step fails.
    this.target = null;

    target.ivJiaolianHead = null;
    target.tvJiaolianName = null;
    target.tvJiaolianPhone = null;
    target.tvJiaolianWeixin = null;
    target.linearJiaolian = null;
    target.ivKefuHead = null;
    target.tvKefuName = null;
    target.tvKefuPhone = null;
    target.tvKefuWeixin = null;
    target.linearKefu = null;

    // Removing the listeners lets go of the anonymous classes, which each hold a reference to
    // target.
    jiaolianPhoneView.setOnClickListener(null);
    jiaolianPhoneView = null;
    jiaolianWeixinView.setOnClickListener(null);
    jiaolianWeixinView = null;
    kefuPhoneView.setOnClickListener(null);
    kefuPhoneView = null;
    kefuWeixinView.setOnClickListener(null);
    kefuWeixinView = null;
  }
}
