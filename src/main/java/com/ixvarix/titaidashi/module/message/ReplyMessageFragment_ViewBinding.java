/*
 * Finds the fragment's RecyclerView and refresh layout under a given root view, stores them in its
 * fields, and clears them on unbind.
 */
package com.ixvarix.titaidashi.module.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ReplyMessageFragment_ViewBinding implements Unbinder {
    private ReplyMessageFragment target;

    @UiThread
    public ReplyMessageFragment_ViewBinding(ReplyMessageFragment target, View source) {
        this.target = target;
        // Both lookups search only below source and throw if an id is missing or the view has the
        // wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'mRecyclerView'",RecyclerView.class);
        target.refreshLayout=Utils.findRequiredViewAsType(source,R.id.refresh_layout,"field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyMessageFragment target = this.target;
        // Throws on a second unbind, because target is nulled on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Dropping these references lets the views be collected.
        target.mRecyclerView = null;
        target.refreshLayout=null;
    }
}
