/*
 * Fills H5Activity's progressBar and webview fields from the activity's decor view or from a given
 * root, and clears them on unbind. findRequiredViewAsType requires each id to be present with the
 * expected type, otherwise it fails and reports the quoted field name.
 */
package com.ixvarix.titaidashi.module.h5;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class H5Activity_ViewBinding implements Unbinder {
    private H5Activity target;

    @UiThread
    public H5Activity_ViewBinding(H5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H5Activity_ViewBinding(H5Activity target, View source) {
        this.target = target;

        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        H5Activity target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.webview = null;
    }
}
