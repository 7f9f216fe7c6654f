/*
 * Looks up the detail screen's views by id inside the given root view and stores each one in the
 * activity's matching field. It also sends clicks on the detail button to the activity's onClick.
 * unbind clears those fields and removes the button's listener. A second unbind call throws, so
 * each binding can be released only once.
 */
package com.ixvarix.titaidashi.module.record;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.ixvarix.titaidashi.R;

public class RecordDetailActivity_ViewBinding implements Unbinder {
    private RecordDetailActivity target;

    private View detailButView;

    @UiThread
    public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
        // This form searches the activity's whole window decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordDetailActivity_ViewBinding(final RecordDetailActivity target, View source) {
        this.target = target;

        target.detailNum = Utils.findRequiredViewAsType(source, R.id.detail_num, "field 'detailNum'", TextView.class);
        target.detailNumUnit = Utils.findRequiredViewAsType(source, R.id.detail_num_unit, "field 'detailNumUnit'", TextView.class);
        target.detailNumRl = Utils.findRequiredViewAsType(source, R.id.detail_num_rl, "field 'detailNumRl'", RelativeLayout.class);
        target.detailNumTime = Utils.findRequiredViewAsType(source, R.id.detail_num_time, "field 'detailNumTime'", TextView.class);
        target.detailChartName = Utils.findRequiredViewAsType(source, R.id.detail_chart_name, "field 'detailChartName'", TextView.class);
        target.detailChartUnit = Utils.findRequiredViewAsType(source, R.id.detail_chart_unit, "field 'detailChartUnit'", TextView.class);
        target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
        View view;
        // The button view is kept in detailButView so that unbind can still detach its listener
        // after the activity's field has been cleared.
        view = Utils.findRequiredView(source, R.id.detail_but, "field 'detailBut' and method 'onClick'");
        target.detailBut = Utils.castView(view, R.id.detail_but, "field 'detailBut'", TextView.class);
        detailButView = view;
        // Clicks go to target.onClick, and the debouncing base class drops repeated rapid clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.detailChartUnitName = Utils.findRequiredViewAsType(source, R.id.detail_chart_unit_name, "field 'detailChartUnitName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind hit the exception above rather
        // than clear the fields twice.
        this.target = null;

        target.detailNum = null;
        target.detailNumUnit = null;
        target.detailNumRl = null;
        target.detailNumTime = null;
        target.detailChartName = null;
        target.detailChartUnit = null;
        target.chart = null;
        target.detailBut = null;
        target.detailChartUnitName = null;

        detailButView.setOnClickListener(null);
        detailButView = null;
    }
}
