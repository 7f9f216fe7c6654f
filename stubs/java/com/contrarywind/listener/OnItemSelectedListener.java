package com.contrarywind.listener;

// Stand-in for PickerView 4.1.9's WheelView (contrarywind; not served): a wheel came to rest on an item.
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
