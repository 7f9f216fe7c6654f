/*
 * Binds AnalysisReportFragment's five view fields to views looked up by id under the given root
 * view, and clears them again in unbind. Every lookup is a required lookup, so if an id is missing
 * or a view has another type, construction fails with a message naming the field. One binding
 * object serves one bind and one unbind.
 */
package com.ixvarix.titaidashi.module.newtrain.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.view.LollipopFixedWebView;
import com.youth.banner.Banner;

/**
 * Holds the fragment until unbind; nulling it marks the binding as cleared.
 */
public class AnalysisReportFragment_ViewBinding implements Unbinder {
    private AnalysisReportFragment target;

    /**
     * Must run on the UI thread after the fragment's layout is inflated, because it walks the
     * source view tree.
     */
    @UiThread
    public AnalysisReportFragment_ViewBinding(AnalysisReportFragment target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.wvDesc = Utils.findRequiredViewAsType(source, R.id.wv_desc, "field 'wvDesc'", LollipopFixedWebView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.ivJinggao = Utils.findRequiredViewAsType(source, R.id.iv_jinggao, "field 'ivJinggao'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisReportFragment target = this.target;
        // A second unbind finds target already null and throws, instead of silently nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the view tree, so the views can be
        // released.
        target.tvName = null;
        target.wvDesc = null;
        target.recyclerView = null;
        target.banner = null;
        target.ivJinggao = null;
    }
}
