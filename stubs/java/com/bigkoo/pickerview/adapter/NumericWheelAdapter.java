package com.bigkoo.pickerview.adapter;

import com.contrarywind.adapter.WheelAdapter;

// Stand-in for PickerView 4.1.9 (Bigkoo; not served): the numbers from minValue to maxValue.
public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public Integer getItem(int index) {
        return minValue + index;
    }
}
