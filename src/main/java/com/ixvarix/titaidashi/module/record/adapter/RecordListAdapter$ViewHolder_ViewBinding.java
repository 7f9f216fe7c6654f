/*
 * Copies six views of a record list row into the fields of its row holder, and later clears them,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by id inside the
 * row view and assigns it to the matching holder field. unbind drops its own reference to the
 * holder before nulling the same six fields, so calling unbind a second time fails instead of
 * silently doing nothing.
 */
package com.ixvarix.titaidashi.module.record.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvarix.titaidashi.R;

public class RecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecordListAdapter.ViewHolder target;

  @UiThread
  public RecordListAdapter$ViewHolder_ViewBinding(RecordListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws if the row layout lacks this id or holds a view of another type. The
    // quoted field name appears in that error message.
    target.itemRecordName = Utils.findRequiredViewAsType(source, R.id.item_record_name, "field 'itemRecordName'", TextView.class);
    target.itemRecordTime = Utils.findRequiredViewAsType(source, R.id.item_record_time, "field 'itemRecordTime'", TextView.class);
    target.itemRecordNum = Utils.findRequiredViewAsType(source, R.id.item_record_num, "field 'itemRecordNum'", TextView.class);
    target.itemRecordUnit = Utils.findRequiredViewAsType(source, R.id.item_record_unit, "field 'itemRecordUnit'", TextView.class);
    target.itemIvChart = Utils.findRequiredViewAsType(source, R.id.item_iv_chart, "field 'itemIvChart'", ImageView.class);
    target.itemIvRecord = Utils.findRequiredViewAsType(source, R.id.item_iv_record, "field 'itemIvRecord'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListAdapter.ViewHolder target = this.target;
    // This guard turns a second unbind into an IllegalStateException, because the reference is
    // cleared on the line after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRecordName = null;
    target.itemRecordTime = null;
    target.itemRecordNum = null;
    target.itemRecordUnit = null;
    target.itemIvChart = null;
    target.itemIvRecord = null;
  }
}
