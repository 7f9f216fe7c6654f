package com.contrarywind.adapter;

// Stand-in for PickerView 4.1.9's WheelView (contrarywind; not served): the items of a wheel.
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
