/*
 * Binds InfoUploadImageFragment's three view fields and sends clicks on ll_upload and iv_upload to
 * onViewClicked, then undoes all of it in unbind. The two clickable views are kept in their own
 * fields, so unbind can still remove their listeners after the fragment's fields have been nulled.
 */
package com.ixvarix.titaidashi.module.newtrain.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class InfoUploadImageFragment_ViewBinding implements Unbinder {
    private InfoUploadImageFragment target;

    /**
     * These keep the clickable views reachable for unbind, independent of the target's fields.
     */
    private View llUploadView;
    private View ivUploadView;

    @UiThread
    public InfoUploadImageFragment_ViewBinding(final InfoUploadImageFragment target, View source) {
        this.target = target;

        target.ivExample = Utils.findRequiredViewAsType(source, R.id.iv_example, "field 'ivExample'", ImageView.class);
        View view;
        // The view is found once and serves both as the field value and as the click target. The
        // message names both uses so a missing id is easy to trace.
        view = Utils.findRequiredView(source, R.id.ll_upload, "field 'llUpload' and method 'onViewClicked'");
        target.llUpload = Utils.castView(view, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
        llUploadView = view;
        // The debouncing listener filters rapid repeated clicks, so a double tap does not open the
        // picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
        target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
        ivUploadView = view;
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
        InfoUploadImageFragment target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivExample = null;
        target.llUpload = null;
        target.ivUpload = null;

        // Each anonymous listener captures the fragment, so removing the listeners stops the views
        // from keeping the fragment alive.
        llUploadView.setOnClickListener(null);
        llUploadView = null;
        ivUploadView.setOnClickListener(null);
        ivUploadView = null;
    }
}
