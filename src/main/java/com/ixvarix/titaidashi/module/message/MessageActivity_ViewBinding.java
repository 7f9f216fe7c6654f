/*
 * Looks up the activity's tab bar and pager by id, writes them into its fields, and clears them
 * again on unbind.
 */
package com.ixvarix.titaidashi.module.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.tablayout.SegmentTabLayout;

public class MessageActivity_ViewBinding implements Unbinder {

    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // Uses the window's decor view as the search root, so the lookups cover the whole activity
        // layout.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error.
        target.segmentTab = Utils.findRequiredViewAsType(source,R.id.segment_tab,"field 'segmentTab'",SegmentTabLayout.class);
        target.messageVp = Utils.findRequiredViewAsType(source,R.id.message_vp,"field 'messageVp'",ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        // A second unbind fails loudly, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the fields drops the activity's references to its views.
        target.segmentTab=null;
        target.messageVp = null;
    }
}
