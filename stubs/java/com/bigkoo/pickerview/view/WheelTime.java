package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.listener.ISelectTimeCallback;
import com.contrarywind.view.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

// Stand-in for PickerView 4.1.9's WheelTime (Bigkoo; not served): drives the six WheelViews with the ids year, month,
// day, hour, min and second inside the given view (the solar calendar only) and reads the time they show.
public class WheelTime {
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final WheelView[] wheels = new WheelView[IDS.length];
    private ISelectTimeCallback mSelectChangeCallback;

    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        for (int i = 0; i < IDS.length; i++) {
            int wheel = i;
            wheels[i] = view.findViewById(view.getResources().getIdentifier(IDS[i], "id",
                    view.getContext().getPackageName()));
            wheels[i].setGravity(gravity);
            wheels[i].setTextSize(textSize);
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setOnItemSelectedListener(index -> {
                if (wheel < 2) {
                    updateDays();
                }
                if (mSelectChangeCallback != null) {
                    mSelectChangeCallback.onTimeSelectChanged();
                }
            });
        }
    }

    public void setSelectChangeCallback(ISelectTimeCallback callback) {
        mSelectChangeCallback = callback;
    }

    // Only the solar calendar is drawn.
    public void setLunarMode(boolean isLunarCalendar) {
    }

    // month counts from 0, as in Calendar.
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        // setLunarMode ignores its flag in this stub, so setPicker always fills solar wheels; in
        // PickerView, lunar mode makes setPicker convert the date and show lunar wheels.
        int[] values = {year, month + 1, day, h, m, s};
        for (int i = 0; i < IDS.length; i++) {
            wheels[i].setAdapter(new NumericWheelAdapter(MIN[i], MAX[i]));
            wheels[i].setCurrentItem(values[i] - MIN[i]);
        }
        updateDays();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(value(0), value(1) - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = Math.min(value(2), days);
        wheels[2].setAdapter(new NumericWheelAdapter(1, days));
        wheels[2].setCurrentItem(day - 1);
    }

    private int value(int wheel) {
        return (Integer) wheels[wheel].getAdapter().getItem(wheels[wheel].getCurrentItem());
    }

    public String getTime() {
        return value(0) + "-" + value(1) + "-" + value(2) + " " + value(3) + ":" + value(4) + ":" + value(5);
    }

    public void setItemsVisible(int itemsVisibleCount) {
        for (WheelView wheel : wheels) {
            wheel.setItemsVisibleCount(itemsVisibleCount);
        }
    }

    public void setAlphaGradient(boolean alphaGradient) {
        for (WheelView wheel : wheels) {
            wheel.setAlphaGradient(alphaGradient);
        }
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    public void setDividerColor(int dividerColor) {
        for (WheelView wheel : wheels) {
            wheel.setDividerColor(dividerColor);
        }
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        for (WheelView wheel : wheels) {
            wheel.setDividerType(dividerType);
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        for (WheelView wheel : wheels) {
            wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        }
    }

    public void setTextColorOut(int textColorOut) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorOut(textColorOut);
        }
    }

    public void setTextColorCenter(int textColorCenter) {
        for (WheelView wheel : wheels) {
            wheel.setTextColorCenter(textColorCenter);
        }
    }

    public void isCenterLabel(boolean isCenterLabel) {
        for (WheelView wheel : wheels) {
            wheel.isCenterLabel(isCenterLabel);
        }
    }

    public void setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        // A null label is passed to its wheel unchanged here, whereas PickerView puts its own
        // default unit text in place of a null label.
        String[] labels = {year, month, day, hours, minutes, seconds};
        for (int i = 0; i < IDS.length; i++) {
            wheels[i].setLabel(labels[i]);
        }
    }
}
