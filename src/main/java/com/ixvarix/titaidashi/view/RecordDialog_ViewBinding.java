/*
 * Fills RecordDialog's view fields by id and later clears them. It is the Unbinder that
 * ButterKnife.bind(this) hands back to the dialog. Construction must follow setContentView,
 * because all lookups run against the window's decor view. unbind nulls every field and may run
 * only once per binding.
 */
package com.ixvarix.titaidashi.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class RecordDialog_ViewBinding implements Unbinder {
    private RecordDialog target;

    @UiThread
    public RecordDialog_ViewBinding(RecordDialog target) {
        // The one-argument form roots the lookups at the dialog window's decor view, which holds
        // the inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordDialog_ViewBinding(RecordDialog target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent or the view is not of the named class. The
        // quoted field name is used in that error message.
        target.sweetDialogLl = Utils.findRequiredViewAsType(source, R.id.sweet_dialog_ll, "field 'sweetDialogLl'", LinearLayout.class);
        target.dialogLeftTxt = Utils.findRequiredViewAsType(source, R.id.dialog_left_txt, "field 'dialogLeftTxt'", TextView.class);
        target.dialogRightTxt = Utils.findRequiredViewAsType(source, R.id.dialog_right_txt, "field 'dialogRightTxt'", TextView.class);
        target.dialogValueTime = Utils.findRequiredViewAsType(source, R.id.dialog_value_time, "field 'dialogValueTime'", TextView.class);
        target.dialogValueName = Utils.findRequiredViewAsType(source, R.id.dialog_value_name, "field 'dialogValueName'", TextView.class);
        target.dialogValue= Utils.findRequiredViewAsType(source, R.id.dialog_value, "field 'dialogValue'", TextView.class);
        target.dialogValueUnit = Utils.findRequiredViewAsType(source, R.id.dialog_value_unit, "field 'dialogValueUnit'", TextView.class);
        target.dialogRulerView = Utils.findRequiredViewAsType(source, R.id.dialog_rulerView, "field 'dialogRulerView'", RulerView.class);
        target.dialogDetailTitle = Utils.findRequiredViewAsType(source, R.id.dialog_detail_title, "field 'dialogDetailTitle'", TextView.class);
        target.dialogDetailContent = Utils.findRequiredViewAsType(source, R.id.dialog_detail_content, "field 'dialogDetailContent'", TextView.class);
        target.dialogDetailLl = Utils.findRequiredViewAsType(source, R.id.dialog_detail_ll, "field 'dialogDetailLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordDialog target = this.target;
        // target is cleared before the fields, so a second unbind hits this check.
        // RecordDialog.onDestroy avoids that by nulling its Unbinder after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to its views, so any RecordDialog
        // getter called afterwards returns null.
        target.sweetDialogLl = null;
        target.dialogLeftTxt = null;
        target.dialogRightTxt = null;
        target.dialogValueTime = null;
        target.dialogValueName = null;
        target.dialogValue = null;
        target.dialogValueUnit = null;
        target.dialogRulerView = null;
        target.dialogDetailTitle = null;
        target.dialogDetailContent = null;
        target.dialogDetailLl = null;
    }
}
