/*
 * Finds the fragment's list and its refresh layout under a given root view, stores them in its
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

public class SystemMessageFragment_ViewBinding implements Unbinder {
    private SystemMessageFragment target;

    @UiThread
    public SystemMessageFragment_ViewBinding(SystemMessageFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'mRecyclerView'",RecyclerView.class);
        // This lookup uses the id rf_parent, not refresh_layout, so fragment_system_message must
        // contain a SmartRefreshLayout with that id or binding throws.
        target.rfParent = Utils.findRequiredViewAsType(source,R.id.rf_parent,"field 'rfParent'",SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMessageFragment target =this.target;
        // A second unbind fails loudly, because target is nulled on the first call.
        if(target ==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Clearing the fields drops the fragment's references to its views.
        target.mRecyclerView=null;
        target.rfParent = null;
    }
}
