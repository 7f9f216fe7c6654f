package com.bigkoo.pickerview.listener;

// Stand-in for PickerView 4.1.9 (Bigkoo; not served): a wheel of a WheelTime changed.
public interface ISelectTimeCallback {

    void onTimeSelectChanged();
}
